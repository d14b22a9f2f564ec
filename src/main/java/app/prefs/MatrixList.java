/*
 * Holds a mutable list of named matrices, persisted by KnucklePref.
 */
package app.prefs;

import java.util.ArrayList;

public class MatrixList {

  public final ArrayList<MatrixEntry> matrices;
  
  public MatrixList() {
    matrices = new ArrayList<MatrixEntry>();
  }
  
}
