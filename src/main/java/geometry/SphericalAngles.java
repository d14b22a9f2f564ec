package geometry;

import java.util.Locale;

/**
 * A direction given as two angles in degrees, as SphericalConverter converts them with PI/180.
 */
public class SphericalAngles {
   // polar angle: 0 = along +z, 90 = in the x-y plane, 180 = along -z
   public double polar;

   // azimuthal angle in the x-y plane, measured from the x axis towards the y axis
   public double azimuth;

   public SphericalAngles() {
      reset();
   }

   public void reset() {
      this.polar = 0.0;
      this.azimuth = 0.0;
   }

   public void set(double p, double a) {
      this.polar = p;
      this.azimuth = a;
   }

   public String toString() {
      // Locale.US keeps the decimal separator a dot whatever the default locale is.
      return String.format (Locale.US, "(%5.3f, %5.3f)", this.polar, this.azimuth);
   }

   public SphericalAngles(double polar, double azimuth) {
      set (polar, azimuth);
   }
}
