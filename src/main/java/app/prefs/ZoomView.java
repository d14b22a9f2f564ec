/*
 * Holds a zoom factor and a final EulerAngles value filled in place.
 */
package app.prefs;

import geometry.EulerAngles;

public class ZoomView {
  
  public double zoom;
  public final EulerAngles view;

  public ZoomView() {
    view = new EulerAngles();
  }

}
