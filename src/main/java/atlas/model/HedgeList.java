/*
 * Typed XML list of hedge elements, each a HedgeEntry tagged hedge; reading yields one new Hedge
 * per element, and writing fills an element from a Hedge.
 */
package atlas.model;

import app.xml.TypedList;

public class HedgeList extends TypedList<HedgeEntry, Hedge> {
    public HedgeList(String tag) {
        super(tag);
        reset();
    }

    @Override
    protected HedgeEntry createItem() {
        return new HedgeEntry("hedge");
    }

    @Override
    protected Hedge toValue(HedgeEntry item) {
        Hedge hedge = new Hedge();
        item.readInto(hedge);
        return hedge;
    }

    @Override
    protected void fromValue(HedgeEntry item, Hedge hedge) {
        item.writeFrom(hedge);
    }
}
