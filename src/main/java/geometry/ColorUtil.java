/*
 * Packs a Color2 into one int with alpha in the top byte, then red, green and blue; each channel
 * is multiplied by 255 and rounded.
 */
package geometry;

public class ColorUtil {
   public static int toArgb (Color2 color) {
      int alpha = Math.round (255*color.alpha);
      int red = Math.round (255*color.red);
      int green = Math.round (255*color.green);
      int blue = Math.round (255*color.blue);      
      int argb = ((((((alpha << 8) + red) << 8) + green) << 8) + blue);
      return argb;
   }

}
