/*
 * Wraps a tag list under the child value_list to persist a TagStore; PaletteBundle holds two of
 * these, one per tag store.
 */
package app.prefs;

import app.xml.GroupNode;

public class LabelListPref extends GroupNode {

  public final TagPrefList labelList;
  
  protected LabelListPref(String tag) {
    super(tag, false);
    labelList = new TagPrefList("value_list");
    addChild(labelList);
    reset();
  }
  
  public void loadValue(TagStore value) {
    labelList.toList(value.tags);
  }
  
  public void storeValue(TagStore value) {
    reset();
    labelList.fromList(value.tags);
  }

}
