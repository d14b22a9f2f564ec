/*
 * Wraps one final Vec3i that LayerPref copies into and out of.
 */
package app.prefs;

import geometry.Vec3i;

public class LayerValue {

  public final Vec3i layers;

  public LayerValue() {
    layers = new Vec3i();
  }

}
