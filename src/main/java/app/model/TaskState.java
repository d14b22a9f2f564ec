package app.model;

/** Holds the current mode with its start and target locations. */
public class TaskState
{
    // Modes
    public enum Mode
    {
      IDLE, NAVIGATE, OPERATE
    }

    // State
    private Mode mode;
    private double startX;
    private double startY;
    private double targetX;
    private double targetY;

    /** Constructs the object in mode IDLE. */
    public TaskState()
    {
        reset();
    }

    /** Sets to mode IDLE.*/
    public void reset()
    {
        // NaN coordinates mean nothing is stored; stop from a non-idle mode keeps them instead.
        mode = Mode.IDLE;
        startX = Double.NaN;
        startY = Double.NaN;
        targetX = Double.NaN;
        targetY = Double.NaN;
    }

    /** Returns the mode. */
    public Mode getMode()
    {
        return mode;
    }

    /** Returns target X coordinate. */
    public double getTargetX()
    {
        return targetX;
    }

    /** Returns start X coordinate. */
    public double getStartX()
    {
        return startX;
    }

    /** Returns target Y coordinate. */
    public double getTargetY()
    {
        return targetY;
    }

    /** Returns start Y coordinate. */
    public double getStartY()
    {
        return startY;
    }

    /** Sets the mode and the start location; the target starts at the start location. */
    public void start(double x, double y, Mode m)
    {
        // store data
        mode = m;
        startX = x;
        startY = y;
        // The target equals the start until updateTarget or stop moves it.
        targetX = x;
        targetY = y;
    }

    /** Stops the current mode. */
    public Mode stop(double x, double y)
    {
        // remember mode
        Mode ret = mode;

        // check mode
        if (ret == Mode.IDLE)
        {
            reset();
            return ret;
        }

        // update mode
        mode = Mode.IDLE;
        targetX = x;
        targetY = y;
        return ret;
    }

    /** Updates the target location. */
    public void updateTarget(double x, double y)
    {
        // check mode
        if (mode == Mode.IDLE)
        {
            reset();
            return;
        }

        // set the targets
        targetX = x;
        targetY = y;
    }
}
