/*
 * Base for leaf elements whose value is plain text between one open and close tag on a single
 * line. Subclasses convert the value through readValue and writeValue. This class locates the
 * span, handles indentation and newlines, and measures by rendering the value into the shared
 * scratch buffer.
 */
package app.xml;

public abstract class TextNode extends Node
{
    // ---- [public] ----

    @Override
    public boolean parseAt(String buffer, Cursor c)
    {
        // Resetting first means that a missing tag leaves the node at its defaults when false is
        // returned.
        reset();

        Cursor spanCursor = Cursor.findSpan(c, openTag, closeTag, buffer);
        if (spanCursor == null) {
            return false;
        }

        // The text between the tags is passed on as is, so any whitespace inside the span reaches
        // readValue.
        String valueBuf = buffer.substring(spanCursor.getStart(), spanCursor.getLimit());
        readValue(valueBuf);
        return true;
    }

    @Override
    public void write(StringBuilder dst, Formatter fmt)
    {
        fmt.appendIndent(dst);
        dst.append(openTag);
        writeValue(dst);
        dst.append(closeTag);
        fmt.appendNewline(dst);
    }

    @Override
    public int measure(Formatter fmt, StringBuilder scratch)
    {
        int result = 0;
        result += fmt.indentWidth();
        result += openTag.length();
        {
            // Clearing the scratch buffer first makes its length exactly this value's length, e.g.
            // 3 for an IntNode holding 123.
            scratch.delete(0, scratch.length());
            writeValue(scratch);
            result += scratch.length();
        }
        result += closeTag.length();
        result += fmt.newlineWidth();
        return result;
    }

    // ---- [protected] ----

    protected TextNode(String tag)
    {
        super(tag);
    }

    protected abstract void writeValue(StringBuilder dst);
    protected abstract void readValue(String src);
}
