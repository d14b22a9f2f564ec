/*
 * Builds scale-and-translate matrices that pin a display, scaleFactor pixels tall, to the
 * bottom-left or bottom-right corner of the viewport. Entries 0 and 5 hold the x and y scale and
 * entries 12 to 14 the translation, as in a column-major 4x4 matrix. Both methods read the
 * display's width and height from its strip, so they give useful values only after reset or
 * applyState has set progress to 1.
 */
package clock.render;

import app.model.CameraController;
import geometry.Matrix4;

public class ProjectionMatrix {
  public static void setLeftProjection (Matrix4 projection, CameraController cameraController, double scaleFactor, BaseDisplay display) {
    projection.setIdentity();

    double screenWidthPixels = cameraController.getWidth();
    double screenHeightPixels = cameraController.getHeight();

    double texMaxX = display.getTotal();
    double texMaxY = display.getProgress();

    // Keep the vertical scale the same as the display.

    double yZoom = scaleFactor * 2.0d / texMaxY / screenHeightPixels;
    double xZoom = yZoom * screenHeightPixels / screenWidthPixels;

    projection.values[0] = (float)xZoom;
    projection.values[5] = (float)yZoom;

    // Put the bottom-left corner at the viewport corner.

    double adjustPixels = 2 * (scaleFactor / 4);
    // MeshBuffers centres the mesh on the origin, so shifting it by half its scaled width puts its
    // left edge at -0.999, just inside the clip edge, before the margin is added.
    projection.values[12] = (float)(xZoom * texMaxX / 2.0d + -0.999d + adjustPixels / screenWidthPixels);
    projection.values[13] = (float)(yZoom * texMaxY / 2.0d + -0.999d + adjustPixels / screenHeightPixels);
    // The depth -0.999 sits just inside the -1 end of the clip range.
    projection.values[14] = -0.999f;
  }

  public static void setRightProjection (Matrix4 projection, CameraController cameraController, double scaleFactor, BaseDisplay display) {
    projection.setIdentity();

    double screenWidthPixels = cameraController.getWidth();
    double screenHeightPixels = cameraController.getHeight();

    double texMaxX = display.getTotal();
    double texMaxY = display.getProgress();

    // Keep the vertical scale the same as the display.

    double yZoom = scaleFactor * 2.0d / texMaxY / screenHeightPixels;
    double xZoom = yZoom * screenHeightPixels / screenWidthPixels;

    projection.values[0] = (float)xZoom;
    projection.values[5] = (float)yZoom;

    // Put the bottom-right corner at the viewport corner.

    double adjustPixels = 2 * (scaleFactor / 4);
    // Subtracting half the scaled width from 0.999 puts the right edge just inside the clip edge,
    // and the margin then moves it further left.
    projection.values[12] = (float)(0.999d - (0.5d * xZoom * texMaxX) - adjustPixels / screenWidthPixels) ;
    projection.values[13] = (float)(yZoom * texMaxY / 2.0d + -0.999d + adjustPixels / screenHeightPixels);
    projection.values[14] = -0.999f;
  }
}
