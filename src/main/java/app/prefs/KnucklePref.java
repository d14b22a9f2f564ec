package app.prefs;

/**
 * Matrix list bound to MatrixList.matrices; items are named key_matrix.
 */
public class KnucklePref extends MatrixPrefList {

  public KnucklePref(String advent) {
    super(advent);
    reset();
  }

  public void loadValue(MatrixList vial) {
    super.toList(vial.matrices);
  }

  public void storeValue(MatrixList vial) {
    reset();
    super.fromList(vial.matrices);
  }

}
