/*
 * Places one quad per slot of a glyph sequence along a row, taking metrics and texture coordinates
 * from an AlphabetAtlas. layout counts the leading non-negative slots, then sums bearings and
 * advances to get the row length. It shifts the row left by none, half or all of that length per
 * the align mode, and drops it by a style-dependent height. Quads past the last active slot are
 * cleared. The sequence length must equal the size given at construction.
 */
package atlas.model;

import clock.render.GlyphSequence;
import app.util.ErrorReporter;
import java.util.ArrayList;

/**
 * Builds a quad of the right size and texture coordinates given a particular
 * glyph sequence. x0,y0 = left,bottom
 * Layout can be left, centered or right justified.
 */
public class TokenLayout {

    // Align symbol sequence
    public static final int CENTER_ALIGN = 1;
    public static final int LEFT_ALIGN = 0;
    public static final int RIGHT_ALIGN = 2;

    // Letter top/bottom style
    public static final int UPSIDE_DOWN = 3;
    /**
     * Style values set how far layout drops the row below y = 0: 1.0 for UPSIDE_DOWN, 0.0 for
     * BOTTOM and 0.5 for TOP.
     */
    public static final int BOTTOM = 5;
    public static final int TOP = 4;

    public final int size;
    public final ArrayList<Quad> quads;

    private final int alignMode;
    private final int styleMode;

    public TokenLayout(LayoutConfig cfg) 
    {
        size = cfg.size;
        
        quads = new ArrayList<Quad>(cfg.size);
        for (int i = 0; i < size; ++i) {
            quads.add(new Quad());
        }
        this.alignMode = cfg.alignMode;
        this.styleMode = cfg.styleMode;
        reset();
    }

    public void reset() {
        for (int i = 0; i < size; ++i) {
            Quad quad = quads.get(i);
            if (quad == null) ErrorReporter.fail();
            quad.resetPositions();
            quad.resetTexCoords();
            quad.buildTriangles();
        }
    }

    public void layout(GlyphSequence glyphs, AlphabetAtlas atlas) {
        // Fails unless the sequence has exactly one slot per quad.
        if (glyphs.slots.length != size) ErrorReporter.fail();

        // Count the leading non-empty slots
        int active_glyphs = 0;
        // Stops at the first negative slot, so no glyph after a gap is drawn; every slot before it
        // must be a valid index into atlas.glyphs.
        while (active_glyphs < size) {
            if (glyphs.slots[active_glyphs] < 0) {
                break;
            }

            active_glyphs++;
        }

        // Measure width
        double width = 0.0;
        {
            double x = 0;
            for (int i = 0; i < size; ++i) {
                if (i >= active_glyphs) {
                    break;
                }
                Glyph glyph = atlas.glyphs.get(glyphs.slots[i]);

                // Each letter adds its left bearing (except the first), its
                // advance and its right bearing (except the last).
                if (i > 0) {
                    x += glyph.leftBearing;
                }
                x += glyph.advance;
                if (i < active_glyphs-1) {
                    x += glyph.rightBearing;
                }
            }

            // Despite its name, width holds the leftward shift, not the row length: with a total
            // of 3.0, center gives 1.5 so the row spans -1.5 to 1.5, and right gives 3.0 so the
            // row ends at 0.
            switch (alignMode) {
            case CENTER_ALIGN:
                width = x / 2.0;
                break;
            case LEFT_ALIGN:
                width = 0.0;
                break;
            case RIGHT_ALIGN:
                width = x;
                break;
            default:
                ErrorReporter.fail();
                break;
            }
        }

        // Dress vertices
        double height = 0;
        switch (styleMode) {
        case UPSIDE_DOWN:
            height = 1.0;
            break;
        case BOTTOM:
            height = 0.0;
            break;
        case TOP:
            height = 0.5;
            break;
        default:
            ErrorReporter.fail();
            break;
        }
        final double bottom = -height;

        double x = 0.0f;
        for (int i = 0; i < size; ++i) {
            Quad q = quads.get(i);

            if (i < active_glyphs) {
                // Logical
                Glyph glyph = atlas.glyphs.get(glyphs.slots[i]);

                q.setTexCoords(glyph.u0, glyph.u1, glyph.v0, glyph.v1);

                if (i > 0) {
                    x += glyph.leftBearing;
                }
                // The pen follows the same bearing rules as the measuring loop, so the last quad's
                // right edge lands at the measured total minus the shift.
                double x0 = -width + x;
                x += glyph.advance;
                double x1 = -width + x;
                if (i < active_glyphs-1) {
                    x += glyph.rightBearing;
                }

                // Glyph bottom and top are offset by the style drop; with TOP, a glyph with bottom
                // 0 and top 1 spans -0.5 to 0.5.
                q.setPositions(x0, x1, bottom + glyph.bottom, bottom + glyph.top);
            }
            else {
                // Clear
                q.resetPositions();
                q.resetTexCoords();
            }
        }
    }
}
