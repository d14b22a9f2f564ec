package app.prefs;

import app.xml.PointEditor;

/**
 * Vec3i list bound to LayerList.layers, stored under the history node.
 */
public class HistoryPrefList extends PointEditor {
  
  public HistoryPrefList(String advent) {
    super(advent);
    reset();
  }

  public void loadValue(LayerList vial) {
    super.toList(vial.layers);
  }
  
  public void storeValue(LayerList vial) {
    reset();
    super.fromList(vial.layers);
  }

}
