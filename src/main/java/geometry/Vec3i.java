/*
 * Mutable triple of ints that starts at -1 in each component through reset; set, copyFrom and the
 * copying constructor overwrite all three in place.
 */
package geometry;

import java.util.Locale;

public class Vec3i
{
    public int x;
    public int y;
    public int z;

    public Vec3i()
    {
        this.reset();
    }

    public void reset()
    {
        this.x = -1;
        this.y = -1;
        this.z = -1;
    }

    public void set(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(Vec3i other)
    {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    @Override
    public String toString()
    {
        return String.format(Locale.US, "(%d,%d,%d)", this.x, this.y, this.z);
    }

    /**
     * Copies the three values, so later changes to other do not affect this instance.
     */
    public Vec3i(Vec3i other)
    {
        this.copyFrom(other);
    }

    public Vec3i(int x, int y, int z)
    {
        this.set(x, y, z);
    }
}
