/*
 * Persists a single Vec3i through one Point child named layer, copying into the caller's existing
 * LayerValue on load instead of replacing it.
 */
package app.prefs;

import app.xml.GroupNode;
import app.xml.Point;

public class LayerPref extends GroupNode {
  
  public final Point layerPref;

  public LayerPref(String tag) {
    super(tag, true);
    layerPref = new Point("layer");
    addChild(layerPref);
    reset();
  }
  
  public void loadValue(LayerValue value) {
    layerPref.copyTo(value.layers);
  }
  
  public void storeValue(LayerValue value) {
    reset();
    layerPref.copyFrom(value.layers);
  }

}
