/*
 * Pairs a name with a final Matrix34 that loaders fill in place.
 */
package app.prefs;

import geometry.Matrix34;

public class MatrixEntry {
  
  public String name;
  public final Matrix34 matrix;

  public MatrixEntry() {
    matrix = new Matrix34();
  }
  
}
