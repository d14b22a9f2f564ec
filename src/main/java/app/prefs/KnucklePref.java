/*
 * Persists a MatrixList through the inherited matrix list, filling the caller's list on load and
 * resetting before store.
 */
package app.prefs;

public class KnucklePref extends MatrixPrefList {

  public KnucklePref(String tag) {
    super(tag);
    reset();
  }

  public void loadValue(MatrixList value) {
    super.toList(value.matrices);
  }

  public void storeValue(MatrixList value) {
    reset();
    super.fromList(value.matrices);
  }

}
