package app.prefs;

import app.xml.GroupNode;

/**
 * Wraps a FlagListPref named shown_list for ShownList.shown.
 */
public class ShownListPref extends GroupNode {

  public final FlagListPref shownList;

  public ShownListPref(String advent) {
    super(advent);
    shownList = new FlagListPref("shown_list");
    addChild(shownList);
    reset();
  }
  
  public void loadValue(ShownList vial) {
    shownList.toList(vial.shown);
  }
  
  public void storeValue(ShownList vial) {
    reset();
    shownList.fromList(vial.shown);
  }

}
