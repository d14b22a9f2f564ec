package magic.mobot.gles;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.tabs.App;
import app.control.MapController;
import clock.render.ProjectionMatrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer called by GLSurfaceView on its GL thread. Each callback that touches the map view takes
 * the inherited lock, so frame work never interleaves with other code holding that lock.
 */
public class GlesRenderer
extends MapController
implements GLSurfaceView.Renderer
{
    private final BackgroundProgram backgroundProgram;
    private final SpriteProgram spriteProgram;
    private final OverlayProgram overlayProgram;

    public GlesRenderer()
    {
        super();
        backgroundProgram = new BackgroundProgram();
        spriteProgram = new SpriteProgram();
        overlayProgram = new OverlayProgram();
    }

    @Override
    public void onDrawFrame(GL10 unused)
    {
        synchronized (lock)
        {
            // Nothing is drawn until a map view is attached. The check runs under the lock, as in
            // onSurfaceChanged, so a detach cannot come between it and the drawing.
            if (mapView == null)
            {
                return;
            }

            // Set the background frame color
            mapView.setBackground(backgroundColor);
            GLES20.glClearColor(backgroundColor.red, backgroundColor.green, backgroundColor.blue, 1.0f);

            // Set the viewport dimensions.
            GLES20.glViewport(mapView.getViewport().getOffsetX(), mapView.getViewport().getOffsetY(),
                    mapView.getViewport().getWidth(), mapView.getViewport().getHeight());

            // Scale to the screen rectangle.
            Matrix.frustumM(projection.values, 0,
                    (float) mapView.getViewport().getMinU(), (float) mapView.getViewport().getMaxU(), (float) mapView.getViewport().getMinV(),
                    (float) mapView.getViewport().getMaxV(), (float) mapView.getViewport().getMinDistance(), (float) mapView.getViewport().getMaxDistance());

            // One timestamp feeds both the physics step and the frame delta, so both see the same
            // time.
            long millis = System.currentTimeMillis();
            mapView.physics.animate(mapView.config, millis);

            // Elapsed time in seconds, e.g. 1016 ms - 1000 ms gives 0.016.
            double delta = (millis - lastUpdateTime) / 1e3;
            mapView.advance(delta);
            // Update only after the delta is computed, or the next frame's delta is measured from
            // the wrong point.
            lastUpdateTime = millis;

            mapView.stopRecording();

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // Enable depth testing.
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            // Cull using backface.
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glCullFace(GLES20.GL_BACK);

            // Create the camera matrix.
            updateCamera();

            // Combine the projection and the camera view.
            Matrix.multiplyMM(viewProjection.values, 0, projection.values, 0, viewMatrix.values, 0);

            // Draw the three meshes
            backgroundProgram.draw(viewProjection.values, mapView.physics.getBackgroundMesh());
            spriteProgram.draw(viewProjection.values, mapView.physics.getSpriteMesh());
            overlayProgram.draw(viewProjection.values, mapView.physics.getOverlayMesh());

            if (mapView.canUndo())
            {
                // sideProjection is shared by both side projections. Each one is drawn right after
                // it is set, before the next call overwrites it.
                ProjectionMatrix.setLeftProjection(sideProjection, mapView.getViewport(), mapView.getCounterScale() * 42.0, mapView.getCounterDisplay());
                spriteProgram.drawSprite(sideProjection.values, mapView.getCounterDisplay().getMesh());
            }
            if (mapView.canRedo())
            {
                ProjectionMatrix.setRightProjection(sideProjection, mapView.getViewport(), mapView.getTimeDisplayScale() * 42.0, mapView.getTimeDisplay());
                spriteProgram.drawSprite(sideProjection.values, mapView.getTimeDisplay().getMesh());
            }

            // Set once after the first full frame and never cleared here.
            if (mapHandle == null)
            {
                mapHandle = new Object();
            }
        } // synchronized
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height)
    {
        synchronized (lock)
        {
            if (mapView == null)
            {
                return;
            }

            // The view size is stored before the viewport bounds are set and recomputed from it.
            setViewSize(width, height);
            mapView.getViewport().setWindow(0, 0, width, height);
            mapView.getViewport().recalculateBounds();

            // Set the viewport dimensions.
            GLES20.glViewport(mapView.getViewport().getOffsetX(), mapView.getViewport().getOffsetY(),
                    mapView.getViewport().getWidth(), mapView.getViewport().getHeight());

            // Scale to the screen rectangle.
            Matrix.frustumM(projection.values, 0,
                    (float) mapView.getViewport().getMinU(), (float) mapView.getViewport().getMaxU(), (float) mapView.getViewport().getMinV(),
                    (float) mapView.getViewport().getMaxV(), (float) mapView.getViewport().getMinDistance(), (float) mapView.getViewport().getMaxDistance());
        } // synchronized
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config)
    {
        synchronized (lock)
        {
            if (mapView == null)
            {
                return;
            }

            // Set the background frame color
            mapView.setBackground(backgroundColor);
            GLES20.glClearColor(backgroundColor.red, backgroundColor.green, backgroundColor.blue, 1.0f);

            // Enable blend.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // Load the texture bitmap atlases.
            backgroundProgram.loadTexture(App.getInstance().getBackgroundBitmap());
            spriteProgram.loadTexture(App.getInstance().getSpriteBitmap());
            overlayProgram.loadTexture(App.getInstance().getOverlayBitmap());
        } // synchronized
    }
}
