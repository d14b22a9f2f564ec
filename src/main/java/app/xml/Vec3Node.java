/*
 * Holds one set of Euler angles, written as "yaw,pitch,roll" through Double.toString, for example
 * "0.0,1.5,-3.0". Reading resets the angles first, and text that does not split into exactly three
 * parts leaves them at their reset state.
 */
package app.xml;

import geometry.EulerAngles;

public class Vec3Node extends TextNode
{
    // ---- [public] ----

    public Vec3Node(String tag)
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
        // note: decimal point is '.'
        {
            dst.append(vec.yaw);
        }
        dst.append(",");
        {
            dst.append(vec.pitch);
        }
        dst.append(",");
        {
            dst.append(vec.roll);
        }
    }

    @Override
    protected void readValue(String src)
    {
        reset();
        String[] parts = src.split(",");
        if (parts.length != 3) {
            // don't leak garbage out of a node that failed to parse.
            return;
        }
        // A malformed number throws NumberFormatException partway through: fields already assigned
        // keep their parsed values, and later fields keep their reset values.
        vec.yaw = Double.parseDouble(parts[0]);
        vec.pitch = Double.parseDouble(parts[1]);
        vec.roll = Double.parseDouble(parts[2]);
    }

    public EulerAngles getVec()
    {
        // Returns the node's own object, not a copy, so changes made through it change what this
        // node writes.
        return vec;
    }

    public void setVec(EulerAngles src)
    {
        vec.copyFrom(src);
    }

    private final EulerAngles vec = new EulerAngles();
}
