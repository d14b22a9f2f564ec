/*
 * Holds a mutable pair of doubles that reset, set and copyFrom overwrite in place; toString prints
 * three decimals using a US locale.
 */
package geometry;

import java.util.Locale;

public class Vec2 {
   public double x;
   public double y;

   public Vec2() {
      reset();
   }

   public void reset() {
      this.x = 0.0;
      this.y = 0.0;
   }

   public void set (double x, double y) {
      this.x = x;
      this.y = y;
   }

   public void copyFrom (Vec2 other) {
      this.x = other.x;
      this.y = other.y;
   }

   public String toString() {
      return String.format (Locale.US, "(%5.3f, %5.3f)", this.x, this.y);
   }   
}
