package app.control;

import app.model.ProbeList;
import app.pool.ReusePools;

/**
 * Probe list that also exposes the cell size and the minimum, maximum and middle radius around
 * its cells.
 */
public abstract class BoundedParam extends ProbeList {
    protected final double cellSize;
    protected double maxRadius;
    protected double minRadius;
    protected double radius;

    protected BoundedParam(RouteOptions options, ReusePools value) {
        cellSize = options.cellSize;

        // -1.0 marks these values as unset until a subclass assigns them.
        this.minRadius = -1.0;
        this.maxRadius = -1.0;
        this.radius = -1.0;
    }

    public double getMinRadius() {
        return minRadius;
    }

    public double getMaxRadius() {
        return maxRadius;
    }

    public double getRadius() {
        return radius;
    }
}
