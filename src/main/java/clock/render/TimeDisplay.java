/*
 * Shows an elapsed time in nanoseconds as clock text over 12 slots, the longest that
 * ClockTimeCounter writes, and redraws only when the glyphs change.
 */
package clock.render;

import atlas.model.AlphabetAtlas;
import geometry.Color2;

public class TimeDisplay extends BaseDisplay {
  private final ClockTimeCounter counter;

  public TimeDisplay (AlphabetAtlas library) {
    super(library, 12);

    this.counter = new ClockTimeCounter();
  }

  public void update (long elapsedTime, int precision, Color2 color) {
    // Integer division truncates toward zero: 1,999,999 ns gives 1 ms, and down to -999,999 ns
    // gives 0, which is shown as zero time. Anything lower is negative and leaves the display
    // blank.
    this.counter.setValue(elapsedTime / 1_000_000); // NANOS -> MILLIS
    this.counter.writeTo(this.current, precision);

    // Matching glyphs also skip the color, so a new color alone does not redraw the quads.
    if (GlyphSequence.equalTo(this.current, this.previous)) {
      return;
    }

    this.quads.setColor(color);
    this.quads.applyState(this.current, this.library);
    this.mesh.rebuild(this.originX, this.originY, this.width, this.height);

    this.previous.copyFrom(this.current);
  }
}
