/*
 * Persists a RequestList through the inherited timing list, filling the caller's list on load and
 * resetting before store.
 */
package app.prefs;

public class RequestPrefSet extends TimingListPref {
  
  public RequestPrefSet(String tag) {
    super(tag);
    reset();
  }
  
  public void loadValue(RequestList value) {
    super.toList(value.requests);
  }
  
  public void storeValue(RequestList value) {
    reset();
    super.fromList(value.requests);
  }
 
}
