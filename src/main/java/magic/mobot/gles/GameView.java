/*
 * A GLSurfaceView that runs GlesRenderer continuously on an OpenGL ES 2.0 context and turns touch
 * input into tasks queued onto the GL thread with queueEvent. A single finger becomes pointer
 * down, move and up tasks at its position, while two fingers feed a PoseTracker whose ratio is
 * sent as a ZoomTask. Game commands such as start, reset, undo, randomize and focus are queued
 * tasks as well, while setEntityManager and shutdown call the renderer directly.
 */
package magic.mobot.gles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import app.control.ActiveTask;
import app.control.CancelTask;
import app.control.EntityManager;
import app.control.MapController;
import app.control.PointerDownTask;
import app.control.PointerMoveTask;
import app.control.PointerUpTask;
import app.control.ZoomTask;
import app.model.PoseTracker;

import java.util.Random;

public class GameView extends GLSurfaceView {

    public final GlesRenderer renderer;
    /**
     * Id of the single finger driving a drag, or INVALID_POINTER_ID when none; releasePointer
     * clears it.
     */
    private int pointerId;
    /**
     * Follows the two-finger pinch; its ratio becomes the zoom.
     */
    private final PoseTracker touchHandler;

    /**
     * Ids of the two pinch fingers, captured on the second finger's ACTION_POINTER_DOWN and
     * cleared by resetTouch.
     */
    private int firstPointerId;
    private int secondPointerId;

    public GameView(Context context) {
        super(context);

        // Tell the surface view we want to create an OpenGL ES 2.0-compatible
        // context, and set an OpenGL ES 2.0-compatible renderer.
        this.setEGLContextClientVersion(2);

        this.renderer = new GlesRenderer();
        // Set the OpenGL configuration to 32-bit color and a 16-bit depth buffer
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Initialize the renderer
        this.setRenderer(this.renderer);

        // Redraws every frame instead of only on request.
        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        this.pointerId = MotionEvent.INVALID_POINTER_ID;
        this.touchHandler = new PoseTracker();

        this.firstPointerId = MotionEvent.INVALID_POINTER_ID;
        this.secondPointerId = MotionEvent.INVALID_POINTER_ID;

        // Sends an initial zoom taken from the tracker's fresh state.
        this.queueZoom();
    }


    /**
     * Queues a zoom from the tracker before resetting it, so the last pinch ratio reaches the
     * renderer before the tracker clears; pointerId is left untouched.
     */
    public void resetTouch() {
        if (null == this.renderer)
            return;
        this.queueZoom();
        this.touchHandler.reset();
        this.firstPointerId = MotionEvent.INVALID_POINTER_ID;
        this.secondPointerId = MotionEvent.INVALID_POINTER_ID;
    }


    /**
     * Takes the tracker's ratio with 200.0 as its argument and hands it to a ZoomTask that runs on
     * the GL thread.
     */
    public void queueZoom() {
        if (null == this.renderer)
            return;
        double ratio = touchHandler.ratio(200.0);
        this.queueEvent(new ZoomTask(this.renderer, ratio));
    }



    /**
     * Ends a single-finger drag at that finger's position in this event, returning quietly when no
     * finger is tracked or the tracked one is absent from the event. Clearing pointerId makes a
     * repeat call a no-op, so the gesture handlers can call it freely.
     */
    public void releasePointer(MotionEvent e) {
        if (null == this.renderer)
            return;

        if (MotionEvent.INVALID_POINTER_ID == this.pointerId)
            return;
        int pointerIndex = e.findPointerIndex(this.pointerId);
        // findPointerIndex returns -1 for an id not in the event, the same value as
        // INVALID_POINTER_ID, which is what makes this comparison work.
        if (MotionEvent.INVALID_POINTER_ID == pointerIndex)
            return;
        float x1 = e.getX(pointerIndex);
        float y1 = e.getY(pointerIndex);
        this.pointerId = MotionEvent.INVALID_POINTER_ID;

        this.queueEvent(new PointerUpTask(this.renderer, x1, y1));
    }


    public void shutdown() {
        // Runs reset and checkReady directly on the calling thread rather than queuing them.
        this.renderer.reset();
        this.renderer.checkReady();
    }

