/*
 * Persists a ThemeList through one tag-list child named theme_list, filling the caller's list on
 * load and resetting the group before store.
 */
package app.prefs;

import app.xml.GroupNode;

public class ThemeListPref extends GroupNode {
  
  public final TagPrefList themeList;

  protected ThemeListPref(String tag) {
    super(tag, false);
    themeList = new TagPrefList("theme_list");
    addChild(themeList);
    reset();
  }
  
  public void loadValue(ThemeList value) {
    themeList.toList(value.themes);
  }
  
  public void storeValue(ThemeList value) {
    reset();
    themeList.fromList(value.themes);
  }

}
