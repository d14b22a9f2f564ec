package app.xml;

import app.util.ErrorReporter;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public abstract class Node
{
    // ---- [public] ----

    public static String readAll(InputStream stream)
    {
        if (stream == null) {
            ErrorReporter.fail();
        }

        // Starts with room for 131072 chars and grows as needed.
        StringBuilder result = new StringBuilder(1048576 / 8);

        try
        {
            // read the entire input stream into the string builder
            Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8);
            // Decodes the stream as UTF-8; closing the InputStreamReader afterward also closes the
            // given stream.
            Reader bufIn = new BufferedReader(in);

            // copy data
            char[] block = new char[8192];
            for(;;) {
                // read returns -1 at end of stream, so an empty stream yields an empty string.
                int n = bufIn.read(block);
                if (n == -1) {
                    break;
                }
                result.append(block, 0, n);
            }

            // clean up
            in.close();
        }
        catch (IOException e) {
            // On a read error the stack trace is printed and ErrorReporter.fail is called.
            e.printStackTrace();
            ErrorReporter.fail();
        }

        return result.toString();
    }

    public static boolean writeAll(FileOutputStream stream, String data)
    {
        if (stream == null) {
            ErrorReporter.fail();
        }

        try
        {
            // write the entire string to the output stream
            OutputStream out = new BufferedOutputStream(stream);
            // Encodes as UTF-8, so the byte count can exceed the char count that toXml measured.
            out.write(data.getBytes(StandardCharsets.UTF_8));
            // Closing the buffered stream flushes it and closes the given FileOutputStream.
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.fail();
        }

        return true;
    }

    public boolean parse(String buffer)
    {
        Cursor cursor = new Cursor(buffer);
        if (!parseAt(buffer, cursor)) {
            return false;
        }
        return true;
    }

    public String toXml(boolean prettyPrint)
    {
        Formatter fmt = new Formatter(prettyPrint);

        int nBytes = 0;
        {
            StringBuilder scratch = new StringBuilder(1024);
            // Measuring runs first on the same Formatter; balanced push and pop calls bring its
            // depth and suppress count back to zero before write.
            nBytes = measure(fmt, scratch);
        }
        // Every node adds at least its two tags, so a non-positive total is reported through
        // ErrorReporter.fail.
        if (nBytes <= 0) {
            ErrorReporter.fail();
        }

        StringBuilder result = new StringBuilder(nBytes);
        this.write(result, fmt);
        // A length mismatch means some measure and write implementations disagree.
        if (result.length() != nBytes) {
            ErrorReporter.fail();
        }

        return result.toString();
    }

    public boolean save(FileOutputStream stream, boolean prettyPrint)
    {
        if (stream == null) {
            ErrorReporter.fail();
        }

        String data = toXml(prettyPrint);
        if (data == null) {
            ErrorReporter.fail();
        }

        try {
            if (!writeAll(stream, data)) {
                return false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean load(FileInputStream stream)
    {
        if (stream == null) {
            ErrorReporter.fail();
        }

        String data = null;
        try {
            data = readAll(stream);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null) {
            ErrorReporter.fail();
        }


        // An empty file returns false without touching the tree.
        if (data.length() <= 0) {
            return false;
        }

        // parse returns false when the root's tag pair is not found.
        if (!parse(data)) {
            return false;
        }

        return true;
    }

    public abstract void reset();
    public abstract boolean parseAt(String buffer, Cursor c);
    public abstract void write(StringBuilder dst, Formatter fmt);
    public abstract int measure(Formatter fmt, StringBuilder scratch);

    // ---- [protected] ----

    protected Node(String tag)
    {
        // Tags carry no attributes: tag "point" gives "<point>" and "</point>".
        this.openTag = "<" + tag + ">";
        this.closeTag = "</" + tag + ">";
    }

    protected final String openTag;
    protected final String closeTag;
}
