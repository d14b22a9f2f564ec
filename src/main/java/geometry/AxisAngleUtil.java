/*
 * Builds a rotation matrix from an AxisAngle given in degrees. The axis angles become a unit
 * vector through SphericalConverter, and the rotation about that vector is written by Rodrigues'
 * formula as the three axis columns of a Matrix34 whose translation stays zero. Five temporaries
 * are borrowed from reusePools and given back at the end.
 */
package geometry;

import app.pool.PoolItem;
import app.pool.ReusePools;

public class AxisAngleUtil {

   public static void toMatrix (Matrix34 mat, AxisAngle axisAngle, ReusePools reusePools) {
      mat.setIdentity();

      PoolItem<SphericalAngles> tmp0Ref = reusePools.axisPool.acquire();
      PoolItem<Vec3d> tmp1Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp2Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp3Ref = reusePools.vectorPool.acquire();      
      PoolItem<Vec3d> tmp4Ref = reusePools.vectorPool.acquire();

      SphericalAngles axisAngles = tmp0Ref.get();
      Vec3d free = tmp1Ref.get();
      Vec3d free_sq = tmp2Ref.get();
      Vec3d free_n = tmp3Ref.get();
      Vec3d free_n2 = tmp4Ref.get();

      axisAngles.set (axisAngle.axisPolar, axisAngle.axisAzimuth);
      SphericalConverter.toVector (free, axisAngles);

      double rx = free.x;
      double ry = free.y;
      double rz = free.z;
      // Converts degrees to radians. Example: axis polar 0 gives free = (0,0,1), and angle 90
      // gives costh 0 and sinth 1, so the columns are (0,1,0), (-1,0,0) and (0,0,1), which turns x
      // onto y.
      double costh = Math.cos (Math.PI*axisAngle.angle/180);
      double sinth = Math.sin (Math.PI*axisAngle.angle/180);
      double omc = 1-costh;
      
      double rxry_omc = rx*ry*omc;
      double rz_s = rz*sinth;
      double rxrz_omc = rx*rz*omc;
      double ry_s = ry*sinth;
      free_n.set (rx*rx*omc + costh  , rxry_omc + rz_s,     rxrz_omc - ry_s);
      free_n2.set (rxry_omc - rz_s,   ry*ry*omc + costh,    rz*ry*omc + rx*sinth);
      free_sq.set (rxrz_omc + ry_s,   rz*ry*omc - rx*sinth, rz*rz*omc + costh);                  

      // Each vector fills a column, so the earlier setIdentity leaves the translation at zero.
      mat.setXAxisVec (free_n);
      mat.setYAxisVec (free_n2);
      mat.setZAxisVec (free_sq);

      
      reusePools.axisPool.release (tmp0Ref);
      reusePools.vectorPool.release (tmp1Ref);
      reusePools.vectorPool.release (tmp2Ref);
      reusePools.vectorPool.release (tmp3Ref);
      reusePools.vectorPool.release (tmp4Ref);
   }

}
