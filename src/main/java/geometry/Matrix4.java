/*
 * Holds a 4x4 float matrix in sixteen values; setIdentity puts ones at indices 0, 5, 10 and 15.
 */
package geometry;

public class Matrix4 {
   public final float[] values;

   public Matrix4() {
      this.values = new float[16];
      setIdentity();
   }

   public void setIdentity() {
      for (int i = 0; i < 16; i++) {
         this.values[i] = 0;
      }
      this.values[15] = 1;
      this.values[0] = 1;
      this.values[5] = 1;
      this.values[10] = 1;
   }
   
}
