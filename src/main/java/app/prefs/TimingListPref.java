/*
 * Adapts the typed XML list to timing records: each element is a TimingPref tagged request, and
 * items convert to and from a newly allocated TimingEntry.
 */
package app.prefs;

import app.xml.TypedList;

public class TimingListPref extends TypedList<TimingPref, TimingEntry> {

  public TimingListPref(String tag) {
    super(tag);
    reset();
  }

  @Override
  protected TimingPref createItem() {
    return new TimingPref("request");
  }

  @Override
  protected TimingEntry toValue(TimingPref item) {
    TimingEntry subject = new TimingEntry();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(TimingPref item, TimingEntry value) {
    item.storeValue(value);
  }
  
}
