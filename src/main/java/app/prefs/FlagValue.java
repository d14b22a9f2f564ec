/*
 * Plain holder for one named boolean flag passed between nodes.
 */
package app.prefs;

public class FlagValue {
  
  public String key;
  public boolean flag;

}
