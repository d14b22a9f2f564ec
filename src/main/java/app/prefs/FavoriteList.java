/*
 * Holds a mutable list of named integer favorites for persistence.
 */
package app.prefs;

import java.util.ArrayList;

public class FavoriteList {

  public final ArrayList<IntEntry> favorites;
  
  public FavoriteList() {
    favorites = new ArrayList<IntEntry>();
  }
  
}
