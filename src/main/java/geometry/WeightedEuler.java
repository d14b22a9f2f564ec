/*
 * Pairs EulerAngles with a weight; reset restores weight 1.0 and zero angles in place, on the same
 * final euler object.
 */
package geometry;

import java.util.Locale;

public class WeightedEuler {
   public double weight;
   public final EulerAngles euler;

   public WeightedEuler() {
      this.euler = new EulerAngles();
      reset();
   }

   public void reset() {
      this.weight = 1.0;
      this.euler.reset();
   }

   public String toString() {
      return String.format (Locale.US, "%5.3f => ", this.weight) + this.euler.toString ();
   }   
}
