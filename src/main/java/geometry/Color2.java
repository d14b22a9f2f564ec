/*
 * Holds a mutable RGBA colour as four floats that set, copyFrom and reset overwrite in place;
 * ColorUtil reads each channel in 0..1 and packs it into a byte.
 */
package geometry;

import java.util.Locale;

public class Color2 {
   public float red;
   public float green;
   public float blue;
   public float alpha;

   public Color2() {
      reset();
   }

   public void reset() {
      this.red = 0.0f;
      this.green = 0.0f;
      this.blue = 0.0f;
      // Alpha defaults to 1, which ColorUtil packs as 255, while the colour channels default to 0.
      this.alpha = 1.0f;
   }

   public void set (float red, float green, float blue, float alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   public void copyFrom (Color2 other) {
      this.red = other.red;
      this.green = other.green;
      this.blue = other.blue;
      this.alpha = other.alpha;
   }

   public String toString() {
      return String.format (Locale.US, "RGBA[%5.3f, %5.3f, %5.3f, %5.3f]", this.red, this.green, this.blue, this.alpha);
   }

   /**
    * The three-argument form fixes alpha at 1.
    */
   public Color2 (float red, float green, float blue) {
      set (red, green, blue, 1.0f);
   }

   public Color2 (float red, float green, float blue, float alpha) {
      set (red, green, blue, alpha);
   }

   public Color2 (Color2 other) {
      copyFrom (other);
   }
}
