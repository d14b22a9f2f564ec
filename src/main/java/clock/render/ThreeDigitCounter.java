/*
 * Splits an int from 0 to 999 into three decimal digits and writes them without leading zeros,
 * followed by an underscore, into a GlyphSequence. update runs setValue and writeTo together; an
 * out-of-range value leaves the sequence empty.
 */
package clock.render;

import app.util.ErrorReporter;

public class ThreeDigitCounter {
  // Maximum value: 999, written as 999_

  public int hundreds;
  public int tens;
  public int ones;

  public boolean valid;

  public ThreeDigitCounter () {
    this.reset();
  }

  public void reset () {
    this.valid = false;

    this.hundreds = -1;
    this.tens = -1;
    this.ones = -1;
  }

  public void setValue (int value) {
    this.valid = false;

    if (value < 0) { return; }
    if (value > 999) { return; }

    long t = value;
    this.ones = (int)(t % 10);
    t /= 10;
    this.tens = (int)(t % 10);
    t /= 10;
    this.hundreds = (int)(t % 10);
    if (t/10 > 0) {
      return;
    }

    this.valid = true;
  }

  public void writeTo (GlyphSequence state) {
    state.clear();

    if (!this.valid) {
      return;
    }

    int slot = 0;

    // Skip leading zeros.
    boolean leading = this.hundreds > 0;
    slot = state.appendSlot(leading, slot, this.hundreds);
    // The tens digit is kept when it is non-zero or the hundreds digit was written; the ones digit
    // is always written. Example: 7 gives "7_", 40 gives "40_" and 305 gives "305_".
    slot = state.appendSlot(this.tens >  0 || leading, slot, this.tens);
    slot = state.appendSlot(        true,      slot, this.ones);

    // Three digits and the underscore make 4 slots at most, so the target sequence needs a
    // capacity of at least 4.
    if (slot > 4) {
      ErrorReporter.fail();
    }

    slot = state.appendSlot(        true,      slot, state.underscoreCode);
  }

  public void update (GlyphSequence state, int value) {
    this.setValue(value);
    this.writeTo(state);
  }
}
