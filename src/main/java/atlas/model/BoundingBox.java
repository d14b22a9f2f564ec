/*
 * Axis-aligned box in unit texture coordinates; toString prints the (minX,maxY) corner first, then
 * (maxX,minY).
 */
package atlas.model;

public class BoundingBox {
    public double minX, maxX;
    public double maxY, minY;

    @Override
    public String toString() {
        return "(" + minX + "," + maxY + ")-(" + maxX + "," + minY + ")";
    }
}
