/*
 * Reads and writes one boolean as "true" or "false" between a tag pair. On reset it falls back to
 * a default, which is false unless one is given.
 */
package app.xml;

public class BoolNode extends TextNode
{
    // ---- [public] ----

    public BoolNode(String tag)
    {
        super(tag);
        // defaultValue is assigned before reset() because reset copies it into value.
        defaultValue = false;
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
        // parseBoolean gives true only for "true" in any letter case; other text, such as "1" or
        // "yes", reads as false rather than failing.
        value = Boolean.parseBoolean(src);
    }

    public boolean getValue()
    {
        return value;
    }

    public void setValue(boolean src)
    {
        value = src;
    }

    public BoolNode(String tag, boolean defaultValue)
    {
        super(tag);
        this.defaultValue = defaultValue;
        reset();
    }

    private boolean value;
    private final boolean defaultValue;
}
