/*
 * Binds a TypedList to Point nodes holding Vec3i values: each new item is a Point with id "point",
 * toValue returns a new Vec3i filled by copyTo, and fromValue copies a given Vec3i into the node.
 */
package app.xml;

import geometry.Vec3i;

public class PointEditor extends TypedList<Point, Vec3i> {

    public PointEditor(String id) {
        super(id);
        reset();
    }

    @Override
    protected Point createItem() {
        return new Point("point");
    }

    @Override
    protected Vec3i toValue(Point point) {
        Vec3i coords = new Vec3i();
        point.copyTo(coords);
        return coords;
    }

    @Override
    protected void fromValue(Point point, Vec3i coords) {
        point.copyFrom(coords);
    }

}
