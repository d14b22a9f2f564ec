package atlas.model;

import geometry.Vec2i;

/**
 * Computes the bounding box of a hedge (ordered point list) in unit square
 * painting coordinates.
 */
public class HedgeBounds {

    /**
     * Computes the bounding box
     *   BB(H) = [min x_i, max x_i] x [min y_i, max y_i]
     * where {x_i,y_i} are the (continuous unit) coordinates of each point,
     * taken at the pixel center: x_i = (i + 0.5) / width.
     */
    public static BoundingBox computeBounds(Hedge hedge, int raster_size_x, int raster_size_y) {
        // An empty hedge returns the seed values unchanged, giving minX 1 > maxX -1 and minY 1 >
        // maxY -1.
        BoundingBox bb = new BoundingBox();

        bb.minX = 1.0;
        bb.maxX = -1.0;
        bb.maxY = -1.0;
        bb.minY = 1.0;

        for (Vec2i point: hedge.points) {
            // Pixel centres: point x 3 on an 8-wide raster gives 3.5 / 8 = 0.4375.
            double x = (point.x + 0.5) / raster_size_x;
            double y = (point.y + 0.5) / raster_size_y;

            bb.minX = Math.min(bb.minX, x);
            bb.maxX = Math.max(bb.maxX, x);
            bb.maxY = Math.max(bb.maxY, y);
            bb.minY = Math.min(bb.minY, y);
        }
        return bb;
    }
}
