/*
 * Converts between SphericalAngles in degrees and Cartesian vectors, taking the polar angle from
 * the z component and the azimuth from x and y.
 */
package geometry;

public class SphericalConverter {
   public static void fromVector (SphericalAngles spherical, Vec3d vec) {
      double len = Vec3Math.length(vec);
      // A near-zero vector maps to (0, 0), the direction along +z.
      if (len < 1e-16) {
         spherical.set (0.0, 0.0);
         return;
      }
      double normalizedX = vec.x / len;
      double normalizedY = vec.y / len;
      double normalizedZ = vec.z / len;

      // Calculate the polar angle
      double polar = Math.acos(Math.max(-1.0, Math.min(1.0, normalizedZ)));
      polar = 180 * polar / Math.PI;

      // Calculate the azimuthal angle in the x-y plane
      double azimuth = 0.0;
      // On the z axis the azimuth is undefined and stays 0. Example: (0,1,0) gives polar 90 and
      // azimuth 90.
      if (Math.sqrt(normalizedX * normalizedX + normalizedY * normalizedY) > 1e-16) {
         azimuth = 180 * Math.atan2 (normalizedY, normalizedX) / Math.PI;
      }
      // atan2 yields [-180, 180], so these adjustments do not normally apply
      if (azimuth > 180) {
         azimuth -= 180;
      }
      if (azimuth < -180) {
         azimuth += 180;
      }     
      spherical.set (polar, azimuth);
   }

   public static void toVector (Vec3d vec, SphericalAngles spherical) {
      toVectorScaled (vec, spherical, 1.0);
   }

   /**
    * scale sets the output length; the angles alone give a unit vector, so toVector passes 1.0.
    */
   public static void toVectorScaled (Vec3d vec, SphericalAngles spherical, double scale) {
      double cosPolar = Math.cos(Math.PI * spherical.polar/180.0);
      double sinPolar = Math.sin(Math.PI * spherical.polar/180.0);
      double cosAzimuth = Math.cos(Math.PI * spherical.azimuth/180.0);
      double sinAzimuth = Math.sin(Math.PI * spherical.azimuth/180.0);
      
      double x = cosAzimuth * sinPolar * scale;
      double y = sinAzimuth * sinPolar * scale;
      double z = cosPolar * scale;
      vec.set (x, y, z);
   }

}
