package clock.render;

import atlas.model.AlphabetAtlas;
import atlas.model.Glyph;
import geometry.Color2;

/**
 * Keeps a fixed array of quads laid out left to right across one line of glyphs. accumulator holds
 * the pen position after the last laid-out glyph, which is the line's width, and progress is set
 * to 1 by reset and applyState. color is shared by every quad this strip colors.
 */
public class QuadStrip {
  public final Quad[] quads;
  public final int size;
  public final Color2 color = new Color2(1f, 1f, 1f);
  public double accumulator = 0;
  public double progress = 0;

  public QuadStrip (int length) {
    size = length;
    this.quads = new Quad[size];
    for (int i = 0; i < size; i++) {
      this.quads[i] = new Quad();
    }
  }

  /**
   * Reset the state of all the quads in the strip.
   */
  public void reset () {
    this.accumulator = 0;
    for (int i = 0; i < this.size; i += 1) {
      Quad quad = this.quads[i];
      quad.resetGeometry();
      quad.clearTexCoords();
    }
    // Progress stays 0 from construction until the first reset or applyState sets it to 1.
    this.progress = 1;
  }

  public void setColor (Color2 color) {
    this.color.copyFrom(color);
    for (int i = 0; i < this.size; i += 1) {
      this.quads[i].setColor(this.color);
    }
  }

  /**
   * Set up the quads to render the given glyph state.
   */
  public void applyState (GlyphSequence state, AlphabetAtlas alphabet) {
    // A slot beyond the sequence or holding -1 clears its quad and leaves the pen in place, so no
    // gap appears. Example: "#305" in a 6-quad strip lays out quads 0 to 3 and clears quads 4 and
    // 5.
    int maxLength = state.slots.length;
    this.accumulator = 0;
    for (int i = 0; i < this.size; i += 1) {
      Quad quad = this.quads[i];
      final int code = (i < maxLength) ? state.slots[i] : -1;
      if (i >= maxLength || code < 0) {
        quad.resetGeometry();
        quad.clearTexCoords();
      } else {
        final Glyph glyph = alphabet.glyphs.get(code);
        this.accumulator = quad.layoutCell(this.accumulator, glyph);
        // Color is set again because layoutCell has just reset it.
        quad.setColor(this.color);
        quad.setRect(glyph);
      }
    }

    this.progress = 1;
  }
}
