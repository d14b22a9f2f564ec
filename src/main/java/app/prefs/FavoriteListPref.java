/*
 * Persists a FavoriteList through one integer-list child named favorite_list; loading fills the
 * caller's list, and storing resets the group before copying entries in.
 */
package app.prefs;

import app.xml.GroupNode;

public class FavoriteListPref extends GroupNode {

  public final IntListPref favoriteList;

  public FavoriteListPref(String tag) {
    super(tag);
    favoriteList = new IntListPref("favorite_list");
    addChild(favoriteList);
    reset();
  }
  
  public void loadValue(FavoriteList value) {
    favoriteList.toList(value.favorites);
  }
  
  public void storeValue(FavoriteList value) {
    reset();
    favoriteList.fromList(value.favorites);
  }

}
