/*
 * Holds a start point, a unit direction and a length as setSegment fills them. After reset the
 * length is -1, which makes intersectPlane miss every plane.
 */
package geometry;

public class Segment {

   public final Vec3d start;
   public final Vec3d direction;
   public double length;

   public Segment() {
      this.start = new Vec3d();
      this.direction = new Vec3d();
      reset();
   }

   public void reset() {
      this.start.reset();
      this.direction.reset();
      this.length = -1;
   }

   public String toString () {
      return this.start.toString() + " -> " + this.direction.toString() + " (" + this.length + ")";
   }
}
