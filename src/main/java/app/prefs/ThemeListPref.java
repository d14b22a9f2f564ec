package app.prefs;

import app.xml.GroupNode;

/**
 * Wraps a TagPrefList named theme_list; load and store go through ThemeList.themes.
 */
public class ThemeListPref extends GroupNode {
  
  public final TagPrefList themeList;

  protected ThemeListPref(String advent) {
    super(advent, false);
    themeList = new TagPrefList("theme_list");
    addChild(themeList);
    reset();
  }
  
  public void loadValue(ThemeList vial) {
    themeList.toList(vial.themes);
  }
  
  public void storeValue(ThemeList vial) {
    reset();
    themeList.fromList(vial.themes);
  }

}
