/*
 * Schema for one hedge element, holding an id string and a point_list of integer pairs, converted
 * to and from a Hedge.
 */
package atlas.model;

import app.xml.GroupNode;
import app.xml.StringNode;
import app.xml.Vec2iListNode;

public class HedgeEntry extends GroupNode {
    public final StringNode hedgeId = new StringNode("id");
    public final Vec2iListNode points;

    public HedgeEntry(String tag) {
        super(tag);
        addChild(hedgeId);
        points = new Vec2iListNode("point_list");
        addChild(points);
        reset();
    }

    /**
     * Points go through toList into the hedge's own final list; a Hedge made by HedgeList.toValue
     * starts with that list empty.
     */
    public void readInto(Hedge hedge) {
        hedge.name = hedgeId.getValue();
        points.toList(hedge.points);
    }

    public void writeFrom(Hedge hedge) {
        reset();
        hedgeId.setValue(hedge.name);
        points.fromList(hedge.points);
    }
}
