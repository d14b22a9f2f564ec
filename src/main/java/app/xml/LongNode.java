/*
 * Reads and writes one long as the text between a tag pair. On reset it falls back to a default
 * chosen at construction, which is 0 unless one is given.
 */
package app.xml;

public class LongNode extends TextNode
{
    // ---- [public] ----

    public LongNode(String tag)
    {
        super(tag);
        defaultValue = 0;
        reset();
    }

    @Override
    public void reset()
    {
        setValue(defaultValue);
    }

    @Override
    protected void writeValue(StringBuilder dst)
    {
        dst.append(value);
    }

    @Override
    protected void readValue(String src)
    {
        // Text outside the 64-bit range or with spaces throws NumberFormatException, which
        // TextNode.parseAt does not catch.
        value = Long.parseLong(src);
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long src)
    {
        value = src;
    }

    public LongNode(String tag, long defaultValue)
    {
        super(tag);
        this.defaultValue = defaultValue;
        reset();
    }

    private long value;
    private final long defaultValue;
}
