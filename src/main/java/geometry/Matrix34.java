/*
 * Stores a rigid transform as twelve doubles in column order: the x, y and z axis columns of a 3x3
 * rotation part, then a translation, with an implied bottom row of 0,0,0,1. Getters and setters
 * copy axes and translation to and from Vec3d objects. transformVector and transformPoint apply
 * the matrix, and writeFloats writes a transformed point into a float buffer.
 */
package geometry;

import java.util.Locale;

public class Matrix34 {
   /**
    * Indices 0-2 hold the x axis, 3-5 the y axis, 6-8 the z axis and 9-11 the translation; each
    * instance allocates its own array and never replaces it.
    */
   public final double[] values;

   public Matrix34() {
      this.values = new double[12];
      setIdentity();
   }

   /**
    * Also zeroes the translation.
    */
   public void setIdentity() {
      for (int i = 0; i < 12; i++) {
         this.values[i] = 0;
      }
      this.values[0] = 1;
      this.values[4] = 1;
      this.values[8] = 1;
   }
   
   public void getXAxis (Vec3d xx) {
      xx.x = this.values[0];
      xx.y = this.values[1];
      xx.z = this.values[2];
   }

   public void getYAxis (Vec3d yy) {
      yy.x = this.values[3];
      yy.y = this.values[3+1];
      yy.z = this.values[3+2];
   }

   public void getZAxis (Vec3d zz) {
      zz.x = this.values[6];
      zz.y = this.values[6+1];
      zz.z = this.values[6+2];
   }
   
   /**
    * The translation occupies indices 9 to 11, after the three axis columns.
    */
   public void getTranslation (Vec3d translation) {
      translation.x = this.values[9];
      translation.y = this.values[9+1];
      translation.z = this.values[9+2];
   }
   
   /**
    * Copies all twelve values into this instance's own array, so the two matrices stay independent
    * afterwards.
    */
   public void copyFrom (Matrix34 other) {
      System.arraycopy (other.values, 0, this.values, 0, 12);
   }

   public void setXAxis (double xx, double xy, double xz) {
      this.values[0] = xx;
      this.values[1] = xy;
      this.values[2] = xz;
   }

   public void setXAxisVec (Vec3d xx) {
      this.values[0] = xx.x;
      this.values[1] = xx.y;
      this.values[2] = xx.z;
   }
   
   public void setYAxis (double yx, double yy, double yz) {
      this.values[3] = yx;
      this.values[4] = yy;
      this.values[5] = yz;
   }
   
   public void setYAxisVec (Vec3d yy) {
      this.values[3] = yy.x;
      this.values[4] = yy.y;
      this.values[5] = yy.z;
   }

   public void setZAxis (double zx, double zy, double zz) {
      this.values[6] = zx;
      this.values[7] = zy;
      this.values[8] = zz;
   }

   public void setZAxisVec (Vec3d zz) {
      this.values[6] = zz.x;
      this.values[7] = zz.y;
      this.values[8] = zz.z;
   }

   public void setTranslation (double x, double y, double z) {
      this.values[9] = x;
      this.values[10] = y;
      this.values[11] = z;
   }   

   public void setTranslationVec (Vec3d trans) {
      this.values[9] = trans.x;
      this.values[10] = trans.y;
      this.values[11] = trans.z;
   }

   /**
    * Applies only the rotation part, for directions. outV must not be the same object as inV,
    * because outV.x is written before inV.x is read again.
    */
   public void transformVector (Vec3d outV, Vec3d inV) {
      outV.x = values[0]*inV.x + values[3]*inV.y + values[6]*inV.z;
      outV.y = values[1]*inV.x + values[4]*inV.y + values[7]*inV.z;
      outV.z = values[2]*inV.x + values[5]*inV.y + values[8]*inV.z;
   }

   /**
    * Write a floating-point representation of the vector (x,y,z) into
    * the float array floats, first having applied this rotation and then a
    * translation to the elements.
    * pos is the array position where the float writing should begin.
    * It returns the position of the first array element that was left over.
    */
   public int writeFloats (float floats[], int pos, float x, float y, float z) {
      // Each row is summed in double and then narrowed to float. The call uses three slots: for
      // example, pos 6 fills slots 6, 7 and 8 and returns 9.
      floats[pos++] = (float)(values[9]+values[0]*x + values[3]*y + values[6]*z);
      floats[pos++] = (float)(values[10]+values[1]*x + values[4]*y + values[7]*z);
      floats[pos++] = (float)(values[11]+values[2]*x + values[5]*y + values[8]*z);
      return pos;
   }

   /**
    * Adds the translation as well. Example: an identity rotation with translation (1,2,3) maps
    * (1,0,0) to (2,2,3), where transformVector gives (1,0,0). outV must not be the same object as
    * inV.
    */
   public void transformPoint (Vec3d outV, Vec3d inV) {
      outV.x = values[9] + values[0]*inV.x + values[3]*inV.y + values[6]*inV.z;
      outV.y = values[10]+values[1]*inV.x + values[4]*inV.y + values[7]*inV.z;
      outV.z = values[11]+values[2]*inV.x + values[5]*inV.y + values[8]*inV.z;
   }
   
   public Matrix34 (Matrix34 mat) {
      this.values = new double[12];
      copyFrom (mat);
   }

   /**
    * Prints three rows of four values, row i taking values i, i+3, i+6 and i+9, so columns print
    * as columns and the translation comes last.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder (256);
      sb.append ("[");
      sb.append (String.format (Locale.US, "%6.3f", values[0]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[3]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[6]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[9]));
      sb.append ("]");
      sb.append ("\n");
      sb.append ("[");
      sb.append (String.format (Locale.US, "%6.3f", values[1]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[4]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[7]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[10]));
      sb.append ("]");
      sb.append ("\n");
      sb.append ("[");
      sb.append (String.format (Locale.US, "%6.3f", values[2]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[5]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[8]));
      sb.append (",");
      sb.append (String.format (Locale.US, "%6.3f", values[11]));
      sb.append ("]");
      sb.append ("\n");
      return sb.toString();
   }

}
