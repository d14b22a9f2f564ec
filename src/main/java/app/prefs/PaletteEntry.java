/*
 * Pairs a palette name with a final Color2 that is filled in place.
 */
package app.prefs;

import geometry.Color2;

public class PaletteEntry {
  
  public String name;
  public final Color2 colors;

  public PaletteEntry() {
    colors = new Color2();
  }
  
}
