package app.control;

import app.pool.ReusePools;
import geometry.EulerAngles;

/**
 * Base class for solver participants.
 * It provides a buffer and a weighting scalar.
 */
public abstract class Component {
    /**
     * The same instance is returned on every call, so callers share it.
     */
    protected final EulerAngles buffer;
    protected final int count;
    protected double weight;

    protected Component(RouteOptions options, ReusePools value) {
        // Only the size is kept from the options. The weight starts at 1.0 and nothing here changes
        // it.
        count = options.size;
        buffer = new EulerAngles();
        weight = 1.0;
    }

    /**
     * Returns the weight factor of this participant.
     * @return Weight factor.
     */
    public double getWeight() {
        return weight;
    }

    /**
     * Returns the buffer owned by this participant.
     * @return Shared buffer instance.
     */
    public EulerAngles getBuffer() {
        return buffer;
    }

    /**
     * Returns the size of this participant.
     * @return Size.
     */
    public abstract int getSize();
}
