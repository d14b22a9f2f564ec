package app.prefs;

/**
 * Timing list bound to RequestList.requests; each item node is named request.
 */
public class RequestPrefSet extends TimingListPref {
  
  public RequestPrefSet(String advent) {
    super(advent);
    reset();
  }
  
  public void loadValue(RequestList vial) {
    super.toList(vial.requests);
  }
  
  public void storeValue(RequestList vial) {
    reset();
    super.fromList(vial.requests);
  }
 
}
