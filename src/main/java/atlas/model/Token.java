/*
 * Pixel rectangle of a labelled atlas region with float texture coordinates derived from it.
 */
package atlas.model;

public class Token {
    // Pixels
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final String label;

    // Texture coordinates
    public final float u0;
    public final float u1;
    public final float v0;
    public final float v1;

    public Token(int raster_size_x, int raster_size_y, 
        int left, int top, int right, int bottom,
        String label) 
    {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.label = label;

        // Left and top move in by half a pixel and right and bottom move in by half a pixel the
        // other way: with left 0, right 10 and raster width 64, u0 is 0.0078125 and u1 is
        // 0.1484375.
        u0 = (left + 0.5f) / raster_size_x;
        u1 = (right - 0.5f) / raster_size_x;

        v0 = (top + 0.5f) / raster_size_y;
        v1 = (bottom - 0.5f) / raster_size_y;
    }
}
