package app.prefs;

import app.xml.GroupNode;

/**
 * Persists a ViewSnapshot; child node names (outlook, knuckle, current, ensuing, history, fashion,
 * curtain) match the ViewSnapshot fields, not the Pref class names.
 */
public class ViewPrefBundle extends GroupNode {
    
  public final ZoomPref outlookPref;
  public final KnucklePref knucklePref;
  public final LayerPref currentPref;
  public final RequestPrefSet ensuingPref;
  public final HistoryPrefList historyPref;
  public final GameRecordPref fashionPref;
  public final ThemeListPref curtainPref;
  
  public ViewPrefBundle(String advent) {
    super(advent);
    outlookPref = new ZoomPref("outlook");
    addChild(outlookPref);
    knucklePref = new KnucklePref("knuckle");
    addChild(knucklePref);
    currentPref = new LayerPref("current");
    addChild(currentPref);
    ensuingPref = new RequestPrefSet("ensuing");
    addChild(ensuingPref);
    historyPref = new HistoryPrefList("history");
    addChild(historyPref);
    fashionPref = new GameRecordPref("fashion");
    addChild(fashionPref);
    curtainPref = new ThemeListPref("curtain");
    addChild(curtainPref);
    reset();
  }
  
  /**
   * Each child reads into the snapshot's matching final field, filling it in place.
   */
  public void loadValue(ViewSnapshot syncState) {
    outlookPref.loadValue(syncState.outlook);
    knucklePref.loadValue(syncState.knuckle);
    currentPref.loadValue(syncState.current);
    ensuingPref.loadValue(syncState.ensuing);
    historyPref.loadValue(syncState.history);
    fashionPref.loadValue(syncState.fashion);
    curtainPref.loadValue(syncState.curtain);
  }
  
  public void storeValue(ViewSnapshot syncState) {
    // One reset covers the whole group; each child's storeValue also resets itself before writing.
    reset();
    outlookPref.storeValue(syncState.outlook);
    knucklePref.storeValue(syncState.knuckle);
    currentPref.storeValue(syncState.current);
    ensuingPref.storeValue(syncState.ensuing);
    historyPref.storeValue(syncState.history);
    fashionPref.storeValue(syncState.fashion);
    curtainPref.storeValue(syncState.curtain);
  }

}
