/*
 * Routes touch, zoom and lifecycle calls to an attached EntityManager under one lock, and does
 * nothing unless both mapView and mapHandle are set. A touch-down casts a ray through the screen
 * point. A hit marked inside while the view is playing becomes an OPERATE gesture that enqueues a
 * move at once; anything else becomes a NAVIGATE gesture with a resolved navigation mode. Moves
 * only update the gesture target, updateCamera previews the drag into viewMatrix, and touch-up
 * commits it to the viewport. Poses, ray ends and pick results are scratch objects reused across
 * these steps.
 */
package app.control;

import app.model.TaskState;
import app.util.ErrorReporter;
import geometry.Color2;
import geometry.Intersection;
import geometry.Intersections;
import geometry.Matrix34;
import geometry.Matrix4;
import geometry.Matrix4Converter;
import geometry.Segment;
import geometry.Vec3d;
import geometry.Vec3i;

import java.io.FileOutputStream;
import java.util.Random;

public abstract class MapController {
    /**
     * Every public method synchronizes on this. The protected helpers do not, so callers must
     * already hold it while they touch the shared scratch fields.
     */
    protected final Object lock;
    public EntityManager mapView;
    protected Object mapHandle;
    public final TaskState gesture;
    /**
     * Chosen at touch-down, with mode 4 already turned into 2 or 3. The preview in updateCamera
     * and the commit in onTouchUp both pass it to moveByMode, so the two agree for one drag.
     */
    public int navMode;
    /**
     * Set to the current time at construction and again whenever the view's timer is resumed, in
     * attach and in setActive(true).
     */
    protected long lastUpdateTime;
    /**
     * Written by updateCamera from targetPose on every call.
     */
    protected final Matrix4 viewMatrix;
    /**
     * startPoint, endPoint and ray are filled by pickAt on each pick instead of being created
     * anew.
     */
    private final Vec3d startPoint;
    private final Vec3d endPoint;
    private final Segment ray;
    /**
     * moveByMode writes the dragged pose into currentPose; updateCamera derives targetPose from
     * it, or from the viewport offset outside a drag.
     */
    private final Matrix34 currentPose;
    private final Matrix34 targetPose;
    /**
     * Filled by onTouchDown and read only within the same locked call.
     */
    private final Intersection pickResult;
    private final Vec3i hitPoint;
    protected final Matrix4 viewProjection;
    protected final Matrix4 projection;
    protected final Matrix4 sideProjection;
    protected final Color2 backgroundColor;
    /**
     * Both start at zero. With zero size, mode 4 takes the portrait branch and abs(x - 0) < 0 is
     * false, so it always resolves to 2 until setViewSize is called.
     */
    private int viewWidth;
    private int viewHeight;

    protected MapController() {
        this.lock = new Object();
        this.mapView = null;
        this.mapHandle = null;
        this.gesture = new TaskState();
        this.navMode = 0;
        this.lastUpdateTime = System.currentTimeMillis();
        this.viewMatrix = new Matrix4();
        this.startPoint = new Vec3d();
        this.endPoint = new Vec3d();
        this.ray = new Segment();
        this.currentPose = new Matrix34();
        this.targetPose = new Matrix34();
        this.pickResult = new Intersection();
        this.hitPoint = new Vec3i();
        this.viewProjection = new Matrix4();
        this.projection = new Matrix4();
        this.sideProjection = new Matrix4();
        this.backgroundColor = new Color2();
    }

    public void undo() {
        synchronized (this.lock) {
            // Both checks are needed because attach sets mapView but clears mapHandle, so a view
            // that has only just been attached is still ignored here.
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.mapView.undo();
        }
    }

