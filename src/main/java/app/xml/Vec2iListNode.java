/*
 * Stores a list of integer 2D points, each written as a <point> element holding "x,y". toList
 * fills a new Vec2i for each item, and fromList feeds each value in through setVec.
 */
package app.xml;

import geometry.Vec2i;

public class Vec2iListNode extends TypedList<Vec2iNode, Vec2i>
{
    // ---- [public] ----

    public Vec2iListNode(String tag)
    {
        super(tag);
        reset();
    }

    @Override
    protected Vec2iNode createItem()
    {
        return new Vec2iNode("point");
    }

    @Override
    protected Vec2i toValue(Vec2iNode node)
    {
        Vec2i result = new Vec2i();
        node.getVec(result);
        return result;
    }

    @Override
    protected void fromValue(Vec2iNode node, Vec2i value)
    {
        node.setVec(value);
    }
}
