/*
 * Holds one integer 2D vector and writes it as "x,y", for example "3,-4". Reading resets the
 * vector first, so text that does not split into exactly two comma-separated parts leaves it at
 * its reset state.
 */
package app.xml;

import geometry.Vec2i;

public class Vec2iNode extends TextNode
{
    // ---- [public] ----

    public Vec2iNode(String tag)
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
        dst.append(vec.x);
        dst.append(",");
        dst.append(vec.y);
    }

    @Override
    protected void readValue(String src)
    {
        reset();
        String[] parts = src.split(",");
        if (parts.length != 2) {
            // don't leak garbage out of a node that failed to parse.
            return;
        }
        // parseInt accepts no spaces, so "3, -4" throws NumberFormatException. split drops
        // trailing empty parts, so "3,4," still reads as 3 and 4.
        vec.x = Integer.parseInt(parts[0]);
        vec.y = Integer.parseInt(parts[1]);
    }

    public void getVec(Vec2i dst)
    {
        dst.copyFrom(vec);
    }

    public void setVec(Vec2i src)
    {
        vec.copyFrom(src);
    }

    private final Vec2i vec = new Vec2i();
}
