/*
 * Adapts the typed XML list to boolean flags: each element is a FlagPref tagged key_bool, and
 * items convert to and from a newly allocated FlagValue.
 */
package app.prefs;

import app.xml.TypedList;

public class FlagListPref extends TypedList<FlagPref, FlagValue> {
  
  public FlagListPref(String tag) {
    super(tag);
    reset();
  }
  
  @Override
  protected FlagPref createItem() {
    return new FlagPref("key_bool");
  }

  @Override
  protected FlagValue toValue(FlagPref item) {
    FlagValue subject = new FlagValue();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(FlagPref item, FlagValue value) {
    item.storeValue(value);
  }
}
