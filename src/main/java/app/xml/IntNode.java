/*
 * Reads and writes one int as the text between a tag pair. On reset it falls back to a default
 * chosen at construction, which is 0 unless one is given.
 */
package app.xml;

public class IntNode extends TextNode
{
    // ---- [public] ----

    public IntNode(String tag)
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
        // Text outside the int range, e.g. "2147483648", or text with spaces throws
        // NumberFormatException, which TextNode.parseAt does not catch.
        value = Integer.parseInt(src);
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int src)
    {
        value = src;
    }

    public IntNode(String tag, int defaultValue)
    {
        super(tag);
        this.defaultValue = defaultValue;
        reset();
    }

    private int value;
    private final int defaultValue;
}
