/*
 * Holds a mutable list of Vec3i values, persisted by HistoryPrefList.
 */
package app.prefs;

import geometry.Vec3i;
import java.util.ArrayList;

public class LayerList {
  
  public final ArrayList<Vec3i> layers;
  
  public LayerList() {
    layers = new ArrayList<Vec3i>();
  }

}
