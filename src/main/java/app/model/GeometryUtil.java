/*
 * Builds a pose from Euler angles and a distance: after the rotation is set, the offset (0, 0,
 * distance) is passed through the matrix and the result becomes the translation, placing the pose
 * along its own z axis. The two pooled vectors it borrows are released before returning.
 */
package app.model;

import app.pool.PoolItem;
import app.pool.ReusePools;
import geometry.EulerAngles;
import geometry.EulerConverter;
import geometry.Matrix34;
import geometry.Vec3d;

public class GeometryUtil
{
    public static void sweepCircle(final Matrix34 matrix34, final double distance, final EulerAngles eulerAngles, final ReusePools reusePools) {
        matrix34.setIdentity();
        EulerConverter.toMatrix(matrix34, eulerAngles, reusePools);
        final PoolItem<Vec3d> offsetItem = reusePools.vectorPool.acquire();
        final PoolItem<Vec3d> pointItem = reusePools.vectorPool.acquire();
        final Vec3d offset = offsetItem.get();
        final Vec3d point = pointItem.get();
        offset.set(0.0, 0.0, distance);
        matrix34.transformPoint(point, offset);
        matrix34.setTranslationVec(point);
        reusePools.vectorPool.release(offsetItem);
        reusePools.vectorPool.release(pointItem);
    }
}
