/*
 * Holds one string that is written verbatim, with no character escaping, and read back as the raw
 * text between its tags. Reset sets it to the empty string.
 */
package app.xml;

public class StringNode extends TextNode
{
    // ---- [public] ----

    public StringNode(String tag)
    {
        super(tag);
        reset();
    }

    @Override
    public void reset()
    {
        setValue("");
    }

    @Override
    protected void writeValue(StringBuilder dst)
    {
        dst.append(value);
    }

    @Override
    protected void readValue(String src)
    {
        value = src;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String src)
    {
        value = src;
    }

    private String value;
}
