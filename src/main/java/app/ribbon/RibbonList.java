package app.ribbon;

import app.xml.TypedList;

/**
 * Typed XML list of ribbon nodes: createItem makes each child under the name ribbon, toValue
 * copies a node into a new RibbonData, and fromValue loads a given RibbonData into a node.
 */
public class RibbonList extends TypedList<Ribbon,RibbonData> {

	public RibbonList(String text) {
		super(text);
		reset();
	}

    @Override
    protected Ribbon createItem() {
		return new Ribbon("ribbon");
	}

    @Override
    protected RibbonData toValue(Ribbon item) {
		RibbonData result = new RibbonData();
		item.toData(result);
		return result;
	}

    @Override
    protected void fromValue(Ribbon item,RibbonData value) {
		item.fromData(value);
	}
}
