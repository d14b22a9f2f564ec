/*
 * Plain holder for one key and its tag string.
 */
package app.prefs;

public class TagValue {
  
  public String key;
  public String tag;

}
