/*
 * Binds one palette entry to a group of two child nodes, a string key and a Vec4Node color, and
 * copies between them and a PaletteEntry.
 */
package app.prefs;

import app.xml.GroupNode;
import app.xml.StringNode;
import app.xml.Vec4Node;

public class ColorPref extends GroupNode {
  
  public final StringNode keyPref;
  public final Vec4Node colorPref;

  protected ColorPref(String tag) {
    super(tag, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    colorPref = new Vec4Node("color");
    addChild(colorPref);
    reset();
  }
  
  public void loadValue(PaletteEntry value) {
    value.name = keyPref.getValue();
    // The entry's colors field is final, so it is filled in place rather than assigned.
    colorPref.getVec(value.colors);
  }
  
  public void storeValue(PaletteEntry value) {
    reset();
    keyPref.setValue(value.name);
    colorPref.setVec(value.colors);
  }

}
