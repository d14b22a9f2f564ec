package app.prefs;

import app.xml.DoubleNode;
import app.xml.GroupNode;
import app.xml.Vec3Node;

public class ZoomPref extends GroupNode {
  
  public final DoubleNode zoomPref;
  public final Vec3Node viewPref;

  public ZoomPref(String advent) {
    super(advent);
    // Default zoom is 1.0.
    zoomPref = new DoubleNode("zoom", 1.0);
    addChild(zoomPref);
    viewPref = new Vec3Node("view");
    addChild(viewPref);
    reset();
  }
  
  public void loadValue(ZoomView vial) {
    vial.zoom = zoomPref.getValue();
    // Copies into the existing EulerAngles, since ZoomView.view is final.
    vial.view.copyFrom(viewPref.getVec());
  }
  
  public void storeValue(ZoomView vial) {
    reset();
    zoomPref.setValue(vial.zoom);
    viewPref.setVec(vial.view);
  }

}
