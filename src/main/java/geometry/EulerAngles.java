/*
 * Holds yaw, pitch and roll in degrees; EulerConverter turns them into a rotation by roll about z,
 * then pitch about x, then yaw about z.
 */
package geometry;

import java.util.Locale;

public class EulerAngles {
   public double yaw;
   public double pitch;
   public double roll;

   public EulerAngles() {
      reset();
   }

   /**
    * All-zero angles make EulerConverter.toMatrix produce the identity matrix.
    */
   public void reset() {
      this.yaw = 0.0;
      this.pitch = 0.0;
      this.roll = 0.0;
   }

   public void set (double yaw, double pitch, double roll) {
      this.yaw = yaw;
      this.pitch = pitch;
      this.roll = roll;
   }

   public void copyFrom (EulerAngles other) {
      this.yaw = other.yaw;
      this.pitch = other.pitch;
      this.roll = other.roll;      
   }

   public String toString() {
      return String.format (Locale.US, "(%5.3f, %5.3f, %5.3f)", this.yaw, this.pitch, this.roll);
   }   

   public EulerAngles (double yaw, double pitch, double roll) {
      set (yaw, pitch, roll);
   }
}