    public void resetGame() {
        if (null == this.renderer)
            return;
        // Queues ResetTask, which calls the renderer's resetGame.
        this.queueEvent(new ResetTask(this.renderer));
    }

    public void startGame() {
        if (null == this.renderer)
            return;
        // Queues StartTask, which calls the renderer's startGame.
        this.queueEvent(new StartTask(this.renderer));
    }

    public void undoMove() {
        if (null == this.renderer)
            return;
        // Queued like the other commands so the renderer handles the cancel on the GL thread.
        this.queueEvent(new CancelTask(this.renderer));
    }

    public boolean getIsStarted() {
        // Reports true while there is no manager yet, so onResume hides the start button in that
        // case.
        MapController mapController = this.renderer;
        if (null == mapController)
            return true;
        EntityManager manager = mapController.mapView;
        if (null == manager)
            return true;
        return manager.isPlaying();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (null == this.renderer)
            return true;

        int actionIndex, pointerCount, pointerIndex;
        int currentPointerId1;
        int currentPointerId2;
        int currentPointerIndex1;
        int currentPointerIndex2;
        float x1, x2;
        float y1, y2;

        pointerCount = e.getPointerCount();

        switch (e.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // A new gesture: first end any leftover drag and pinch, then track this finger and
                // queue a pointer-down at its position.
                this.releasePointer(e);
                this.resetTouch();

                if (1 == pointerCount) {
                    actionIndex = e.getActionIndex();
                    this.pointerId = e.getPointerId(actionIndex);
                    if (MotionEvent.INVALID_POINTER_ID == this.pointerId)
                        return false;
                    pointerIndex = e.findPointerIndex(this.pointerId);
                    if (MotionEvent.INVALID_POINTER_ID == pointerIndex)
                        return false;
                    x1 = e.getX(pointerIndex);
                    y1 = e.getY(pointerIndex);
                    this.queueEvent(new PointerDownTask(this.renderer, x1, y1));
                } // 1 == pointerCount
                break;

            case MotionEvent.ACTION_MOVE:
                // Each one-finger move queues a zoom from the tracker and resets it, then queues a
                // move at the tracked finger. After a pinch ends, pointerId stays invalid, so
                // moves of the remaining finger return false until the next ACTION_DOWN.
                if (1 == pointerCount) {
                    // Reset the current move positions.
                    this.resetTouch();

                    currentPointerId1 = this.pointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId1)
                        return false;
                    currentPointerIndex1 = e.findPointerIndex(currentPointerId1);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex1)
                        return false;
                    x1 = e.getX(currentPointerIndex1);
                    y1 = e.getY(currentPointerIndex1);
                    this.queueEvent(new PointerMoveTask(this.renderer, x1, y1));
                } else if (2 == pointerCount) {
                    // A second finger ends the single drag; the pinch then updates from both
                    // tracked fingers and queues the new zoom.
                    this.releasePointer(e);

                    currentPointerId1 = this.firstPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId1)
                        return false;
                    currentPointerIndex1 = e.findPointerIndex(currentPointerId1);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex1)
                        return false;
                    currentPointerId2 = this.secondPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId2)
                        return false;
                    currentPointerIndex2 = e.findPointerIndex(currentPointerId2);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex2)
                        return false;

                    x1 = e.getX(currentPointerIndex1);
                    y1 = e.getY(currentPointerIndex1);
                    x2 = e.getX(currentPointerIndex2);
                    y2 = e.getY(currentPointerIndex2);
                    this.touchHandler.update(x1, x2, y1, y2);
                    this.queueZoom();
                } else {
                    // Three or more fingers end both the drag and the pinch.
                    this.releasePointer(e);
                    this.resetTouch();
                }
                break;

            case MotionEvent.ACTION_UP:
                // The last finger lifting ends the drag at its position and clears the pinch.
                this.releasePointer(e);
                this.resetTouch();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger already dragging becomes the first pinch finger and the new one the
                // second; the drag is ended before the pinch starts from both positions. If no
                // finger was being dragged, firstPointerId is invalid and the event returns false.
                if (2 == pointerCount) {
                    this.firstPointerId = this.pointerId;
                    actionIndex = e.getActionIndex();
                    this.secondPointerId = e.getPointerId(actionIndex);

                    this.releasePointer(e);

                    currentPointerId1 = this.firstPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId1)
                        return false;
                    currentPointerIndex1 = e.findPointerIndex(currentPointerId1);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex1)
                        return false;
                    currentPointerId2 = this.secondPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId2)
                        return false;
                    currentPointerIndex2 = e.findPointerIndex(currentPointerId2);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex2)
                        return false;

                    // If there are only two fingers down now, record their position.
                    x1 = e.getX(currentPointerIndex1);
                    y1 = e.getY(currentPointerIndex1);
                    x2 = e.getX(currentPointerIndex2);
                    y2 = e.getY(currentPointerIndex2);

                    this.touchHandler.start(x1, x2, y1, y2); // Start the two finger drag.
                } else {
                    this.releasePointer(e);
                    this.resetTouch();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // pointerCount still includes the finger being lifted, so 2 means a pinch is
                // ending; a final update is applied and resetTouch queues the zoom from it before
                // clearing.
                if (2 == pointerCount) {
                    this.releasePointer(e);

                    currentPointerId1 = this.firstPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId1)
                        return false;
                    currentPointerIndex1 = e.findPointerIndex(currentPointerId1);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex1)
                        return false;
                    currentPointerId2 = this.secondPointerId;
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerId2)
                        return false;
                    currentPointerIndex2 = e.findPointerIndex(currentPointerId2);
                    if (MotionEvent.INVALID_POINTER_ID == currentPointerIndex2)
                        return false;

                    // Record the last position of both fingers before ending the drag.
                    x1 = e.getX(currentPointerIndex1);
                    y1 = e.getY(currentPointerIndex1);
                    x2 = e.getX(currentPointerIndex2);
                    y2 = e.getY(currentPointerIndex2);

                    this.touchHandler.update(x1, x2, y1, y2);
                    this.resetTouch();
                } else {
                    this.releasePointer(e);
                    this.resetTouch();
                }
                break;

        }
        // Every action that gets this far reports the event consumed; false comes only from a
        // missing pointer.
        return true;
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus is forwarded to the renderer as a queued ActiveTask.
        this.setFocusChanged(hasFocus);
    }

    /**
     * Runs on the GL thread: randomizes the renderer with the given Random, then, if the activity
     * is still alive, finishes it and starts it again on the UI thread with the same intent, so
     * the new instance gets the same target type, size and save name.
     */
    private static class ClutterTask implements Runnable {

        private final EntityGlesActivity activity;
        private final MapController renderer;
        private final Random random;

        public ClutterTask(
                EntityGlesActivity activity,
                MapController renderer, Random random) {
            this.activity = activity;
            this.renderer = renderer;
            this.random = random;
        }

        public void run() {
            this.renderer.randomize(random);

            if (null == this.activity)
                return;
            if (this.activity.isDestroyed())
                return;
            if (this.activity.isFinishing())
                return;
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ClutterTask.this.activity.finish();
                    ClutterTask.this.activity.startActivity(ClutterTask.this.activity.getIntent());
                }
            });
        }

    }

    private static class StartTask implements Runnable {

        private final MapController renderer;

        public StartTask(MapController renderer) {
            this.renderer = renderer;
        }

        public void run() {
            this.renderer.startGame();
        }

    }

    private static class ResetTask implements Runnable {

        private final MapController renderer;

        public ResetTask(MapController renderer) {
            this.renderer = renderer;
        }

        public void run() {
            this.renderer.resetGame();
        }

    }

    public void setClutter(EntityGlesActivity activity) {
        // Skips a null, destroyed or finishing activity; each call creates a new default-seeded
        // Random.
        if (null == activity)
            return;
        if (activity.isDestroyed())
            return;
        if (activity.isFinishing())
            return;
        if (null == this.renderer)
            return;
        Random random = new Random();
        this.queueEvent(new ClutterTask(activity, this.renderer, random));
    }

    public void setEntityManager(EntityManager manager) {
        // Attaches on the calling thread, unlike the queued commands.
        this.renderer.attach(manager);
    }

    public void setFocusChanged(boolean hasFocus) {
        if (null == this.renderer)
            return;
        this.queueEvent(new ActiveTask(this.renderer, hasFocus));
    }

}
