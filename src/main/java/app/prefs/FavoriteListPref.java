package app.prefs;

import app.xml.GroupNode;

/**
 * Wraps an IntListPref named favorite_list for the entries in FavoriteList.favorites.
 */
public class FavoriteListPref extends GroupNode {

  public final IntListPref favoriteList;

  public FavoriteListPref(String advent) {
    super(advent);
    favoriteList = new IntListPref("favorite_list");
    addChild(favoriteList);
    reset();
  }
  
  public void loadValue(FavoriteList vial) {
    favoriteList.toList(vial.favorites);
  }
  
  public void storeValue(FavoriteList vial) {
    reset();
    favoriteList.fromList(vial.favorites);
  }

}
