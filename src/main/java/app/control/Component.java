package app.control;

import app.pool.ReusePools;
import geometry.EulerAngles;

/**
 * Base class for solver participants.
 * It provides the start orientation and scale of the camera.
 */
public abstract class Component {
    /**
     * The same instance is returned on every call, so callers share it.
     */
    protected final EulerAngles orientation;
    protected final int size;
    protected double scale;

    protected Component(RouteOptions options, ReusePools value) {
        // Only the size is kept from the options. The scale starts at 1.0 and nothing here changes
        // it.
        size = options.size;
        orientation = new EulerAngles();
        scale = 1.0;
    }

    /**
     * Returns the start scale of the camera.
     * @return Scale factor.
     */
    public double getScale() {
        return scale;
    }

    /**
     * Returns the start orientation of the camera.
     * @return Shared orientation instance.
     */
    public EulerAngles getOrientation() {
        return orientation;
    }

    /**
     * Returns the navigation mode: 0 none, 1 free, 2 horizontal, 4 twin.
     * @return Navigation mode.
     */
    public abstract int getNavigationMode();
}
