/*
 * Reads and writes one double between a tag pair. On reset it falls back to a default, which is
 * NaN unless one is given.
 */
package app.xml;

public class DoubleNode extends TextNode
{
    // ---- [public] ----

    public DoubleNode(String tag)
    {
        super(tag);
        // An unset value is written as "NaN", which parseDouble accepts back.
        defaultValue = Double.NaN;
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
        // append(double) uses Double.toString, so the decimal point is '.' and large values use
        // exponent form, e.g. 1.0E10.
        dst.append(value);
    }

    @Override
    protected void readValue(String src)
    {
        // Malformed text throws NumberFormatException, which TextNode.parseAt does not catch;
        // parseDouble ignores surrounding whitespace.
        value = Double.parseDouble(src);
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double src)
    {
        value = src;
    }

    public DoubleNode(String tag, double defaultValue)
    {
        super(tag);
        this.defaultValue = defaultValue;
        reset();
    }

    private double value;
    private final double defaultValue;
}
