/*
 * Holds one triple of ints, written as "first,second,third", for example "0,1,2". Reading resets
 * the triple first, so text that does not split into exactly three comma-separated parts leaves it
 * at its reset state.
 */
package app.xml;

import geometry.TriIndex;

public class Vec3iNode extends TextNode
{
    // ---- [public] ----

    public Vec3iNode(String tag)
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
        dst.append(vec.first);
        dst.append(",");
        dst.append(vec.second);
        dst.append(",");
        dst.append(vec.third);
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
        // parseInt rejects spaces and values outside the int range by throwing
        // NumberFormatException, which TextNode.parseAt does not catch.
        vec.first = Integer.parseInt(parts[0]);
        vec.second = Integer.parseInt(parts[1]);
        vec.third = Integer.parseInt(parts[2]);
    }

    public void getVec(TriIndex dst)
    {
        dst.copyFrom(vec);
    }

    public void setVec(TriIndex src)
    {
        vec.copyFrom(src);
    }

    private final TriIndex vec = new TriIndex();
}
