package app.model;

import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.AxisAngle;
import geometry.EulerAngles;
import geometry.EulerConverter;
import geometry.Matrix34;
import geometry.MatrixMath;
import geometry.Vec3d;
import geometry.WeightedEuler;

/** Controls a camera given by weighted euler angles. */
public class CameraController
{
    // Window Frame Config
    protected double minU;
    protected double maxU;
    protected double minDistance;
    protected double maxDistance;
    protected double minV;
    protected double maxV;
    protected final WeightedEuler camera;
    protected double speedFactor;
    protected double panGain;
    protected double tiltGain;
    protected int offsetX;
    protected int offsetY;
    protected int width;
    protected int height;

    // Temps
    protected final Vec3d offset;
    /**
     * These are shared scratch objects that the move and pose methods overwrite on every call, so
     * overlapping calls from several threads would clash.
     */
    protected final Matrix34 tempA;
    protected final Matrix34 tempB;
    protected final Vec3d tempVecA;
    protected final Vec3d tempVecB;
    protected final Matrix34 tempPose;
    protected final Matrix34 destination;
    protected final AxisAngle tempRotation;

    // Field of view
    protected double fieldWidth;
    protected double fieldHeight;
    protected double fieldMargin;
    protected double fieldAngle;

    /** Construct the controller. */
    public CameraController(WeightedEuler camera)
    {
        this.camera = camera;

        // window
        speedFactor = 0.9;
        panGain = 2.5;
        tiltGain = 2.5;
        offsetX = 0;
        offsetY = 0;
        width = 100;
        height = 100;

        // temps
        offset = new Vec3d();
        tempA = new Matrix34();
        tempB = new Matrix34();
        tempVecA = new Vec3d();
        tempVecB = new Vec3d();
        tempPose = new Matrix34();
        destination = new Matrix34();
        tempRotation = new AxisAngle();

        // field
        fieldWidth = 5.0;
        fieldHeight = 5.0;
        fieldMargin = 5.0;
        fieldAngle = 10.0;
        recalculateBounds();
    }

    /** Apply local to camera. */
    public void applyPose(Matrix34 local, ReusePools pool)
    {
        EulerConverter.toMatrix(tempPose, camera.euler, pool);
        // local is the left operand; matrix products do not commute, so swapping the operands
        // changes the result.
        MatrixMath.multiply(destination, local, tempPose, pool);
        EulerConverter.fromMatrix(camera.euler, destination, pool);
    }

    /** Sets the dimensions of the field of view. */
    public void setFieldOfView(double fieldWidth, double fieldHeight, double fieldMargin, double fieldAngleDegrees)
    {
        this.fieldWidth = fieldWidth;
        this.fieldHeight = fieldHeight;
        this.fieldMargin = fieldMargin;
        fieldAngle = fieldAngleDegrees;
        recalculateBounds();
    }

    /**
     * Sets the offset and size of the window for mouse movement.
     */
    public void setWindow(int startX, int startY, int mouseMoveWidth, int mouseMoveHeight)
    {
        offsetX = startX;
        offsetY = startY;
        width = mouseMoveWidth;
        height = mouseMoveHeight;
        if (width <= 0)
            ErrorReporter.fail();
        if (height <= 0)
            ErrorReporter.fail();
        recalculateBounds();
    }

    /** Changes scaling. */
    public void setScale(double factor)
    {
        // The weight is clamped to [0.01, 100], so a factor of 500 stores 100. A larger weight
        // narrows the bounds.
        camera.weight = Math.max(0.01, Math.min(100.0, factor));
        recalculateBounds();
    }

    /** Moves with motion profile. */
    public void moveTo(Vec3d preLocation, double fromX, double fromY)
    {
        // sizes
        double viewSize = Math.min(fieldWidth, fieldHeight) / camera.weight / speedFactor;
        double screenWidth = width;
        double screenHeight = height;
        double sceneSize = (maxDistance + minDistance) / 2.0;
        // This scales the bounds, which hold at the minimum distance, out to the midpoint
        // distance; the defaults give 28.356 / 23.356, about 1.214.
        double sceneSizeUp = sceneSize / minDistance;

        // map window coordinates to the plane
        double endX = fromX / screenWidth;
        // X from 0 to width maps to minU..maxU, while Y is flipped so that 0 maps to maxV and
        // height to minV. The sampling offset is not subtracted here.
        endX = minU + (maxU - minU) * endX;
        double endY = fromY / screenHeight;
        endY = maxV - (maxV - minV) * endY;

        // calculate pre global location
        MotionProfiles.moveInPlane(preLocation, endX * sceneSizeUp, endY * sceneSizeUp, viewSize);
    }

