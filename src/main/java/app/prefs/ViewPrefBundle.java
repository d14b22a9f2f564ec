/*
 * Groups the seven persistence nodes for a ViewSnapshot and hands each one the matching part of
 * the snapshot. The children are created and added in a fixed order, and loading and storing visit
 * them in that same order.
 */
package app.prefs;

import app.xml.GroupNode;

/**
 * Persists a ViewSnapshot; the child nodes outlook, knuckle, current, ensuing, history, fashion
 * and curtain hold its camera, matrices, target, pending, completed, record and themes.
 */
public class ViewPrefBundle extends GroupNode {
    
  public final ZoomPref cameraPref;
  public final KnucklePref matricesPref;
  public final LayerPref targetPref;
  public final RequestPrefSet pendingPref;
  public final HistoryPrefList completedPref;
  public final GameRecordPref recordPref;
  public final ThemeListPref themesPref;
  
  public ViewPrefBundle(String tag) {
    super(tag);
    cameraPref = new ZoomPref("outlook");
    addChild(cameraPref);
    matricesPref = new KnucklePref("knuckle");
    addChild(matricesPref);
    targetPref = new LayerPref("current");
    addChild(targetPref);
    pendingPref = new RequestPrefSet("ensuing");
    addChild(pendingPref);
    completedPref = new HistoryPrefList("history");
    addChild(completedPref);
    recordPref = new GameRecordPref("fashion");
    addChild(recordPref);
    themesPref = new ThemeListPref("curtain");
    addChild(themesPref);
    reset();
  }
  
  public void loadValue(ViewSnapshot snapshot) {
    // Each snapshot field is final, so each child copies its stored data into the existing object
    // rather than replacing it.
    cameraPref.loadValue(snapshot.camera);
    matricesPref.loadValue(snapshot.matrices);
    targetPref.loadValue(snapshot.target);
    pendingPref.loadValue(snapshot.pending);
    completedPref.loadValue(snapshot.completed);
    recordPref.loadValue(snapshot.record);
    themesPref.loadValue(snapshot.themes);
  }
  
  public void storeValue(ViewSnapshot snapshot) {
    // The group-wide reset runs first, and each child's storeValue then resets that child again
    // before writing its part.
    reset();
    cameraPref.storeValue(snapshot.camera);
    matricesPref.storeValue(snapshot.matrices);
    targetPref.storeValue(snapshot.target);
    pendingPref.storeValue(snapshot.pending);
    completedPref.storeValue(snapshot.completed);
    recordPref.storeValue(snapshot.record);
    themesPref.storeValue(snapshot.themes);
  }

}
