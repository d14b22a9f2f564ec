/*
 * Adapts the typed XML list to palette colors: each element is a ColorPref tagged key_color, and
 * items convert to and from a newly allocated PaletteEntry.
 */
package app.prefs;

import app.xml.TypedList;

public class ColorListPref extends TypedList<ColorPref, PaletteEntry> {

  public ColorListPref(String tag) {
    super(tag);
    reset();
  }

  @Override
  protected ColorPref createItem() {
    return new ColorPref("key_color");
  }

  @Override
  protected PaletteEntry toValue(ColorPref item) {
    PaletteEntry subject = new PaletteEntry();
    item.loadValue(subject);
    return subject;
  }

  @Override
  protected void fromValue(ColorPref item, PaletteEntry value) {
    item.storeValue(value);
  }
}
