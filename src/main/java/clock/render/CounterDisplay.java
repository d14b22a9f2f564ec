/*
 * Shows a value from 0 to 99999 as "#" and its digits, and redraws only when the glyphs differ
 * from those last drawn.
 */
package clock.render;

import atlas.model.AlphabetAtlas;
import geometry.Color2;

public class CounterDisplay extends BaseDisplay {
  private final FiveDigitCounter counter;

  public CounterDisplay (AlphabetAtlas library) {
    super(library, 6); // #00000

    this.counter = new FiveDigitCounter();
  }

  public void update (int value, Color2 color) {
    this.counter.setValue(value);
    this.counter.writeTo(this.current);

    // When the glyphs match, the color is not applied either, so a new color alone does not redraw
    // the quads.
    if (GlyphSequence.equalTo(this.current, this.previous)) {
      return;
    }

    this.quads.setColor(color);
    this.quads.applyState(this.current, this.library);
    this.mesh.rebuild(this.originX, this.originY, this.width, this.height);

    // Recording what was drawn lets the next call with the same value return early.
    this.previous.copyFrom(this.current);
  }
}
