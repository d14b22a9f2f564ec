/*
 * Persists a ShownList through one flag-list child named shown_list; storing resets the group
 * before copying the flags in.
 */
package app.prefs;

import app.xml.GroupNode;

public class ShownListPref extends GroupNode {

  public final FlagListPref shownList;

  public ShownListPref(String tag) {
    super(tag);
    shownList = new FlagListPref("shown_list");
    addChild(shownList);
    reset();
  }
  
  public void loadValue(ShownList value) {
    shownList.toList(value.shown);
  }
  
  public void storeValue(ShownList value) {
    reset();
    shownList.fromList(value.shown);
  }

}
