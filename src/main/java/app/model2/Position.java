/*
 * Holds a 2D point that has been divided by scale and shifted by 0.5, together with the scale that
 * was used.
 */
package app.model2;

public class Position
{
    // ---- [public] ----

    public Position(double x, double y, double scale)
    {
        // For example x 10 with scale 4 gives 2.5 + 0.5 = 3.0; a scale of 0 gives infinite or NaN
        // coordinates.
        this.x = (x / scale) + 0.5;
        this.y = (y / scale) + 0.5;
        this.scale = scale;
    }

    // ---------------- model data ----------------

    public final double x;
    public final double y;
    public final double scale;
}
