/*
 * Binds one named matrix to a group of two child nodes, a string key and a Matrix3x4Node, copying
 * to or from a MatrixEntry.
 */
package app.prefs;

import app.xml.GroupNode;
import app.xml.Matrix3x4Node;
import app.xml.StringNode;

public class MatrixPref extends GroupNode {
  
  public final StringNode keyPref;
  public final Matrix3x4Node matrixPref;

  protected MatrixPref(String tag) {
    super(tag, true);
    keyPref = new StringNode("key");
    addChild(keyPref);
    matrixPref = new Matrix3x4Node("matrix");
    addChild(matrixPref);
    reset();
  }
  
  public void loadValue(MatrixEntry value) {
    value.name = keyPref.getValue();
    // The entry's matrix field is final, so it is filled in place rather than assigned.
    matrixPref.getMatrix(value.matrix);
  }
  
  public void storeValue(MatrixEntry value) {
    reset();
    keyPref.setValue(value.name);
    matrixPref.setMatrix(value.matrix);
  }

}
