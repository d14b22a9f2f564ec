package app.model;

/** Tracks the distance between two points from one update to the next. */
public class PoseTracker
{
    // State
    private boolean valid;
    /**
     * prev* hold the pose as of the last ratio call and curr* the latest update; start fills both
     * with the same values.
     */
    private double prevX1;
    private double prevY1;
    private double prevX2;
    private double prevY2;
    private double currX1;
    private double currY1;
    private double currX2;
    private double currY2;

    /** Constructs the object in invalid state. */
    public PoseTracker()
    {
        reset();
    }

    /** Sets to invalid state. */
    public void reset()
    {
        valid = false;
        prevX1 = Double.NaN;
        prevY1 = Double.NaN;
        prevX2 = Double.NaN;
        prevY2 = Double.NaN;
        currX1 = Double.NaN;
        currY1 = Double.NaN;
        currX2 = Double.NaN;
        currY2 = Double.NaN;
    }

    /**
     * Returns the increase of scale of the current pose compared to the previous pose and makes the current pose the
     * previous one.
     */
    public double ratio(double unit)
    {
        // Any NaN field or an unstarted tracker returns 1, meaning no change in scale.
        if (!isValid())
            return 1;

        // calculate previous and current distance
        double prevDx = prevX1 - prevX2;
        double prevDy = prevY1 - prevY2;
        double currDx = currX1 - currX2;
        double currDy = currY1 - currY2;

        // set current to previous
        prevX1 = currX1;
        prevY1 = currY1;
        prevX2 = currX2;
        prevY2 = currY2;

        // calc ratio
        double prevDiff = Math.sqrt(prevDx * prevDx + prevDy * prevDy);
        double currDiff = Math.sqrt(currDx * currDx + currDy * currDy);
        // Adding 1 keeps each term at least 1 for a positive unit, so a zero distance
        // does not divide by zero. For example, distances 10 and 20 with height 10 give (2 + 1) /
        // (1 + 1) = 1.5.
        prevDiff = prevDiff / unit + 1.0;
        currDiff = currDiff / unit + 1.0;

        return currDiff / prevDiff;
    }

    /** Indicates whether there have been no invalid entries. */
    public boolean isValid()
    {
        if (!valid)
            return false;
        if (Double.isNaN(prevX1))
            return false;
        if (Double.isNaN(prevY1))
            return false;
        if (Double.isNaN(prevX2))
            return false;
        if (Double.isNaN(prevY2))
            return false;
        if (Double.isNaN(currX1))
            return false;
        if (Double.isNaN(currY1))
            return false;
        if (Double.isNaN(currX2))
            return false;
        if (Double.isNaN(currY2))
            return false;
        return true;
    }

    /** Sets the current pose, or resets the tracker if it is not valid. */
    public void update(float x1, float x2, float y1, float y2)
    {
        // update never starts tracking; once the tracker is invalid, only start makes it valid
        // again. NaN coordinates passed here make the next isValid false.
        if (!isValid())
        {
            reset();
            return;
        }
        currX1 = x1;
        currY1 = y1;
        currX2 = x2;
        currY2 = y2;
    }

    /** Starts tracking with the given pose as previous and current pose. */
    public void start(float x1, float x2, float y1, float y2)
    {
        valid = true;
        prevX1 = x1;
        prevY1 = y1;
        prevX2 = x2;
        prevY2 = y2;
        currX1 = prevX1;
        currY1 = prevY1;
        currX2 = prevX2;
        currY2 = prevY2;
    }
}
