/*
 * Copies a Matrix34 into a column-major Matrix4, narrowing each double to float; each three-value
 * column fills the top of a four-value column.
 */
package geometry;

public class Matrix4Converter {

   public static void toMatrix4 (Matrix4 out, Matrix34 mat34) {

      // setIdentity supplies the fourth row, zeros with a 1 at index 15, which the copies below
      // never touch.
      out.setIdentity();

      // column 0
      out.values[0] = (float)mat34.values[0];
      out.values[1] = (float)mat34.values[1];
      out.values[2] = (float)mat34.values[2];
      // column 1
      out.values[4] = (float)mat34.values[3];
      out.values[1+4] = (float)mat34.values[3+1];
      out.values[2+4] = (float)mat34.values[3+2];
      // column 2
      out.values[8] = (float)mat34.values[6];
      out.values[1+8] = (float)mat34.values[6+1];
      out.values[2+8] = (float)mat34.values[6+2];
      // column 3: translation
      out.values[12] = (float)mat34.values[9];
      out.values[1+12] = (float)mat34.values[9+1];
      out.values[2+12] = (float)mat34.values[9+2];
   }
}
