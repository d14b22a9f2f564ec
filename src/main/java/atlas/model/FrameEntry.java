/*
 * Pixel rectangle of one named atlas frame, as FrameSchema reads it from the xL, xR, yT and yB
 * tags.
 */
package atlas.model;

public class FrameEntry{
    public String name;
    public int left, right, bottom, top;

    @Override
    public String toString() {
        return name + " => (" + left + "," + top + ")-"+
          "(" + right + "," + bottom +")";
    }
}
