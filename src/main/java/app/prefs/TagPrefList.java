/*
 * Adapts the typed XML list to string tags: each element is a TagPref tagged key_tag, and items
 * convert to and from a newly allocated TagValue.
 */
package app.prefs;

import app.xml.TypedList;

public class TagPrefList extends TypedList<TagPref, TagValue> {

  public TagPrefList(String tag) {
    super(tag);
    reset();
  }

  @Override
  protected TagPref createItem() {
    return new TagPref("key_tag");
  }

  @Override
  protected TagValue toValue(TagPref item) {
    TagValue subject = new TagValue();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(TagPref item, TagValue value) {
    item.storeValue(value);
  }
}
