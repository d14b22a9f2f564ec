/*
 * Moves named colors between a list and a ValuePair's override map: applyTo clears the target and
 * puts each entry in, and readFrom rebuilds the list from the map.
 */
package app.prefs;

import app.model.ValuePair;
import app.util.ErrorReporter;
import geometry.Color2;
import java.util.ArrayList;
import java.util.Map;

public class PaletteStore {

  public final ArrayList<PaletteEntry> palettes;

  public PaletteStore() {
    palettes = new ArrayList<PaletteEntry>();
  }
  
  public void applyTo(ValuePair colors) {
    colors.clearAll();
    for(PaletteEntry entry : palettes) {
      // If two entries share a name, the map keeps only the later one.
      colors.overrides.map.put(entry.name, entry.colors);
    }
  }
  
  public void readFrom(ValuePair colors) {
    palettes.clear();
    int cap = colors.overrides.map.size();
    palettes.ensureCapacity(cap);
    for(Map.Entry<String, Color2> entry : 
      colors.overrides.map.entrySet()) 
    {
      String key = entry.getKey();
      Color2 value = entry.getValue();
      PaletteEntry insert = new PaletteEntry();
      insert.name = key;
      insert.colors.copyFrom(value);
      palettes.add(insert);
    }
    // A list size that differs from the map size read before the loop is reported through
    // ErrorReporter.fail.
    if(palettes.size() != cap)
      ErrorReporter.fail();
  }

}
