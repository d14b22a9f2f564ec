package app.xml;

import geometry.Vec2;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Two comma-separated doubles, x then y.
 */
public class Vec2Node extends TextNode
{
    // ---- [public] ----

    public Vec2Node(String tag)
    {
        super(tag);
    }

    @Override
    public void reset()
    {
        vec.reset();
    }

    @Override
    protected void writeValue(StringBuilder dst)
    {
        // IMPORTANT:
        //
        // - use the US locale, so the decimal point is always '.'.
        // - use a fully specified decimal format without grouping.
        //

        DecimalFormat fmt = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        {
            // Lifts the number instance's default cap of three fraction digits.
            fmt.setMaximumFractionDigits(340);
            fmt.setGroupingUsed(false);
        }

        dst.append(fmt.format(vec.x));
        dst.append(",");
        dst.append(fmt.format(vec.y));
    }

    @Override
    protected void readValue(String src)
    {
        reset();
        String[] parts = src.split(",");
        // A wrong value count keeps the reset vector.
        if (parts.length != 2) {
            // don't leak garbage out of a node that failed to parse.
            return;
        }
        vec.x = Double.parseDouble(parts[0]);
        vec.y = Double.parseDouble(parts[1]);
    }

    public void getVec(Vec2 dst)
    {
        dst.copyFrom(vec);
    }

    public void setVec(Vec2 src)
    {
        vec.copyFrom(src);
    }

    private final Vec2 vec = new Vec2();
}
