/*
 * Composes and inverts Matrix34 transforms through the matrix's own column and transform methods.
 * Temporaries are borrowed from reusePools and released before returning.
 */
package geometry;

import app.pool.PoolItem;
import app.pool.ReusePools;

public class MatrixMath {

   /**
    * Sets out to mat1 times mat2, so applying out equals applying mat2 and then mat1. out is
    * cleared first, so it must be a different object from both inputs.
    */
   public static void multiply (
      Matrix34 out, Matrix34 mat1, Matrix34 mat2, ReusePools reusePools) {

      out.setIdentity();

      PoolItem<Vec3d> tmp0Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp1Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp2Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp3Ref = reusePools.vectorPool.acquire();
      
      Vec3d translation = tmp0Ref.get(); 
      Vec3d temp = tmp1Ref.get();    
      Vec3d tempo = tmp2Ref.get();    
      Vec3d pos = tmp3Ref.get();

      {
         mat1.getTranslation (translation);
         mat2.getTranslation (tempo);
         // The translation is mat1's rotation applied to mat2's translation, plus mat1's
         // translation. Each axis column below is mat1's rotation applied to the matching column
         // of mat2.
         mat1.transformVector (temp, tempo);
         out.setTranslation (translation.x+temp.x, translation.y+temp.y, translation.z+temp.z);

         mat2.getXAxis (tempo);
         mat1.transformVector (pos, tempo);
         out.setXAxisVec (pos);

         mat2.getYAxis (tempo);
         mat1.transformVector (pos, tempo);
         out.setYAxisVec (pos);

         mat2.getZAxis (tempo);
         mat1.transformVector (pos, tempo);
         out.setZAxisVec (pos);
      }

      reusePools.vectorPool.release (tmp0Ref);
      reusePools.vectorPool.release (tmp1Ref);
      reusePools.vectorPool.release (tmp2Ref);
      reusePools.vectorPool.release (tmp3Ref);
   }
   
   /**
    * Assumes an orthonormal rotation part, whose transpose is its inverse. out must be a different
    * object from mat.
    */
   public static void invert (Matrix34 out, Matrix34 mat, ReusePools reusePools) {

      out.setIdentity();

      PoolItem<Vec3d> tmp0Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp1Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp2Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp3Ref = reusePools.vectorPool.acquire();
      PoolItem<Vec3d> tmp4Ref = reusePools.vectorPool.acquire();
      
      Vec3d xx = tmp0Ref.get();    
      Vec3d yy = tmp1Ref.get();    
      Vec3d zz = tmp2Ref.get();
      Vec3d p = tmp3Ref.get();
      Vec3d temp = tmp4Ref.get();

      {
         // get the rotation
         mat.getXAxis (xx);
         mat.getYAxis (yy);
         mat.getZAxis (zz);
         // translation
         mat.getTranslation (p);
         // invert rotation
         out.setXAxis (xx.x, yy.x, zz.x);
         out.setYAxis (xx.y, yy.y, zz.y);
         out.setZAxis (xx.z, yy.z, zz.z);
         // invert translation
         out.transformPoint (temp, p);
         out.setTranslation (-temp.x, -temp.y, -temp.z);
      }

      reusePools.vectorPool.release (tmp0Ref);
      reusePools.vectorPool.release (tmp1Ref);
      reusePools.vectorPool.release (tmp2Ref);
      reusePools.vectorPool.release (tmp3Ref);
      reusePools.vectorPool.release (tmp4Ref);
   }


}
