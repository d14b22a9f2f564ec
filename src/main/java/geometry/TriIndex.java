/*
 * Holds three int indices named first, second and third, which are set, copied or reset in place.
 */
package geometry;

import java.util.Locale;

public class TriIndex {
   public int first;
   public int second;
   public int third;

   public TriIndex() {
      reset();
   }

   public void reset() {
      // -1 lies outside the index range of any array.
      this.first = -1;
      this.second = -1;
      this.third = -1;
   }

   public void set (int first, int second, int third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public void copyFrom (TriIndex other) {
      this.first = other.first;
      this.second = other.second;
      this.third = other.third;
   } 

   public String toString() {
      return String.format (Locale.US, "(%d,%d,%d)", this.first, this.second, this.third);
   }

}
