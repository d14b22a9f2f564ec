/*
 * Stores a list of index triples, each written as a <triangle> element holding
 * "first,second,third". toList fills a new TriIndex for each item.
 */
package app.xml;

import geometry.TriIndex;

public class Vec3iListNode extends TypedList<Vec3iNode, TriIndex>
{
    // ---- [public] ----

    public Vec3iListNode(String tag)
    {
        super(tag);
        reset();
    }

    @Override
    protected Vec3iNode createItem()
    {
        return new Vec3iNode("triangle");
    }

    @Override
    protected TriIndex toValue(Vec3iNode node)
    {
        TriIndex result = new TriIndex();
        node.getVec(result);
        return result;
    }

    @Override
    protected void fromValue(Vec3iNode node, TriIndex value)
    {
        node.setVec(value);
    }
}
