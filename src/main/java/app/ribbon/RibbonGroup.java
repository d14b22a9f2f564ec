package app.ribbon;

import java.util.ArrayList;

/**
 * Holds the RibbonData list that RibbonEditor.load hands to the ribbon list.
 */
public class RibbonGroup {

	public final ArrayList<RibbonData> ribbons = new ArrayList<RibbonData>();
}
