/*
 * Schema for one token element: its id plus width, height and the left, right, top and bottom
 * metrics, mapped field by field to and from a TokenRecord. AlphabetAtlas.buildGlyph later divides
 * these by height minus one, so height must exceed 1 for the glyph metrics to be finite.
 */
package atlas.model;

import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.StringNode;

public class TokenFile extends GroupNode {
    public final StringNode tokenId = new StringNode("id");
    public final IntNode width;
    public final IntNode height;
    public final IntNode left;
    public final IntNode right;
    public final IntNode top;
    public final IntNode bottom;

    public TokenFile(String tag) {
        super(tag);
        addChild(tokenId);
        width = new IntNode("width");
        addChild(width);
        height = new IntNode("height");
        addChild(height);
        left = new IntNode("left");
        addChild(left);
        right = new IntNode("right");
        addChild(right);
        top = new IntNode("top");
        addChild(top);
        bottom = new IntNode("bottom");
        addChild(bottom);
        reset();
    }

    /**
     * Copies parsed values only; nothing here checks ranges, so negative or inconsistent metrics
     * pass through unchanged.
     */
    public void readInto(TokenRecord record) {
        record.name = tokenId.getValue();
        record.width = width.getValue();
        record.height = height.getValue();
        record.left = left.getValue();
        record.right = right.getValue();
        record.top = top.getValue();
        record.bottom = bottom.getValue();
    }

    public void writeFrom(TokenRecord record) {
        // Resets first so the node starts from its defaults before the seven values are written.
        reset();

        tokenId.setValue(record.name);
        width.setValue(record.width);
        height.setValue(record.height);
        left.setValue(record.left);
        right.setValue(record.right);
        top.setValue(record.top);
        bottom.setValue(record.bottom);
    }
}
