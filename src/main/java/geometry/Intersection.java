package geometry;

/**
 * Result of a hit test. Reset clears hit and sets fraction to NaN, so fraction is meaningful only
 * when hit is true.
 */
public class Intersection {

   public boolean hit;
   public boolean inside;
   public double fraction;

   // intersection point
   public final Vec3d point;

   // first item of the intersected primitive, the origin of a plane for a
   // segment hitting a plane
   public final Vec3d first;

   public final Vec3d third;
   
   // second item of the intersected primitive, the plane's normal for a
   // segment hitting a plane
   public final Vec3d second;

   public final Vec3d fourth;

   public Intersection() {
      this.point = new Vec3d();
      this.first = new Vec3d();
      this.third = new Vec3d();
      this.second = new Vec3d();
      this.fourth = new Vec3d();
      reset();
   }

   public void reset() {
      this.hit = false;
      this.inside = false;
      this.fraction = Double.NaN;
      this.point.reset();
      this.first.reset();
      this.third.reset();
      this.second.reset();
      this.fourth.reset();

   }

   /**
    * Keeps this object's own Vec3d instances and fills them from other's values.
    */
   public void copyFrom (Intersection other) {
      this.hit = other.hit;
      this.inside = other.inside;
      this.fraction = other.fraction;
      this.point.copyFrom (other.point);
      this.first.copyFrom (other.first);
      this.third.copyFrom (other.third);
      this.second.copyFrom (other.second);
      this.fourth.copyFrom (other.fourth);
   } 

}
