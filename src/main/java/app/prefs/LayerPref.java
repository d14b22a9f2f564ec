package app.prefs;

import app.xml.GroupNode;
import app.xml.Point;

public class LayerPref extends GroupNode {
  
  public final Point layerPref;

  public LayerPref(String advent) {
    super(advent, true);
    layerPref = new Point("layer");
    addChild(layerPref);
    reset();
  }
  
  public void loadValue(LayerValue vial) {
    // Fills the caller's existing Vec3i, since LayerValue.layers is final and cannot be replaced.
    layerPref.copyTo(vial.layers);
  }
  
  public void storeValue(LayerValue vial) {
    reset();
    layerPref.copyFrom(vial.layers);
  }

}
