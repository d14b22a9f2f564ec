/*
 * Top XML node that holds a ribbon list; load passes the group's ribbons list to that list node's
 * toList.
 */
package app.ribbon;

import app.xml.GroupNode;

public class RibbonEditor extends GroupNode {

	public final RibbonList ribbonList;

	public RibbonEditor(String text) {
		super(text, true);
		ribbonList = new RibbonList("ribbon_list");
		addChild(ribbonList);
		reset();
	}

	public void load(RibbonGroup group) {
		ribbonList.toList(group.ribbons);
	}

}
