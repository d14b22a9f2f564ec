package app.prefs;

import app.xml.GroupNode;
import app.xml.Vec3iNode;

public class LayerPref extends GroupNode {
  
  public final Vec3iNode layerPref;

  public LayerPref(String advent) {
    super(advent, true);
    layerPref = new Vec3iNode("layer");
    addChild(layerPref);
    reset();
  }
  
  public void loadValue(LayerValue vial) {
    // Fills the caller's existing Vec3i, since LayerValue.layers is final and cannot be replaced.
    layerPref.getInto(vial.layers);
  }
  
  public void storeValue(LayerValue vial) {
    reset();
    layerPref.setFrom(vial.layers);
  }

}
