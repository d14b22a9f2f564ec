/*
 * Adapts the typed XML list to matrices: each element is a MatrixPref tagged key_matrix, and items
 * convert to and from a newly allocated MatrixEntry.
 */
package app.prefs;

import app.xml.TypedList;

public class MatrixPrefList extends TypedList<MatrixPref, MatrixEntry> {

  public MatrixPrefList(String tag) {
    super(tag);
    reset();
  }

  @Override
  protected MatrixPref createItem() {
    return new MatrixPref("key_matrix");
  }

  @Override
  protected MatrixEntry toValue(MatrixPref item) {
    MatrixEntry subject = new MatrixEntry();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(MatrixPref item, MatrixEntry value) {
    item.storeValue(value);
  }
}
