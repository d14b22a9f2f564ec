/*
 * Splits an int from 0 to 99999 into five decimal digits, then writes "#" and the digits without
 * leading zeros into a GlyphSequence. setValue must run before writeTo; an out-of-range value
 * makes writeTo leave the sequence empty.
 */
package clock.render;

import app.util.ErrorReporter;

public class FiveDigitCounter {
  // Maximum value: 99999

  public int tensOfThousands;
  public int thousands;
  public int hundreds;
  public int tens;
  public int ones;

  public boolean valid;

  public FiveDigitCounter () {
    this.reset();
  }

  public void reset () {
    this.valid = false;

    this.tensOfThousands = -1;
    this.thousands = -1;
    this.hundreds = -1;
    this.tens = -1;
    this.ones = -1;
  }

  /**
   * Values outside 0..99999 return with valid false and the digit fields unchanged.
   */
  public void setValue (int value) {
    this.valid = false;

    if (value < 0) { return; }
    if (value > 99999) { return; }

    long t = value;
    this.ones = (int)(t % 10);
    t /= 10;
    this.tens = (int)(t % 10);
    t /= 10;
    this.hundreds = (int)(t % 10);
    t /= 10;
    this.thousands = (int)(t % 10);
    t /= 10;
    this.tensOfThousands = (int)(t % 10);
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

    // The "#" always takes slot 0.
    slot = state.appendSlot(        true,      slot, state.hashCode); // #

    // Skip leading zeros; once a non-zero digit is written, all following digits are written.
    boolean leading = this.tensOfThousands > 0;
    // Example: 305 skips the two leading zeros, writes 3, then keeps the inner 0 because leading
    // is already true, giving "#305". For 0 only the ones digit is written, giving "#0".
    slot = state.appendSlot(leading, slot, this.tensOfThousands);
    leading |= this.thousands > 0;
    slot = state.appendSlot(leading, slot, this.thousands);
    leading |= this.hundreds > 0;
    slot = state.appendSlot(leading, slot, this.hundreds);
    leading |= this.tens > 0;
    slot = state.appendSlot(leading, slot, this.tens);

    slot = state.appendSlot(        true,      slot, this.ones);

    // Only accept values up-to six slots.

    if (slot > 6) {
      ErrorReporter.fail();
    }
  }
}
