/*
 * Holds a mutable list of flag values, persisted by ShownListPref.
 */
package app.prefs;

import java.util.ArrayList;

public class ShownList {

  public final ArrayList<FlagValue> shown;
  
  public ShownList() {
    shown = new ArrayList<FlagValue>();
  }
  
}
