/*
 * Typed XML list of frame elements: each child is a FrameSchema tagged frame. Reading turns each
 * child into a new FrameEntry, and writing fills a child from an entry.
 */
package atlas.model;

import app.xml.TypedList;

public class FrameList 
    extends TypedList<FrameSchema, FrameEntry> {

    public FrameList(String tag) {
        super(tag);
        reset();
    }

    @Override
    protected FrameSchema createItem() {
        return new FrameSchema("frame");
    }

    @Override
    protected FrameEntry toValue(FrameSchema item) {
        FrameEntry entry = new FrameEntry();
        item.readInto(entry);
        return entry;
    }

    @Override
    protected void fromValue(FrameSchema item, FrameEntry entry) {
        item.writeFrom(entry);
    }
}
