/*
 * Adapts the typed XML list to integers: each element is an IntPref tagged key_int, and items
 * convert to and from a newly allocated IntEntry.
 */
package app.prefs;

import app.xml.TypedList;

public class IntListPref extends TypedList<IntPref, IntEntry> {

  public IntListPref(String tag) {
    super(tag);
    reset();
  }

  @Override
  protected IntPref createItem() {
    return new IntPref("key_int");
  }

  @Override
  protected IntEntry toValue(IntPref item) {
    IntEntry subject = new IntEntry();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(IntPref item, IntEntry value) {
    item.storeValue(value);
  }
}