    /** Moves from point on rectangle with fixed offset to a point in the virtual plane with offset in view space. */
    protected void transformWithOffset(Vec3d preLocation, double x, double y, double eyeRayLength, ReusePools pool)
    {
        // map window coordinates to the plane
        double endX = minU + (maxU - minU) * (x - offsetX) / width;
        double endY = maxV - (maxV - minV) * (y - offsetY) / height;
        // U and V grow in proportion to the distance, since the bounds hold at minDistance.
        double sceneSizeUp = eyeRayLength / minDistance;

        // calculate pre global location
        double sceneSize = (minDistance + maxDistance) / 2.0;
        // z is the midpoint distance minus eyeRayLength, so depth is measured from the midpoint.
        offset.set(endX * sceneSizeUp, endY * sceneSizeUp, sceneSize - eyeRayLength);
        EulerConverter.toMatrix(tempA, camera.euler, pool);
        // The inverse of the camera pose maps the view-space offset to world coordinates.
        MatrixMath.invert(tempB, tempA, pool);
        tempB.transformPoint(preLocation, offset);
    }

    /** Maps the window location to the world point at the maximum distance. */
    public void moveToMaxDistance(Vec3d preLocation, double x, double y, ReusePools pool)
    {
        // The 1e-6 keeps the point just inside the range; with margin 5, z becomes -4.999999.
        transformWithOffset(preLocation, x, y, maxDistance - 1e-6, pool);
    }

    /** Maps the window location to the world point at the minimum distance. */
    public void moveToMinDistance(Vec3d preLocation, double x, double y, ReusePools pool)
    {
        // With margin 5, z becomes 4.999999.
        transformWithOffset(preLocation, x, y, minDistance + 1e-6, pool);
    }

    /** Moves with motion profile. */
    public void moveAlongXAxis(Vec3d preLocation, double x, double y)
    {
        // sizes
        double viewSize = fieldWidth / camera.weight / panGain;
        double screenWidth = width;
        double screenHeight = height;
        double sceneSize = (maxDistance + minDistance) / 2.0;
        double sceneSizeUp = sceneSize / minDistance;

        // map window coordinates to the plane
        double endX = x / screenWidth;
        endX = minU + (maxU - minU) * endX;
        double endY = y / screenHeight;
        endY = maxV - (maxV - minV) * endY;

        // calculate pre global location
        MotionProfiles.moveAlongX(preLocation, endX * sceneSizeUp, endY * sceneSizeUp, viewSize);
    }

    /** Moves with motion profile. */
    public void moveAlongYAxis(Vec3d preLocation, double x, double y)
    {
        // sizes
        double viewSize = fieldHeight / camera.weight / tiltGain;
        double screenWidth = width;
        double screenHeight = height;
        double sceneSize = (maxDistance + minDistance) / 2.0;
        double sceneSizeUp = sceneSize / minDistance;

        // map window coordinates to the plane
        double endX = x / screenWidth;
        endX = minU + (maxU - minU) * endX;
        double endY = y / screenHeight;
        endY = maxV - (maxV - minV) * endY;

        // calculate pre global location
        MotionProfiles.moveAlongY(preLocation, endX * sceneSizeUp, endY * sceneSizeUp, viewSize);
    }

    /**
     * Calculates the global pose of the offset controller relative to the root.
     */
    public void computeRelativePose(Matrix34 target, Matrix34 root, ReusePools pool)
    {
        target.setIdentity();
        EulerConverter.toMatrix(tempPose, camera.euler, pool);
        MatrixMath.multiply(target, root, tempPose, pool);
        double sceneSizeToMin = (maxDistance + minDistance) / 2.0;
        // The translation is set to minus the midpoint distance along z, for example -28.356 with
        // the defaults.
        target.setTranslation(0, 0, -sceneSizeToMin);
    }

    /**
     * Sets the given matrix to the global pose of the offset controller.
     */
    public void computeOffsetPose(Matrix34 root, ReusePools pool)
    {
        root.setIdentity();
        EulerConverter.toMatrix(root, camera.euler, pool);
        double sceneSizeToMin = (maxDistance + minDistance) / 2.0;
        root.setTranslation(0, 0, -sceneSizeToMin);
    }

    /** Returns the minimium V value of the plane at minimum distance. */
    public double getMinV()
    {
        return minV;
    }

    /** Returns the maximum distance to the plane. */
    public double getMaxDistance()
    {
        return maxDistance;
    }

    /** Returns the minimium U value of the plane at minimum distance. */
    public double getMinU()
    {
        return minU;
    }

    /** Returns the minimum distance to the plane. */
    public double getMinDistance()
    {
        return minDistance;
    }

    /** Returns the maximium U value of the plane at minimum distance. */
    public double getMaxU()
    {
        return maxU;
    }

    /** Returns the maximium V value of the plane at minimum distance. */
    public double getMaxV()
    {
        return maxV;
    }

    /** Returns the height of the window for mouse movement. */
    public int getHeight()
    {
        return height;
    }

    /** Returns the offset x value of the window. */
    public int getOffsetX()
    {
        return offsetX;
    }

    /** Returns the offset y value of the window. */
    public int getOffsetY()
    {
        return offsetY;
    }

