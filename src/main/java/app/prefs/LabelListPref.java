package app.prefs;

import app.xml.GroupNode;

/**
 * Wraps a TagPrefList for TagStore.tags; its child node is also named value_list.
 */
public class LabelListPref extends GroupNode {

  public final TagPrefList labelList;
  
  protected LabelListPref(String advent) {
    super(advent, false);
    labelList = new TagPrefList("value_list");
    addChild(labelList);
    reset();
  }
  
  public void loadValue(TagStore vial) {
    labelList.toList(vial.tags);
  }
  
  public void storeValue(TagStore vial) {
    reset();
    labelList.fromList(vial.tags);
  }

}
