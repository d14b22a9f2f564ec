package app.control;

import app.model.ProbeList;
import app.pool.ReusePools;

/**
 * Probe list that also exposes minimum, maximum and average values.
 */
public abstract class BoundedParam extends ProbeList {
    protected final double limit;
    protected double maxValue;
    protected double minValue;
    protected double average;

    protected BoundedParam(RouteOptions options, ReusePools value) {
        limit = options.cellSize;

        // -1.0 marks these values as unset until a subclass assigns them.
        this.minValue = -1.0;
        this.maxValue = -1.0;
        this.average = -1.0;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getAverage() {
        return average;
    }
}
