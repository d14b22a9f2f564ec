/*
 * Maps the id, xL, xR, yT and yB children of one frame element onto a FrameEntry, in both
 * directions. Tag names and field names differ, so left reads xL, right reads xR, top reads yT and
 * bottom reads yB.
 */
package atlas.model;

import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.StringNode;

public class FrameSchema extends GroupNode {
    public final StringNode frameId = new StringNode("id");
    public final IntNode left;
    public final IntNode right;
    public final IntNode top;
    public final IntNode bottom;

    public FrameSchema(String tag) {
        super(tag);
        addChild(frameId);
        left = new IntNode("xL");
        addChild(left);
        right = new IntNode("xR");
        addChild(right);
        top = new IntNode("yT");
        addChild(top);
        bottom = new IntNode("yB");
        addChild(bottom);
        reset();
    }

    public void readInto(FrameEntry entry) {
        entry.name = frameId.getValue();
        entry.left = left.getValue();
        entry.right = right.getValue();
        entry.top = top.getValue();
        entry.bottom = bottom.getValue();
    }

    public void writeFrom(FrameEntry entry) {
        // Resets first so the node starts from its defaults before the five values are written.
        reset();
        frameId.setValue(entry.name);
        left.setValue(entry.left);
        right.setValue(entry.right);
        top.setValue(entry.top);
        bottom.setValue(entry.bottom);
    }
}
