/*
 * Plain holder for one named integer value in a list.
 */
package app.prefs;

public class IntEntry {

  public String name;
  public int value;

}