    /**
     * flag is passed unchanged to mapView.save. The stream is neither flushed nor closed here, so
     * the caller keeps ownership of it.
     */
    public void saveState(final FileOutputStream stream, final boolean flag) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.mapView.save(stream, flag);
        }
    }

    /**
     * Dereferences mapView with no null check and without taking lock, so call it only while
     * holding lock with a view attached. NAVIGATE only previews the drag into viewMatrix;
     * onTouchUp commits it.
     */
    protected void updateCamera() {
        if (this.gesture.getMode() == TaskState.Mode.NAVIGATE) {
            this.mapView.getViewport().moveByMode(this.currentPose, this.gesture.getStartX(), this.gesture.getStartY(), this.gesture.getTargetX(), this.gesture.getTargetY(), this.navMode, this.mapView.getPools());
            this.mapView.getViewport().computeRelativePose(this.targetPose, this.currentPose, this.mapView.getPools());
            Matrix4Converter.toMatrix4(this.viewMatrix, this.targetPose);
        }
        else {
            // Outside a drag the camera comes from the viewport's offset pose alone, and
            // currentPose is ignored.
            this.mapView.getViewport().computeOffsetPose(this.targetPose, this.mapView.getPools());
            Matrix4Converter.toMatrix4(this.viewMatrix, this.targetPose);
        }
        // Runs after both branches, so bounds are refreshed on every camera update.
        this.mapView.getViewport().recalculateBounds();
    }

    /**
     * Builds a segment from the point moveToMinDistance gives for (x, y) to the point
     * moveToMaxDistance gives, then lets mapView pick along it. It takes no lock itself and writes
     * the shared ray fields, so callers hold lock, as onTouchDown does.
     */
    protected void pickAt(final Intersection hit, final double x, final double y) {
        // Reset before the guards, so an early return leaves hit as a clean miss.
        hit.reset();
        if (this.mapView == null) {
            return;
        }
        if (this.mapHandle == null) {
            return;
        }
        this.mapView.getViewport().moveToMinDistance(this.startPoint, x, y, this.mapView.getPools());
        this.mapView.getViewport().moveToMaxDistance(this.endPoint, x, y, this.mapView.getPools());
        Intersections.setSegment(this.ray, this.startPoint, this.endPoint);
        this.mapView.pick(hit, this.ray);
    }

    /**
     * Needs both mapView and mapHandle; a missing one goes to ErrorReporter.fail. hitPoint is
     * shared scratch, so call only under lock, as onTouchDown does.
     */
    protected void applyRotation(final Intersection intersection) {
        if (this.mapView == null) {
            ErrorReporter.fail();
        }
        if (this.mapHandle == null) {
            ErrorReporter.fail();
        }
        final double timeScale = this.mapView.getTimeScale();
        // The hit's first point is converted to an integer cell, and enqueueMove receives that
        // cell together with the view's current time scale.
        this.mapView.toCell(this.hitPoint, intersection.first);
        this.mapView.enqueueMove(this.hitPoint, timeScale);
    }

    /**
     * Used by onTouchDown to resolve mode 4. It is set without taking lock.
     */
    protected void setViewSize(final int viewWidth, final int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void onTouchDown(final float x, final float y) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.pickResult.reset();
            this.pickAt(this.pickResult, x, y);
            // A touch drives the map only when it hits something flagged inside while the view is
            // playing. A miss, a hit outside, or a paused view starts a navigation drag instead.
            if (this.pickResult.hit && this.pickResult.inside && this.mapView.isPlaying()) {
                this.gesture.start(x, y, TaskState.Mode.OPERATE);
                this.applyRotation(this.pickResult);
            }
            else {
                this.gesture.start(x, y, TaskState.Mode.NAVIGATE);
                this.navMode = this.mapView.getNavigationMode();
                // Mode 4 is resolved to 2 or 3 depending on where the touch lies relative to the view centre
                if (this.navMode == 4) {
                    // Example: in a 1000x500 landscape view the band is 500/6, about 83.3, around
                    // y = 250. A touch at y = 260 gives mode 2 and one at y = 400 gives mode 3. In
                    // portrait the band is vertical around x and the outcomes swap.
                    if (this.viewWidth > this.viewHeight) {
                        if (Math.abs(y - this.viewHeight / 2.0f) < this.viewHeight / 6.0f) {
                            this.navMode = 2;
                        }
                        else {
                            this.navMode = 3;
                        }
                    }
                    else if (Math.abs(x - this.viewWidth / 2.0f) < this.viewWidth / 6.0f) {
                        this.navMode = 3;
                    }
                    else {
                        this.navMode = 2;
                    }
                }
            }
        }
    }

    public void onTouchMove(final float x, final float y) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            // Only records the target here; the visible camera moves when updateCamera next runs,
            // and the viewport is changed only at touch-up.
            this.gesture.updateTarget(x, y);
        }
    }

    public void onTouchUp(final float x, final float y) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            // stop reports the mode the gesture had. Only NAVIGATE commits, by recomputing the
            // pose from start to target and applying it to the viewport; an OPERATE gesture
            // already acted at touch-down.
            switch (this.gesture.stop(x, y)) {
                case NAVIGATE: {
                    this.mapView.getViewport().moveByMode(this.currentPose, this.gesture.getStartX(), this.gesture.getStartY(), this.gesture.getTargetX(), this.gesture.getTargetY(), this.navMode, this.mapView.getPools());
                    this.mapView.getViewport().applyPose(this.currentPose, this.mapView.getPools());
                    break;
                }
            }
        }
    }

    public void onZoom(final double factor) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            // Clamps the new scale to [0.4, 2.5]. Example: scale 2.0 times factor 1.5 is 3.0,
            // stored as 2.5; factor 0.1 on 2.0 gives 0.2, stored as 0.4. A zero or negative factor
            // also yields 0.4.
            final double max = Math.max(0.4, Math.min(2.5, this.mapView.getViewport().getScale() * factor));
            this.mapView.getViewport().setScale(max);
        }
    }

    /**
     * Clears both references, so every guarded public method returns early until a view is
     * attached and a handle is set again.
     */
    public void reset() {
        synchronized (this.lock) {
            this.mapView = null;
            this.mapHandle = null;
        }
    }

    public void checkReady() {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
        }
    }

    public void randomize(final Random random) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.mapView.reset(random);
        }
    }

    /**
     * mapView must be non-null because resumeTimer() is called on it. Clearing mapHandle keeps the
     * guarded methods as no-ops until a handle is set again.
     */
    public void attach(final EntityManager mapView) {
        synchronized (this.lock) {
            this.mapHandle = null;
            this.mapView = mapView;
            this.mapView.resumeTimer();
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * true mirrors attach: resumeTimer, then restart the clock. false calls pauseTimer.
     */
    public void setActive(final boolean active) {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            if (active) {
                this.mapView.resumeTimer();
                this.lastUpdateTime = System.currentTimeMillis();
            }
            else {
                this.mapView.pauseTimer();
            }
        }
    }

    /**
     * Puts the view into replay through enterReplay; randomize is the method that calls
     * mapView.reset.
     */
    public void resetGame() {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.mapView.enterReplay();
        }
    }

    /**
     * Only unpauses the view; timers are resumed and paused separately by attach and setActive.
     */
    public void startGame() {
        synchronized (this.lock) {
            if (this.mapView == null) {
                return;
            }
            if (this.mapHandle == null) {
                return;
            }
            this.mapView.setPaused(false);
        }
    }
}
