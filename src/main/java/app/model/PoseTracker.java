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
    private double prevF;
    private double prevG;
    private double prevH;
    private double prevI;
    private double currF;
    private double currG;
    private double currH;
    private double currI;

    /** Constructs the object in invalid state. */
    public PoseTracker()
    {
        reset();
    }

    /** Sets to invalid state. */
    public void reset()
    {
        valid = false;
        prevF = Double.NaN;
        prevG = Double.NaN;
        prevH = Double.NaN;
        prevI = Double.NaN;
        currF = Double.NaN;
        currG = Double.NaN;
        currH = Double.NaN;
        currI = Double.NaN;
    }

    /**
     * Returns the increase of scale of the current pose compared to the previous pose and makes the current pose the
     * previous one.
     */
    public double ratio(double floorBoxHeight)
    {
        // Any NaN field or an unstarted tracker returns 1, meaning no change in scale.
        if (!isValid())
            return 1;

        // calculate previous and current distance
        double prevDx = prevF - prevH;
        double prevDy = prevG - prevI;
        double currDx = currF - currH;
        double currDy = currG - currI;

        // set current to previous
        prevF = currF;
        prevG = currG;
        prevH = currH;
        prevI = currI;

        // calc ratio
        double prevDiff = Math.sqrt(prevDx * prevDx + prevDy * prevDy);
        double currDiff = Math.sqrt(currDx * currDx + currDy * currDy);
        // Adding 1 keeps each term at least 1 for a positive floorBoxHeight, so a zero distance
        // does not divide by zero. For example, distances 10 and 20 with height 10 give (2 + 1) /
        // (1 + 1) = 1.5.
        prevDiff = prevDiff / floorBoxHeight + 1.0;
        currDiff = currDiff / floorBoxHeight + 1.0;

        return currDiff / prevDiff;
    }

    /** Indicates whether there have been no invalid entries. */
    public boolean isValid()
    {
        if (!valid)
            return false;
        if (Double.isNaN(prevF))
            return false;
        if (Double.isNaN(prevG))
            return false;
        if (Double.isNaN(prevH))
            return false;
        if (Double.isNaN(prevI))
            return false;
        if (Double.isNaN(currF))
            return false;
        if (Double.isNaN(currG))
            return false;
        if (Double.isNaN(currH))
            return false;
        if (Double.isNaN(currI))
            return false;
        return true;
    }

    /** Sets the current pose, or resets the tracker if it is not valid. */
    public void update(float preX, float preY, float curX, float curY)
    {
        // update never starts tracking; once the tracker is invalid, only start makes it valid
        // again. NaN coordinates passed here make the next isValid false.
        if (!isValid())
        {
            reset();
            return;
        }
        currF = preX;
        currG = curX;
        currH = preY;
        currI = curY;
    }

    /** Starts tracking with the given pose as previous and current pose. */
    public void start(float preX, float preY, float curX, float curY)
    {
        valid = true;
        prevF = preX;
        prevG = curX;
        prevH = preY;
        prevI = curY;
        currF = prevF;
        currG = prevG;
        currH = prevH;
        currI = prevI;
    }
}
