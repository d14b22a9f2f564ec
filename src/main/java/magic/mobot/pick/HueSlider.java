/*
 * Draws a vertical hue selector as six side-by-side columns, each covering 60 degrees of hue from
 * top to bottom, and tracks which column and hue are selected. layout must run before draw or
 * selectAt: it stores the geometry and renders the columns once into a bitmap. draw then blits
 * that bitmap and overlays a rounded thumb outline. selectAt turns a touch into a column and hue,
 * and setHue does the reverse for a hue set from outside. After releaseBitmap, draw does nothing
 * until layout runs again.
 */
package magic.mobot.pick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class HueSlider {
    private final Rect bounds = new Rect();
    /**
     * Drawn gradient column for each 60-degree range, in bitmap coordinates.
     */
    private final Rect segments[] = new Rect[6];
    private final Rect strip = new Rect();
    private final float segmentStartHue[] = new float[6];
    private final float segmentEndHue[] = new float[6];
    /**
     * Per-column touch areas, full height and widened by padding/2 on each side so they close the
     * gaps between columns; they also give the thumb its horizontal extent.
     */
    private final Rect segmentHitRects[] = new Rect[6];
    private int selectedSegment = 0;
    private float hue = 0.0f;
    private final Paint trackPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final RectF thumbRect = new RectF();
    private final float[] hsvScratch = new float[] {0.0f, 0.0f, 0.0f};
    private int color = 0;
    private Bitmap bitmap = null;
    /**
     * trackTop and trackBottom are the bitmap rows where a column's start and end hue sit; the
     * thumb's centre moves between them.
     */
    private int trackTop;
    private int trackBottom;
    private int padding;
    private int thumbHalfHeight;

    public HueSlider() {
        // Initialize gradient segments.
        for (int i = 0; i < 6; i++) {
            segments[i] = new Rect();
        }
        // Initialize hit rectangles.
        for (int i = 0; i < 6; i++) {
            segmentHitRects[i] = new Rect();
        }
        selectedSegment = 0;
        hue = 0.0f;
    }

    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, bounds.left, bounds.top,null);
        // Draw thumb.
        float trackRatio = (hue - segmentStartHue[selectedSegment]) / (segmentEndHue[selectedSegment] - segmentStartHue[selectedSegment]);
        float offset = (trackBottom - trackTop) * trackRatio;
        thumbRect.left = bounds.left + segmentHitRects[selectedSegment].left;
        thumbRect.right = bounds.left + segmentHitRects[selectedSegment].right;
        // The thumb is 2·thumbHalfHeight+1 pixels tall and centred on the track position.
        thumbRect.top = bounds.top + trackTop + offset - thumbHalfHeight;
        thumbRect.bottom = bounds.top + trackTop + offset + thumbHalfHeight + 1;
        thumbPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(7);
        canvas.drawRoundRect(thumbRect, padding, padding, thumbPaint);
    }

    public float getHue() {
        return hue;
    }

    public void layout(Rect bounds, int padding, int thumbHalfHeight) {
        // Tear down.
        releaseBitmap();
        // Build up.
        Rect layoutBounds = this.bounds;
        layoutBounds.left = bounds.left;
        layoutBounds.right = bounds.right;
        layoutBounds.top = bounds.top;
        layoutBounds.bottom = bounds.bottom;
        int width = bounds.width();
        int height = bounds.height();
        // The track is inset by padding plus half a thumb, so the thumb stays inside the view at
        // both ends.
        trackTop = padding + thumbHalfHeight;
        trackBottom = height - 1 - padding - thumbHalfHeight;
        this.padding = padding;
        this.thumbHalfHeight = thumbHalfHeight;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draw background.
        canvas.drawARGB(0xFF, 0xAF, 0xAF, 0xAF);
        // Draw segmented gradient.
        for (int i = 0; i < 6; i++) {
            segmentStartHue[i] = i * 60.0f;
            segmentEndHue[i] = (i + 1) * 60.0f;
            segments[i].top = padding;
            segments[i].bottom = height - padding;
            // Neighbouring segments are separated by a padding-wide gap.
            segments[i].left = (0 + padding) + ((i + 0) * (width - padding)) / 6;
            segments[i].right = ((i + 1) * (width - padding)) / 6;
            // Leave a full padding width outside of segment for hit-testing convenience.
            segmentHitRects[i].top = 0;
            segmentHitRects[i].bottom = height;
            // With the same numbers the hit areas are [10, 96) and [96, 183), so they meet without
            // overlapping.
            segmentHitRects[i].left = segments[i].left - padding / 2;
            segmentHitRects[i].right = segments[i].right + padding / 2;
            // Draw track control strips.
            trackPaint.setColor(0xFFFFFFFF);
            // White ticks a quarter padding wider than the column mark trackTop and trackBottom;
            // each tick is three rows tall.
            strip.left = segments[i].left - padding / 4;
            strip.right = segments[i].right + padding / 4;
            strip.top = trackTop - 1;
            strip.bottom = trackTop + 2;
            canvas.drawRect(strip, trackPaint);
            strip.top = trackBottom - 1;
            strip.bottom = trackBottom + 2;
            canvas.drawRect(strip, trackPaint);
            // Draw stripes.
            hsvScratch[1] = 1.0f;
            hsvScratch[2] = 1.0f;
            strip.left = segments[i].left;
            strip.right = segments[i].right;
            for (int y = segments[i].top; y < segments[i].bottom; y++) {
                // Rows are painted one at a time. Rows above trackTop or below trackBottom would
                // extrapolate past the column's range, so the hue is clamped to the column's start
                // or end there.
                float hue = segmentStartHue[i] + ((segmentEndHue[i] - segmentStartHue[i]) * (y - trackTop)) / (trackBottom - trackTop);
                hsvScratch[0] = Math.max(segmentStartHue[i], Math.min(segmentEndHue[i], hue));
                color = Color.HSVToColor(hsvScratch);
                strip.top = y;
                strip.bottom = y + 1;
                trackPaint.setColor(color);
                canvas.drawRect(strip, trackPaint);
            }
        }
    }

    public boolean contains(int x, int y) {
        return bounds.contains(x, y);
    }

    public void releaseBitmap() {
        if (bitmap == null) return;
        bitmap.recycle();
        bitmap = null;
    }

    public void selectAt(float touchX, float touchY) {
        // Touches are made relative to bounds because the hit areas are in bitmap coordinates; a
        // touch outside every hit area leaves the selection unchanged.
        int x = Math.round(touchX) - bounds.left;
        int y = Math.round(touchY) - bounds.top;
        for (int i = 0; i < 6; i++) {
            if (segmentHitRects[i].contains(x, y)) {
                selectedSegment = i;
                float trackRatio = (float)(y - trackTop) / (trackBottom - trackTop);
                // Clamping makes touches in the padding above or below the track select the
                // column's first or last hue; e.g. a y halfway between trackTop and trackBottom in
                // column 3 gives hue 210.
                trackRatio = Math.max(0.0f, Math.min(1.0f, trackRatio));
                hue = segmentStartHue[selectedSegment] + (segmentEndHue[selectedSegment] - segmentStartHue[selectedSegment]) * trackRatio;
            }
        }
    }

    public void setHue(float hue) {
        while (hue < 0.0f) hue += 360.0f;
        while (hue > 360.0f) hue -= 360.0f;
        // Hue is first wrapped into 0–360. Exactly 360 is kept: floor(360/60) = 6 is clamped to 5,
        // so it sits at the bottom of the last column. Example: 90 selects column 1.
        int i = Math.max(0, Math.min(5, (int)Math.round(Math.floor(hue / 60.0f))));
        this.hue = hue;
        this.selectedSegment = i;
    }


}
