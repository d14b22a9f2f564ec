/*
 * Persists a LayerList's Vec3i layers through the inherited point list, resetting before each
 * store.
 */
package app.prefs;

import app.xml.PointEditor;

public class HistoryPrefList extends PointEditor {
  
  public HistoryPrefList(String tag) {
    super(tag);
    reset();
  }

  public void loadValue(LayerList value) {
    super.toList(value.layers);
  }
  
  public void storeValue(LayerList value) {
    reset();
    super.fromList(value.layers);
  }

}
