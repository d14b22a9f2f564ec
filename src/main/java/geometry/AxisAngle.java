package geometry;

import java.util.Locale;

/**
 * Rotation in degrees about the unit axis given by axisPolar and axisAzimuth, in
 * SphericalConverter's convention.
 */
public class AxisAngle {
   // polar angle of the axis: 0 = free axis parallel to world z axis,
   // 90 = free axis in world x-y plane
   public double axisPolar;

   // azimuthal angle of the axis: 0 = free axis parallel to world x axis,
   // 90 = free axis parallel to world y axis
   public double axisAzimuth;

   // rotation angle around the free axis
   public double angle;

   public AxisAngle() {
      reset();
   }

   public void reset() {
      this.axisPolar = 0.0;
      this.axisAzimuth = 0.0;
      this.angle = 0.0;
   }

   /**
    * Only the two angle values are copied; the axis object is not kept.
    */
   public void set (SphericalAngles axis, double angle) {
      this.axisPolar = axis.polar;
      this.axisAzimuth = axis.azimuth;
      this.angle = angle;
   }

   public String toString() {
      return String.format (Locale.US, "(%5.3f, %5.3f, %5.3f)", this.axisPolar, this.axisAzimuth, this.angle);
   }   
}
