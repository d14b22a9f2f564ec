/*
 * Tracks the app version across launches in a file named VERSION in the private files directory.
 * updateVersion reads the stored number, overwrites it with the current one, and returns what was
 * stored before. Read and write failures are printed and do not throw, and an unreadable file
 * counts as no stored version.
 */
package app.help.html;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

public class VersionStore
{
    /**
     * Store the current version in a file and return the previously stored version, or the
     * current version if none was stored.
     */
    public static int updateVersion(Context context)
    {
        File file = new File(context.getFilesDir(), "VERSION");
        int previous = readVersion(file);
        int current = 93;
        writeVersion(file, current);
        // -1 means no usable stored version. On a first run 93 is stored and 93 is returned; a
        // file holding "92" returns 92 and afterwards holds "93".
        return previous == -1 ? current : previous;
    }

    private static int readVersion(File version)
    {
        if (!version.exists())
            return -1;
        try {
            RandomAccessFile accessFile = new RandomAccessFile(version, "r");
            int length = (int) accessFile.length();
            byte[] bytes = new byte[length];
            accessFile.readFully(bytes);
            accessFile.close();
            String number = new String(bytes);
            // An empty file gives -1. Non-numeric text makes parseInt throw, and the catch turns
            // that into -1 as well.
            return  number.length() > 0 ? Integer.parseInt(number) : -1;
        }
        catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static void writeVersion(File version, int current)
    {
        try {
            // FileOutputStream truncates the file, so the new number replaces the old one
            // completely.
            FileOutputStream fileOutputStream = new FileOutputStream(version);
            fileOutputStream.write(String.format(Locale.US, "%d", current).getBytes());
            fileOutputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
