package app.xml;

import geometry.Vec3d;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Three comma-separated doubles, in the order x, y, z.
 */
public class Vec3dNode extends TextNode
{
    // ---- [public] ----

    public Vec3dNode(String tag)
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
            // Lifts the number instance's default cap of three fraction digits, so written values
            // are not cut to three decimals.
            fmt.setMaximumFractionDigits(340);
            fmt.setGroupingUsed(false);
        }

        dst.append(fmt.format(vec.x));
        dst.append(",");
        dst.append(fmt.format(vec.y));
        dst.append(",");
        dst.append(fmt.format(vec.z));
    }

    @Override
    protected void readValue(String src)
    {
        reset();
        String[] parts = src.split(",");
        // A wrong value count keeps the reset vector.
        if (parts.length != 3) {
            // don't leak garbage out of a node that failed to parse.
            return;
        }
        // Double.parseDouble also accepts the plain digit form written above.
        vec.x = Double.parseDouble(parts[0]);
        vec.y = Double.parseDouble(parts[1]);
        vec.z = Double.parseDouble(parts[2]);
    }

    public void getVec(Vec3d dst)
    {
        dst.copyFrom(vec);
    }

    public void setVec(Vec3d src)
    {
        vec.copyFrom(src);
    }

    private final Vec3d vec = new Vec3d();
}
