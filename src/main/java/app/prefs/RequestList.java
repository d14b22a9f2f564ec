/*
 * Holds a mutable list of timing entries, persisted by RequestPrefSet.
 */
package app.prefs;

import java.util.ArrayList;

public class RequestList {

  public final ArrayList<TimingEntry> requests;
  
  public RequestList() {
    requests = new ArrayList<TimingEntry>();
  }
  
}
