/*
 * Maps one key/boolean pair onto a group of two child nodes, key and flag, reading into or writing
 * from a FlagValue.
 */
package app.prefs;

import app.xml.BoolNode;
import app.xml.GroupNode;
import app.xml.StringNode;

public class FlagPref extends GroupNode {

  public final StringNode keyPref;
  public final BoolNode flagPref;

  protected FlagPref(String tag) {
    super(tag, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    flagPref = new BoolNode("flag");
    addChild(flagPref);
    reset();
  }

  public void loadValue(FlagValue value) {
    value.key = keyPref.getValue();
    value.flag = flagPref.getValue();
  }

  public void storeValue(FlagValue value) {
    // The group is reset before writing, so every store starts from the children's defaults.
    reset();
    keyPref.setValue(value.key);
    flagPref.setValue(value.flag);
  }

}
