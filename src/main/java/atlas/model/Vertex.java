/*
 * Mutable 2D position and texture coordinate for one quad corner; the reset methods set the pairs
 * to zero, which TokenLayout uses to clear unused slots.
 */
package atlas.model;

import java.util.Locale;

public class Vertex {
    public double x, y;
    public double u, v;

    public Vertex() {
        reset();
    }

    public void reset() {
        resetPosition();
        resetTexCoord();
    }

    public void resetPosition() {
        x = 0.0f;
        y = 0.0f;
    }

    public void resetTexCoord() {
        u = 0.0f;
        v = 0.0f;
    }

    public void setPosition(double _x, double _y) {
        x = _x;
        y = _y;
    }

    public void setTexCoord(double _u, double _v) {
        u = _u;
        v = _v;
    }

    @Override
    public String toString() {
        // Locale.US keeps the dot as decimal separator whatever the default locale is.
        return String.format(Locale.US, "P(%8.5f,%8.5f)   T(%8.5f,%8.5f)",
            x, y, u, v);
    }
}
