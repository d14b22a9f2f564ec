/*
 * Mutable pair of int coordinates that starts at -1 in each component through reset, with set and
 * copyFrom overwriting both values in place.
 */
package geometry;

import java.util.Locale;

public class Vec2i
{
    public int x;
    public int y;

    public Vec2i()
    {
        this.reset();
    }

    public void reset()
    {
        this.x = -1;
        this.y = -1;
    }

    public void set(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void copyFrom(Vec2i other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    @Override
    public String toString()
    {
        // Locale.US keeps the digits fixed whatever the default locale is, giving output such as
        // (3,-1).
        return String.format(Locale.US, "(%d,%d)", this.x, this.y);
    }

    public Vec2i(int x, int y)
    {
        this.set(x, y);
    }
}
