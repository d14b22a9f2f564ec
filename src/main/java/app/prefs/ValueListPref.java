package app.prefs;

import app.xml.GroupNode;

/**
 * Wraps a ColorListPref named value_list for PaletteStore.palettes in both directions.
 */
public class ValueListPref extends GroupNode {

  public final ColorListPref valueList;
  
  protected ValueListPref(String advent) {
    super(advent, false);
    valueList = new ColorListPref("value_list");
    addChild(valueList);
    reset();
  }
  
  public void loadValue(PaletteStore vial) {
    valueList.toList(vial.palettes);
  }
  
  public void storeValue(PaletteStore vial) {
    reset();
    valueList.fromList(vial.palettes);
  }

}
