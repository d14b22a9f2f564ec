/*
 * Compares two Vec3i component by component, returning false at the first differing one.
 */
package geometry;

public class Vec3iEquality
{
    public static boolean areEqual(Vec3i a, Vec3i b)
    {
        if (a.x != b.x)
            return false;

        if (a.y != b.y)
            return false;

        return a.z == b.z;
    }
}