    /** Returns the width of the window for mouse movement. */
    public int getWidth()
    {
        return width;
    }

    /** Calculates a movement for the given mode and locations in the window. */
    public void moveByMode(Matrix34 toApply, double u, double v, double x, double y, int mode, ReusePools pool)
    {
        // Mode 0 gives identity, 1 free, 2 along X and 3 along Y; other values go to
        // ErrorReporter.fail(). (u, v) is the start and (x, y) the end in window coordinates.
        switch (mode)
        {
        case 0:
            clearPath(toApply);
            break;
        case 1:
            moveFreely(toApply, u, v, x, y, pool);
            break;
        case 2:
            moveHorizontal(toApply, u, v, x, y, pool);
            break;
        case 3:
            moveVertical(toApply, u, v, x, y, pool);
            break;
        default:
            ErrorReporter.fail();
        }
    }
    /** Calculates a movement in free way. */
    protected void moveFreely(Matrix34 destination, double fromX, double fromY, double toX, double toY, ReusePools pool)
    {
        // The parameter shadows the field destination that applyPose uses, so the field is untouched
        // here.
        destination.setIdentity();
        moveTo(tempVecA, fromX, fromY);
        moveTo(tempVecB, toX, toY);
        MotionProfiles.alignAngle(destination, tempVecA, tempVecB, tempRotation, pool);
    }

   /** Calculates a movement aligned to the x axis. */
   protected void moveHorizontal(Matrix34 target, double u, double v, double x, double y, ReusePools pool)
   {
      target.setIdentity();
      moveAlongXAxis(tempVecA, u, v);
      moveAlongXAxis(tempVecB, x, y);
      MotionProfiles.alignAngle(target, tempVecA, tempVecB, tempRotation, pool);
   }

    /** Generates the clear path transform. */
    protected void clearPath(Matrix34 destination)
    {
        destination.setIdentity();
    }

   /** Calculates a movement aligned to the y axis. */
   protected void moveVertical(Matrix34 destination, double u, double v, double x, double y, ReusePools pool)
   {
      destination.setIdentity();
      moveAlongYAxis(tempVecA, u, v);
      moveAlongYAxis(tempVecB, x, y);
      MotionProfiles.alignAngle(destination, tempVecA, tempVecB, tempRotation, pool);
   }

    /** Returns the scale. */
    public double getScale()
    {
        return camera.weight;
    }

    /** Calculates the bounds using the current field of view and the actual zoom. */
    public void recalculateBounds()
    {
        // check
        if (fieldWidth < 1e-6)
            ErrorReporter.fail();
        if (fieldHeight < 1e-6)
            ErrorReporter.fail();
        if (fieldMargin < 1e-6)
            ErrorReporter.fail();
        if (fieldAngle < 1e-6)
            ErrorReporter.fail();
        // tan must stay positive and finite, so the angle is limited to just under 90 degrees.
        if (fieldAngle > 89.999999)
            ErrorReporter.fail();
        if (width <= 0)
            ErrorReporter.fail();
        if (height <= 0)
            ErrorReporter.fail();

        // basics
        double fieldAngleRad = Math.PI * fieldAngle / 180.0;
        double wUp = fieldWidth / Math.tan(fieldAngleRad);
        double hUp = fieldHeight / Math.tan(fieldAngleRad);
        double dist = Math.max(wUp, hUp);
        // fieldMargin must be below dist for the bounds and minDistance to be positive. The
        // defaults give tan(10 degrees) of about 0.1763, dist about 28.356 and rAspect about
        // 0.824.
        double rAspect = 1.0 - fieldMargin / dist;
        double rWidth = fieldWidth * rAspect / width;
        double rOther = fieldHeight * rAspect / height;
        // Using the larger per-pixel ratio on both axes gives one pixel the same plane length in U
        // and V. For a 200 by 100 window and a 5 by 5 field, rWidth is about 0.0206 and rOther
        // about 0.0412, so U = +-8.24 and V = +-4.12.
        double ratio = Math.max(rWidth, rOther);

        // bounds
        if (rWidth < rOther)
        {
            minU = -width * ratio;
            maxU = width * ratio;
            minV = -fieldHeight * rAspect;
            maxV = fieldHeight * rAspect;
        }
        else
        {
            minU = -fieldWidth * rAspect;
            maxU = fieldWidth * rAspect;
            minV = -height * ratio;
            maxV = height * ratio;
        }
        // Only the U/V bounds are divided by the weight; the distances stay unscaled.
        minU = minU / camera.weight;
        maxU = maxU / camera.weight;
        maxV = maxV / camera.weight;
        minV = minV / camera.weight;

        // distances
        minDistance = dist - fieldMargin;
        maxDistance = dist + fieldMargin;
    }

    /**
     * Copies the euler angles of the input to the camera.
     */
    public void attachTo(EulerAngles eulerP)
    {
        camera.euler.copyFrom(eulerP);
    }
}
