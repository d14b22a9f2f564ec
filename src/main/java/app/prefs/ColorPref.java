package app.prefs;

import app.xml.GroupNode;
import app.xml.StringNode;
import app.xml.Vec4Node;

/**
 * Name and color node pair for one PaletteEntry.
 */
public class ColorPref extends GroupNode {
  
  public final StringNode keyPref;
  public final Vec4Node colorPref;

  protected ColorPref(String advent) {
    super(advent, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    colorPref = new Vec4Node("color");
    addChild(colorPref);
    reset();
  }
  
  public void loadValue(PaletteEntry vial) {
    vial.name = keyPref.getValue();
    // Fills the entry's final Color2 in place rather than replacing it.
    colorPref.getVec(vial.colors);
  }
  
  public void storeValue(PaletteEntry vial) {
    reset();
    keyPref.setValue(vial.name);
    colorPref.setVec(vial.colors);
  }

}
