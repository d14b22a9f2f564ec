/*
 * Splits a millisecond count into clock digits, then writes them as glyph codes into a
 * GlyphSequence. setValue must run before writeTo, and writeTo leaves the sequence empty unless
 * the last setValue succeeded. Most digits are taken base 10; the two taken with % 6 make the
 * seconds and minutes roll over at 60.
 */
package clock.render;

import app.util.ErrorReporter;

public class ClockTimeCounter {
  public int hourHundreds;
  public int hourTens;
  public int hourOnes;
  public int tensOfMinutes;
  public int minutes;
  public int sixties;
  public int thousands;
  public int hundreds;
  public int tens;

  public boolean valid;

  public ClockTimeCounter () {
    this.reset();
  }

  public void reset () {
    this.valid = false;

    this.tens = -1;
    this.hundreds = -1;
    this.thousands = -1;
    this.sixties = -1;
    this.minutes = -1;
    this.tensOfMinutes = -1;
    this.hourOnes = -1;
    this.hourTens = -1;
    this.hourHundreds = -1;
  }

  /**
   * A negative input leaves valid false and keeps the digit fields from the last call; writeTo
   * checks valid before reading them.
   */
  public void setValue (long milliseconds) {
    this.valid = false;

    if (milliseconds < 0) { return; }

    long t = milliseconds;
    /* drop last digit    */t /= 10;
    // Example: 3,723,456 ms (1 h 2 min 3.456 s) becomes t = 372345, giving tens 5, hundreds 4,
    // thousands 3, sixties 0, minutes 2, tensOfMinutes 0, hourOnes 1, and both higher hour digits
    // 0.
    this.tens           = (int)(t % 10); t /= 10;
    this.hundreds       = (int)(t % 10); t /= 10;
    this.thousands      = (int)(t % 10); t /= 10;
    this.sixties        = (int)(t %  6); t /= 6;
    this.minutes        = (int)(t % 10); t /= 10;
    this.tensOfMinutes  = (int)(t %  6); t /= 6;
    this.hourOnes       = (int)(t % 10); t /= 10;
    this.hourTens       = (int)(t % 10); t /= 10;
    this.hourHundreds   = (int)(t % 10);
    // hours
    if (t/10 > 0) {
      return;
    }

    this.valid = true;
  }

  public void writeTo (GlyphSequence state, int precision) {
    // Clearing first sets every slot the text does not reach to -1.
    state.clear();

    if (!this.valid) {
      return;
    }

    int slot = 0;

    // Skip leading zeros; the hour part and its colon are written only for non-zero hours.
    boolean leading = this.hourHundreds > 0;
    slot = state.appendSlot(                       leading,     slot, this.hourHundreds);
    leading |= this.hourTens > 0;
    slot = state.appendSlot(                       leading,     slot, this.hourTens);
    leading |= this.hourOnes > 0;
    slot = state.appendSlot(                       leading,     slot, this.hourOnes);
    // The colon after the hours appears only when an hour digit was written.
    slot = state.appendSlot(                       leading,     slot, state.colonCode);
    // The minutes' tens digit stays when it is non-zero or an hour digit came before it. Example:
    // 1 h 2 min gives "1:02", but 2 min alone gives "2:03" with no leading 0.
    slot = state.appendSlot(   this.tensOfMinutes > 0 || leading,     slot, this.tensOfMinutes);
    slot = state.appendSlot(                          true,     slot, this.minutes);
    slot = state.appendSlot(                          true,     slot, state.colonCode);
    slot = state.appendSlot(                          true,     slot, this.sixties);
    slot = state.appendSlot(                          true,     slot, this.thousands);

    if (slot > 12) {
      ErrorReporter.fail();
    }

    // Precision 0 stops after whole seconds, 1 adds a dot and one digit, and any other value adds
    // a second digit. The longest text is 3 hour digits, colon, 2 minute digits, colon, 2 second
    // digits, dot and 2 digits: 12 slots.
    if (precision == 0) {
      return;
    }

    slot = state.appendSlot(                          true,     slot, state.dotCode);
    slot = state.appendSlot(                          true,     slot, this.hundreds);

    if (slot > 12) {
      ErrorReporter.fail();
    }

    if (precision == 1) {
      return;
    }

    slot = state.appendSlot(                          true,     slot, this.tens);

    if (slot > 12) {
      ErrorReporter.fail();
    }
  }
}
