/*
 * Shows a hue slider in the left half of the view and a saturation/value panel in the right half.
 * It keeps the picked color in three forms: an HSV array, a packed RGB int, and a Color2 model
 * with components in 0–1. A touch goes to whichever panel contains it. The panels' HSV is then
 * read back and pushed to both panels, so the panel's hue follows the slider, and converted to RGB
 * for the model. setColor runs the reverse path from a Color2 to HSV. Panels are laid out lazily
 * in onDraw whenever the clip bounds change, so they have no geometry before the first draw.
 */
package magic.mobot.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import geometry.Color2;

public class ColorPickerView extends View {

    private final HueSlider hueSlider = new HueSlider();
    private final SaturationValuePanel saturationValuePanel = new SaturationValuePanel();
    /**
     * Starts at -1 on every side so the first onDraw sees a size change and lays out both panels.
     */
    private final Rect bounds = new Rect(-1, -1, -1, -1);
    /**
     * Scratch rectangle: it receives the clip bounds on each draw, then is reused to pass each
     * half to a panel's layout.
     */
    private final Rect clipBounds = new Rect(-1, -1, -1, -1);
    private final float[] hsv = new float[] {1.0f, 1.0f, 1.0f};
    private final Color2 colorModel = new Color2();
    private int color = 0x000000;
    /**
     * Pointer tracked since the last ACTION_DOWN; it stays -1 until the first touch, and touches
     * are refused while it is -1.
     */
    private int activePointerId = -1;

    public ColorPickerView(Context context) {
        super(context);
    }

    /**
     * Both panels are tested, not else-if, though their halves don't overlap; contains gets
     * rounded coordinates while selectAt gets the raw floats.
     */
    private void dispatchTouch(float touchX, float touchY) {
        int x = Math.round(touchX);
        int y = Math.round(touchY);
        if (hueSlider.contains(x, y)) {
            hueSlider.selectAt(touchX, touchY);
        }
        if (saturationValuePanel.contains(x, y)) {
            saturationValuePanel.selectAt(touchX, touchY);
        }
    }

    private float getHue() {
        return hueSlider.getHue();
    }

    private float getSat() {
        return saturationValuePanel.getSaturation();
    }

    private float getVal() {
        return saturationValuePanel.getValue();
    }

    /**
     * The panel receives the hue too, so its gradient matches the slider.
     */
    private void pushHsvToPanels() {
        hueSlider.setHue(hsv[0]);
        saturationValuePanel.setHue(hsv[0]);
        saturationValuePanel.setSaturation(hsv[1]);
        saturationValuePanel.setValue(hsv[2]);
    }

    public void readColor(Color2 picked) {
        picked.copyFrom(colorModel);
    }

    public void release() {
        hueSlider.releaseBitmap();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Get measured bounding rectangle.
        canvas.getClipBounds(clipBounds);
        // Check for resize.
        boolean sameSize = true;
        sameSize &= (bounds.left == clipBounds.left);
        sameSize &= (bounds.right == clipBounds.right);
        sameSize &= (bounds.top == clipBounds.top);
        sameSize &= (bounds.bottom == clipBounds.bottom);
        // Copy bounds.
        bounds.left = clipBounds.left;
        bounds.right = clipBounds.right;
        bounds.top = clipBounds.top;
        bounds.bottom = clipBounds.bottom;
        // Re-build visuals on resize.
        if (!sameSize) {
            int width = bounds.width();
            int height = bounds.height();
            // Example: a 1080×1800 clip gives padding min(32, 33) = 32 and thumbHalfHeight min(48,
            // 75) = 48; narrower or shorter views scale these down.
            int padding = Math.min(32, width / 32);
            int thumbHalfHeight = Math.min(48, height / 24);
            // Split point: the slider gets the columns from bounds.left up to left, and the panel
            // gets the rest.
            int left = bounds.left + width / 2;
            clipBounds.top = bounds.top;
            clipBounds.bottom = bounds.bottom;
            clipBounds.left = bounds.left;
            clipBounds.right = left;
            hueSlider.layout(clipBounds, padding, thumbHalfHeight);
            clipBounds.left = left;
            clipBounds.right = bounds.right;
            saturationValuePanel.layout(clipBounds, padding, thumbHalfHeight);
        }
        hueSlider.draw(canvas);
        saturationValuePanel.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean ok = false;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                ok = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Ignore.
                break;
            case MotionEvent.ACTION_MOVE:
                ok = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ignore.
                break;
            case MotionEvent.ACTION_UP:
                ok = true;
                break;
        }
        // Extra fingers going down or up, and any other action such as cancel, are consumed
        // without changing the color.
        if (!ok) {
            return true;
        }
        if (activePointerId == -1) return false;
        int slot = motionEvent.findPointerIndex(activePointerId);
        // The tracked pointer may be absent from this event; the event is then refused.
        if (slot < 0) return false;
        float touchX = motionEvent.getX(slot);
        float touchY = motionEvent.getY(slot);
        dispatchTouch(touchX, touchY);
        // Reading from both panels and then pushing back keeps the panel's hue in step after a
        // slider move.
        hsv[0] = getHue();
        hsv[1] = getSat();
        hsv[2] = getVal();
        pushHsvToPanels();
        color = Color.HSVToColor(hsv);
        // Components come from the packed int, so they are quantised to steps of 1/255.
        colorModel.red = red(color) / 255.0f;
        colorModel.green = green(color) / 255.0f;
        colorModel.blue = blue(color) / 255.0f;
        invalidate();
        return true;
    }

    public void setColor(Color2 color2) {
        colorModel.copyFrom(color2);
        // Components are rounded to 0–255, packed without alpha, then converted to HSV for the
        // panels; colorModel keeps the unrounded values.
        color = packRgb(Math.round(color2.red * 255.0f), Math.round(color2.green * 255.0f), Math.round(color2.blue * 255.0f));
        Color.colorToHSV(color, hsv);
        pushHsvToPanels();
        invalidate();
    }

    public static int blue(int argb) {
        return argb & 0xff;
    }

    /**
     * Packs as 0xRRGGBB with no alpha byte; for example, packRgb(255, 128, 0) = 0xFF8000. Nothing
     * masks the inputs, so values outside 0–255 spill into neighbouring bytes.
     */
    public static int packRgb(int r, int g, int b) {
        int n = 0;
        n += r;
        n <<= 8;
        n += g;
        n <<= 8;
        n += b;
        return n;
    }

    public static int green(int argb) {
        return (argb >> 8) & 0xff;
    }

    /**
     * red, green and blue read bits 16–23, 8–15 and 0–7, ignoring any alpha byte.
     */
    public static int red(int argb) {
        return (argb >> 16) & 0xff;
    }
}
