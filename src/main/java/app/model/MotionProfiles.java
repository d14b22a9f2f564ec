package app.model;

import app.pool.PoolItem;
import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.AxisAngle;
import geometry.AxisAngleUtil;
import geometry.Matrix34;
import geometry.SphericalAngles;
import geometry.SphericalConverter;
import geometry.Vec3d;
import geometry.Vec3Math;

/** Motion profiles and helpers that map movements in a plane to rotations. */
public class MotionProfiles
{
    /**
     * Returns the standard motion profile for x.
     */
    public static double profile(double x)
    {
        return circularProfile(x);
    }

    /**
     * Returns the circular motion profile: {@code sqrt(1 - x^2)} for {@code |x| < 0.9}, a decaying tail beyond.
     */
    public static double circularProfile(double x)
    {
        // Inside the disc, right^2 + up^2 + z^2 equals viewSize^2, so the point is already on the
        // sphere. At x = 0.9 the curve gives about 0.436 and the tail gives 0.9 / 2 = 0.45, a
        // small jump.
        if (Math.abs(x) < 0.9) // profile most of the distance with this
            return Math.sqrt(1.0 - x * x);
        // The tail stays positive and falls as 1/x^4; for example x = 1.8 gives 0.59049 / 10.4976
        // / 2, about 0.0281.
        double g = Math.pow(0.9, 5.0); // c^5
        double h = Math.sqrt(4.0);
        double result = g / Math.pow(x, 4.0); // c^5 / x^4
        return result / h;
    }

    /** Sets the vector to the point on the sphere with radius viewSize above the given offsets in the plane. */
    public static void moveInPlane(Vec3d local, double sizeAlongRight, double sizeAlongUp, double viewSize)
    {
        local.reset();
        // For example right 3, up 4 and viewSize 10 give x = 0.5 and z of about 8.66, already
        // length 10; normalizing changes only points in the tail.
        double sizeAlongView = profile(Math.sqrt(sizeAlongRight * sizeAlongRight + sizeAlongUp * sizeAlongUp)
            / viewSize);
        local.set(sizeAlongRight, sizeAlongUp, viewSize * sizeAlongView);
        if (!Vec3Math.normalize(local))
            ErrorReporter.fail();
        local.x *= viewSize;
        local.y *= viewSize;
        local.z *= viewSize;
    }

    /** Sets the vector to the point on the sphere with radius viewSize above the given offset along the X axis. */
    public static void moveAlongX(Vec3d local, double size, double eyeRayLength, double viewSize)
    {
        local.reset();
        double sizeAlongView = profile(Math.abs(size) / viewSize);
        // Only the X offset shapes the point; y is always 0 and eyeRayLength is not read.
        local.set(size, 0.0, viewSize * sizeAlongView);
        if (!Vec3Math.normalize(local))
            ErrorReporter.fail();
        local.x *= viewSize;
        local.y *= viewSize;
        local.z *= viewSize;
    }

    /** Sets the vector to the point on the sphere with radius viewSize above the given offset along the Y axis. */
    public static void moveAlongY(Vec3d local, double eyeRayLength, double up, double viewSize)
    {
        local.reset();
        double sizeAlongView = profile(Math.abs(up) / viewSize);
        // Only up shapes the point; the first offset argument is not read and x is always 0.
        local.set(0.0, up, viewSize * sizeAlongView);
        if (!Vec3Math.normalize(local))
            ErrorReporter.fail();
        local.x *= viewSize;
        local.y *= viewSize;
        local.z *= viewSize;
    }

    /**
     * Calculates a transform that aligns {@code start} with {@code end} as close as possible and place it in
     * {@code local}.
     */
    public static void alignAngle(Matrix34 local, Vec3d start, Vec3d end, AxisAngle intermediate, ReusePools pool)
    {
        local.setIdentity();
        PoolItem<Vec3d> vecObject = pool.vectorPool.acquire();
        PoolItem<SphericalAngles> angleObject = pool.axisPool.acquire();
        Vec3d vector = vecObject.get();
        SphericalAngles angle = angleObject.get();
        Vec3Math.cross(vector, start, end);
        // Parallel, opposite or zero-length inputs give a near-zero cross product and leave local
        // as identity.
        boolean move = Vec3Math.length(vector) >= 1e-8;
        if (move)
        {
            double a = Vec3Math.dot(start, end) / Vec3Math.length(start) / Vec3Math.length(end);
            SphericalConverter.fromVector(angle, vector);
            // The extent is passed in degrees.
            double extent = Math.acos(a) * 180.0 / Math.PI;
            intermediate.set(angle, extent);
            AxisAngleUtil.toMatrix(local, intermediate, pool);
        }
        // Both pool items are released on either branch.
        pool.vectorPool.release(vecObject);
        pool.axisPool.release(angleObject);
    }
}
