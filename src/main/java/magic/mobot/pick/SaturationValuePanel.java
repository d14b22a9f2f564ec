/*
 * Draws a saturation/value field for the current hue, a ring thumb at the picked point, and a
 * swatch of the resulting color below the field. layout must run first: it gives the upper three
 * quarters of the area to the field and the lower quarter to the swatch. Saturation grows left to
 * right and value grows top to bottom. selectAt keeps both in 0–1, while the setters store their
 * arguments unchecked. The hue only tints the field and swatch; the panel never changes it itself.
 */
package magic.mobot.pick;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class SaturationValuePanel {

    private final Rect bounds = new Rect();
    private final Rect innerBounds = new Rect();
    private final RectF roundRect = new RectF();
    private final Paint backgroundPaint = new Paint();
    private final Paint gradientPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final float[] hsv = new float[] {0.0f, 0.0f, 0.0f};
    private int color = 0;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int cornerRadius;
    private int inset;
    private float hue = 0.0f;
    private float saturation = 1.0f;
    private float value = 1.0f;

    public SaturationValuePanel() {
    }

    public void draw(Canvas canvas) {
        backgroundPaint.setColor(0xFFAFAFAF);
        canvas.drawRect(bounds, backgroundPaint);
        hsv[0] = hue;
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;
        color = Color.HSVToColor(hsv);
        // White to pure hue across, multiplied by black to white down: the top row is black and
        // the bottom row runs from white to the pure hue, so value increases downwards.
        LinearGradient gradientX = new LinearGradient(innerBounds.left, innerBounds.top, innerBounds.right, innerBounds.top, 0xFFFFFFFF, color, Shader.TileMode.CLAMP);
        LinearGradient gradientY = new LinearGradient(innerBounds.left, innerBounds.top, innerBounds.left, innerBounds.bottom, 0xFF000000, 0xFFFFFFFF, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(gradientX, gradientY, PorterDuff.Mode.MULTIPLY);
        gradientPaint.setShader(shader);
        canvas.drawRect(innerBounds, gradientPaint);
        // The thumb centre maps 0–1 onto the left/right and top/bottom pixel ranges set in layout.
        float x = left + saturation * (right - left);
        float y = top + value * (bottom - top);
        thumbPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(7);
        // A white ring of radius inset inside a black ring 7 pixels larger keeps the thumb visible
        // on both light and dark parts of the field.
        canvas.drawCircle(x, y, inset, thumbPaint);
        thumbPaint.setARGB(0xFF, 0x00, 0x00, 0x00);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(7);
        canvas.drawCircle(x, y, inset + 7, thumbPaint);
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;
        color = Color.HSVToColor(hsv);
        backgroundPaint.setColor(color);
        // The swatch shows the picked hue, saturation and value as one color.
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, backgroundPaint);
    }

    public float getSaturation() {
        return saturation;
    }

    public float getValue() {
        return value;
    }

    public void layout(Rect bounds, int cornerRadius, int inset) {
        this.bounds.left = bounds.left;
        this.bounds.right = bounds.right;
        this.bounds.top = bounds.top;
        this.bounds.bottom = bounds.bottom;
        this.cornerRadius = cornerRadius;
        this.inset = inset;
        // Example: bounds top 0 and bottom 1800, with cornerRadius 32 and inset 48, give middle
        // 1350, field rows 80–1270 and swatch rows 1382–1768.
        int middle = bounds.bottom - bounds.height() / 4;
        innerBounds.left = bounds.left + cornerRadius + inset;
        innerBounds.right = bounds.right - cornerRadius - inset;
        innerBounds.top = bounds.top + cornerRadius + inset;
        innerBounds.bottom = middle - cornerRadius - inset;
        top = bounds.top + cornerRadius + inset;
        // bottom and right are one pixel inside the exclusive edges of innerBounds, so value or
        // saturation 1 lands on the last drawn row or column.
        bottom = middle - 1 - cornerRadius - inset;
        left = bounds.left + cornerRadius + inset;
        right = bounds.right - 1 - cornerRadius - inset;
        roundRect.left = bounds.left + cornerRadius + inset;
        roundRect.right = bounds.right - cornerRadius - inset;
        roundRect.top = middle + cornerRadius;
        roundRect.bottom = bounds.bottom - cornerRadius;
    }

    public boolean contains(int x, int y) {
        return bounds.contains(x, y);
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setValue(float v) {
        value = v;
    }

    public void selectAt(float touchX, float touchY) {
        // Touches outside the field clamp to its nearest edge; e.g. a touch on the swatch gives
        // value 1.
        float s = (touchX - left) / (right - left);
        s = Math.max(0.0f, Math.min(1.0f, s));
        float v = (touchY - top) / (bottom - top);
        v = Math.max(0.0f, Math.min(1.0f, v));
        saturation = s;
        value = v;
    }
}
