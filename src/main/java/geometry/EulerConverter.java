/*
 * Converts between EulerAngles in degrees and the rotation part of a Matrix34. toMatrix multiplies
 * three single-axis rotations: yaw about z, times pitch about x, times roll about z. fromMatrix
 * reads pitch from the z axis column, and yaw and roll from the line of nodes. Temporaries are
 * borrowed from reusePools and given back before returning.
 */
package geometry;

import app.pool.PoolItem;
import app.pool.ReusePools;

public class EulerConverter {
   /**
    * Expects an orthonormal rotation part and ignores the translation. Pitch comes from acos, so
    * it lies in 0..180, and a negative pitch passed to toMatrix comes back as a different triple
    * for the same rotation.
    */
   public static void fromMatrix (EulerAngles euler, Matrix34 mat, ReusePools reusePools) {
      PoolItem<Vec3d> tmp0Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp1Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp2Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp3Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp4Ref = reusePools.vectorPool.acquire();
      Vec3d X = tmp0Ref.get();
      Vec3d Z = tmp1Ref.get();
      Vec3d Y = tmp2Ref.get();
      Vec3d N = tmp3Ref.get();
      Vec3d N2 = tmp4Ref.get();
      mat.getXAxis (X);
      mat.getZAxis (Z);
      double pitch = 180*Math.acos(Z.z)/Math.PI;
      boolean gimbalLock = false;
      // At pitch 0 or 180 (within 1e-12), yaw and roll turn about the same axis. The whole turn
      // therefore goes into yaw, read from the x axis column, and roll is set to 0.
      if (Math.abs (0-pitch) < 1e-12) {
         gimbalLock = true;
         euler.set (180*Math.atan2 (X.y, X.x)/Math.PI, pitch, 0);
      }
      if (!gimbalLock && Math.abs (180-pitch) < 1e-12) {
         gimbalLock = true;
         euler.set (180*Math.atan2 (X.y, X.x)/Math.PI, pitch, 0);
      }
      if (!gimbalLock) {
         // Y here holds the world z axis. Example: yaw 30, pitch 90 and roll 0 give Z = (0.5,
         // -0.866, 0) and N = (0.866, 0.5, 0), so yaw = atan2(0.5, 0.866) = 30.
         Y.set (0, 0, 1);

         // N is the "line of nodes", N2 is orthogonal to N
         Vec3Math.cross (N, Y, Z);         
         Vec3Math.cross (N2, Z, N);
         double yaw = 180*Math.atan2 (N.y, N.x)/Math.PI;

         // roll calculated relative to N axis
         double numerator = Vec3Math.dot (N, X);
         double denominator = Vec3Math.dot (N2, X);
         // N and N2 are not normalized, but both have length sin(pitch), a positive factor that
         // atan2 cancels.
         double roll = 180*Math.atan2 (denominator, numerator)/Math.PI;

         euler.set (yaw, pitch, roll);
      }

      reusePools.vectorPool.release (tmp0Ref);
      reusePools.vectorPool.release (tmp1Ref);
      reusePools.vectorPool.release (tmp2Ref);
      reusePools.vectorPool.release (tmp3Ref);
      reusePools.vectorPool.release (tmp4Ref);
   }

   public static void toMatrix (Matrix34 mat, EulerAngles euler, ReusePools reusePools) {

      mat.setIdentity();
      PoolItem<Matrix34> tmp0Ref = reusePools.matrixPool.acquire();
      PoolItem<Matrix34> tmp1Ref = reusePools.matrixPool.acquire();
      PoolItem<Matrix34> tmp2Ref = reusePools.matrixPool.acquire();
      PoolItem<Matrix34> tmp3Ref = reusePools.matrixPool.acquire();
      Matrix34 yawMat = tmp0Ref.get();
      Matrix34 pitchMat = tmp1Ref.get();
      Matrix34 rollMat = tmp2Ref.get();
      Matrix34 tmp = tmp3Ref.get();
      {
         // create rotation about z
         double cosYaw = Math.cos(Math.PI*euler.yaw/180.0);
         double sinYaw = Math.sin(Math.PI*euler.yaw/180.0);
         yawMat.setIdentity();
         yawMat.setXAxis (cosYaw, sinYaw, 0);
         yawMat.setYAxis (-sinYaw, cosYaw, 0);
      }
      {
         // create rotation about x
         double cosPitch = Math.cos(Math.PI*euler.pitch/180.0);
         double sinPitch = Math.sin(Math.PI*euler.pitch/180.0);
         pitchMat.setIdentity();
         pitchMat.setYAxis (0, cosPitch, sinPitch);
         pitchMat.setZAxis (0, -sinPitch, cosPitch);
      }
      {
         // create rotation about z
         double cosRoll = Math.cos(Math.PI*euler.roll/180.0);
         double sinRoll = Math.sin(Math.PI*euler.roll/180.0);
         rollMat.setIdentity();
         rollMat.setXAxis (cosRoll, sinRoll, 0);
         rollMat.setYAxis (-sinRoll, cosRoll, 0);
      }
      // construct final matrix as product of roll, then pitch, then yaw:
      MatrixMath.multiply (tmp, pitchMat, rollMat, reusePools);
      MatrixMath.multiply (mat, yawMat, tmp, reusePools);

      reusePools.matrixPool.release (tmp0Ref);
      reusePools.matrixPool.release (tmp1Ref);
      reusePools.matrixPool.release (tmp2Ref);
      reusePools.matrixPool.release (tmp3Ref);
   }
}
