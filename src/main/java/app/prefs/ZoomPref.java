/*
 * Persists a ZoomView as a zoom number that defaults to 1.0 and a Vec3Node named view, copying
 * into the caller's existing angles on load.
 */
package app.prefs;

import app.xml.DoubleNode;
import app.xml.GroupNode;
import app.xml.Vec3Node;

public class ZoomPref extends GroupNode {
  
  public final DoubleNode zoomPref;
  public final Vec3Node viewPref;

  public ZoomPref(String tag) {
    super(tag);
    zoomPref = new DoubleNode("zoom", 1.0);
    addChild(zoomPref);
    viewPref = new Vec3Node("view");
    addChild(viewPref);
    reset();
  }
  
  public void loadValue(ZoomView value) {
    value.zoom = zoomPref.getValue();
    // view is final in ZoomView, so the stored vector is copied into it rather than assigned.
    value.view.copyFrom(viewPref.getVec());
  }
  
  public void storeValue(ZoomView value) {
    reset();
    zoomPref.setValue(value.zoom);
    viewPref.setVec(value.view);
  }

}
