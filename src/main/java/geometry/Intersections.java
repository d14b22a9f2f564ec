/*
 * Geometric tests built on Segment values: the distance from a matrix's translation to a segment's
 * line, point-to-point tolerance checks, a half-space test against a list of plane normals, and a
 * segment-plane hit that fills an Intersection. setSegment builds the unit-direction segments
 * these methods expect.
 */
package geometry;

import app.pool.PoolItem;
import app.pool.ReusePools;
import java.util.ArrayList;

public class Intersections {

   /**
    * Measures to the infinite line, not clamped to the segment's ends, and needs a unit direction.
    * Example: start at the origin, direction (1,0,0) and point (3,4,0) give dotProd 3, vecLen 5
    * and a distance of 4.
    */
   public static double perpendicularDistance (
      Segment seg, Matrix34 mat, ReusePools reusePools) {

      PoolItem<Vec3d> tmpRef = reusePools.vectorPool.acquire();
      
      Vec3d pointRelOnSeg = tmpRef.get();
      // vector connecting segment start to point
      mat.getTranslation (pointRelOnSeg);
      pointRelOnSeg.x -= seg.start.x;
      pointRelOnSeg.y -= seg.start.y;
      pointRelOnSeg.z -= seg.start.z;

      // projection of pointRelSeg onto normalized segment direction,
      // and perpendicular distance
      double dotProd = Vec3Math.dot (seg.direction, pointRelOnSeg);
      double vecLen = Vec3Math.length(pointRelOnSeg);
      // The max with 0 keeps rounding from passing a tiny negative value to sqrt.
      double perpDist = Math.sqrt (Math.max (0, vecLen*vecLen - dotProd*dotProd));

      reusePools.vectorPool.release (tmpRef);
      
      return perpDist;
   }

   
   public static boolean isWithin (Vec3d v0, Vec3d v1, double tol) {
      double dx = v0.x - v1.x;
      double dy = v0.y - v1.y;
      double dz = v0.z - v1.z;
      return Math.sqrt (dx*dx + dy*dy + dz*dz) < tol;      
   }

   /**
    * Unlike isWithin, a distance equal to tol passes, and so does a NaN distance, because any
    * comparison with NaN is false.
    */
   public static boolean isWithinInclusive (Vec3d v0, Vec3d v1, double tol) {
      double dx = v0.x - v1.x;
      double dy = v0.y - v1.y;
      double dz = v0.z - v1.z;
      return !(Math.sqrt (dx*dx + dy*dy + dz*dz) > tol);
   }

   public static boolean isWithinAllPlanes (
      Vec3d p, Vec3d o, ArrayList<Vec3d> normals, ReusePools reusePools) {
      
      PoolItem<Vec3d> tmpRef = reusePools.vectorPool.acquire();  
      Vec3d delta = tmpRef.get();
      delta.set (p.x - o.x, p.y - o.y, p.z - o.z);
      boolean allWithin = true;
      int numPlanes = normals.size();
      for (int i = 0; i < numPlanes; i++) {
         double dotProd = Vec3Math.dot (delta, normals.get(i));
         // The point passes while each projection is at most 1.001. An empty list passes, and the
         // first failing plane ends the loop.
         if (dotProd > 1.001) {
            allWithin = false;
         }
         if (!allWithin) {
            break;
         }
      }

      reusePools.vectorPool.release(tmpRef);
      return allWithin;
   }   

   public static void intersectPlane (
      Intersection intersection, Segment segment,
      Vec3d orig, Vec3d normal, ReusePools reusePools) {

      // Resetting first means a miss leaves hit false and fraction NaN.
      intersection.reset();

      PoolItem<Vec3d> tmpRef = reusePools.vectorPool.acquire();      
      Vec3d temp = tmpRef.get();
      
      // get vector from segment origin to plane origin
      temp.x = orig.x - segment.start.x;
      temp.y = orig.y - segment.start.y;
      temp.z = orig.z - segment.start.z;

      // distance t along the segment direction at which the plane is hit,
      // t = B/A, or -1 when the segment runs parallel to the plane
      double B = Vec3Math.dot (normal, temp);
      double A = Vec3Math.dot (normal, segment.direction);
      double t = Math.abs(A) > 1e-8 ? B/A : -1;
      // A hit counts from 0 up to, but not including, length; the normal's sign does not matter
      // because it divides out of B/A. Example: start (0,0,0), direction (0,0,1), length 10 and a
      // plane at (0,0,4) with normal (0,0,1) give t 4 and fraction 0.4.
      if (t >= 0 && t < segment.length) {

         // the intersection point is segment.start + (t * segment.direction)
         double x = segment.start.x + segment.direction.x * t;
         double y = segment.start.y + segment.direction.y * t;
         double z = segment.start.z + segment.direction.z * t;

         intersection.hit = true;
         intersection.fraction = t / segment.length;
         intersection.point.set (x, y, z);
         intersection.first.copyFrom (orig);
         intersection.second.copyFrom (normal);
      }
      reusePools.vectorPool.release (tmpRef);
   }

   public static void setSegment (Segment seg, Vec3d p0, Vec3d p1) {
      seg.reset();
      seg.start.copyFrom (p0);
      Vec3Math.linearCombination (seg.direction, p1, 1, p0, -1);
      // The length is read before the direction is normalized in place.
      seg.length = Vec3Math.length(seg.direction);
      Vec3Math.normalize (seg.direction);
   }
}
