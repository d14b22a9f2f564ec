/*
 * Wraps a color list under the child value_list to persist a PaletteStore; PaletteBundle holds one
 * of these as its color_list.
 */
package app.prefs;

import app.xml.GroupNode;

public class ValueListPref extends GroupNode {

  public final ColorListPref valueList;
  
  protected ValueListPref(String tag) {
    super(tag, false);
    valueList = new ColorListPref("value_list");
    addChild(valueList);
    reset();
  }
  
  public void loadValue(PaletteStore value) {
    valueList.toList(value.palettes);
  }
  
  public void storeValue(PaletteStore value) {
    reset();
    valueList.fromList(value.palettes);
  }

}
