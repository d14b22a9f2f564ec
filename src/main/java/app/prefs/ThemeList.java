/*
 * Holds a mutable list of key/tag pairs, persisted by ThemeListPref.
 */
package app.prefs;

import java.util.ArrayList;

public class ThemeList {

  public final ArrayList<TagValue> themes;
  
  public ThemeList() {
    themes = new ArrayList<TagValue>();
  }
  
}
