/*
 * Mutable triple of doubles, zeroed by the default constructor and by reset and overwritten in
 * place by set and copyFrom; Vec3Math works on it and Vertex.setPosition reads it.
 */
package geometry;

import java.util.Locale;

public class Vec3d
{
    public double x;
    public double y;
    public double z;

    public Vec3d()
    {
        this.reset();
    }

    public void reset()
    {
        this.x = 0.0;
        this.y = 0.0;
        this.z = 0.0;
    }

    public void set(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void copyFrom(Vec3d other)
    {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    @Override
    public String toString()
    {
        // Each component is eight characters wide with five decimals, and Locale.US forces a dot
        // separator, e.g. ( 1.50000, 0.00000,-2.00000).
        return String.format(Locale.US, "(%8.5f,%8.5f,%8.5f)", this.x, this.y, this.z);
    }

    public Vec3d(double x, double y, double z)
    {
        this.set(x, y, z);
    }
}
