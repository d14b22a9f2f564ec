/*
 * Binds one name/integer pair to a group of two child nodes, key and value, and copies it to or
 * from an IntEntry.
 */
package app.prefs;

import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.StringNode;

public class IntPref extends GroupNode {
  
  public final StringNode keyPref;
  public final IntNode valuePref;

  /**
   * The constructor is protected, so instances are created within this package, as IntListPref's
   * createItem does, or by subclasses.
   */
  protected IntPref(String tag) {
    super(tag, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    valuePref = new IntNode("value");
    addChild(valuePref);
    reset();
  }
  
  public void loadValue(IntEntry valuePair) {
    valuePair.name = keyPref.getValue();
    valuePair.value = valuePref.getValue();
  }
  
  public void storeValue(IntEntry valuePair) {
    reset();
    keyPref.setValue(valuePair.name);
    valuePref.setValue(valuePair.value);
  }

}
