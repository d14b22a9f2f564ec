/*
 * Static helpers on Vec3d values: cross and dot products, length, a weighted sum of two vectors,
 * and normalization in place. Results go into an out parameter or into the argument itself, so no
 * new vectors are created.
 */
package geometry;

public class Vec3Math
{
    /**
     * out must be a different object from u and v, because out.x is overwritten before the
     * following lines read u.x and v.x.
     */
    public static void cross(Vec3d out, Vec3d u, Vec3d v)
    {
        out.x = u.y * v.z - v.y * u.z;
        out.y = u.z * v.x - v.z * u.x;
        out.z = u.x * v.y - u.y * v.x;
    }

    public static double dot(Vec3d u, Vec3d v)
    {
        return (u.x * v.x + u.y * v.y + u.z * v.z);
    }

    public static double length(Vec3d v)
    {
        return Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
    }

    // out = vecA * scaleA + vecB * scaleB.
    public static void linearCombination(Vec3d out, Vec3d vecA, double scaleA, Vec3d vecB, double scaleB)
    {
        // Each component reads only the same component of the inputs, so out may be vecA or vecB.
        out.x = vecA.x * scaleA + vecB.x * scaleB;
        out.y = vecA.y * scaleA + vecB.y * scaleB;
        out.z = vecA.z * scaleA + vecB.z * scaleB;
    }

    // Equalizes length to one unit.
    public static boolean normalize(Vec3d vec)
    {
        double len = Vec3Math.length(vec);
        // Below 1e-10 the vector is zeroed and false is returned rather than dividing; (3,4,0) has
        // length 5 and becomes (0.6,0.8,0).
        if (len < 1.0e-10)
        {
            vec.reset();
            return false;
        }

        vec.x /= len;
        vec.y /= len;
        vec.z /= len;

        return true;
    }
}
