/*
 * Binds one key/tag string pair to a group of two child nodes, key and tag, and copies it to or
 * from a TagValue, resetting the group before each store.
 */
package app.prefs;

import app.xml.GroupNode;
import app.xml.StringNode;

public class TagPref extends GroupNode {
  
  public final StringNode keyPref;
  public final StringNode tagPref;

  protected TagPref(String tag) {
    super(tag, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    tagPref = new StringNode("tag");
    addChild(tagPref);
    reset();
  }
  
  public void loadValue(TagValue value) {
    value.key = keyPref.getValue();
    value.tag = tagPref.getValue();
  }
  
  public void storeValue(TagValue value) {
    reset();
    keyPref.setValue(value.key);
    tagPref.setValue(value.tag);
  }

}
