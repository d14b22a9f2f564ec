/*
 * Stores text as a fixed-length array of atlas glyph codes, with -1 marking an empty slot. Digits
 * are stored as their own value, which QuadStrip uses as an index into the atlas glyph list. The
 * codes for "_", ".", ":" and "#" are looked up in the atlas once, at construction.
 */
package clock.render;

import atlas.model.AlphabetAtlas;

public class GlyphSequence {
  public final int[] slots;

  public final int underscoreCode;
  public final int dotCode;
  public final int colonCode;
  public final int hashCode;

  public GlyphSequence (int capacity, AlphabetAtlas alphabet) {
    this.slots = new int[capacity];

    this.underscoreCode = alphabet.indexOf("_");
    this.dotCode = alphabet.indexOf(".");
    this.colonCode = alphabet.indexOf(":");
    this.hashCode = alphabet.indexOf("#");

    this.clear();
  }

  /**
   * Sequences match when their lengths, every slot and the dot and colon codes are the same; the
   * underscore and hash codes are not compared.
   */
  public static boolean equalTo (GlyphSequence left, GlyphSequence right) {
    if (left.slots.length != right.slots.length) {
      return false;
    }

    for (int i = 0, m = left.slots.length; i < m; i += 1) {
      if (left.slots[i] != right.slots[i]) {
        return false;
      }
    }

    if (left.dotCode != right.dotCode) {
      return false;
    }

    if (left.colonCode != right.colonCode) {
      return false;
    }

    return true;
  }

  public void clear () {
    for (int i = 0, m = this.slots.length; i < m; i += 1) {
      this.slots[i] = -1;
    }
  }

  /**
   * When condition is false nothing is written and the same slot is returned, so later glyphs move
   * left into it. Otherwise it returns the next free slot.
   */
  public int appendSlot (boolean condition, int slot, int code) {
    if (!condition) { return slot; }

    this.slots[slot] = code;

    return slot + 1;
  }

  /**
   * Copies as many entries as this sequence holds, so the source must be at least as long.
   */
  public void copyFrom (GlyphSequence state) {
    System.arraycopy(state.slots, 0, this.slots, 0, this.slots.length);
  }

  @Override
  public String toString () {
    StringBuilder sb = new StringBuilder();

    // Empty slots (-1) are skipped; digits print as numbers and the dot, colon and hash codes as
    // their symbols.
    for (int code : this.slots) {
      if (code >= 0) {
        if (code <= 9) {
          sb.append(code);
        }

        if (code == dotCode) {
          sb.append(".");
        }

        if (code == colonCode) {
          sb.append(":");
        }

        if (code == hashCode) {
          sb.append("#");
        }
      }
    }

    return sb.toString();
  }
}
