/*
 * Holds one integer 3D coordinate as a text node, written as "x,y,z" by writeValue and parsed back
 * from the same form by readValue; copyTo and copyFrom move the coordinate to and from an outside
 * Vec3i.
 */
package app.xml;

import geometry.Vec3i;

public class Point extends TextNode {

    private final Vec3i coords = new Vec3i();

    public Point(String id) {
        super(id);
    }

    @Override
    public void reset() {
        this.coords.reset();
    }

    @Override
    protected void writeValue(StringBuilder value) {
        value.append(this.coords.x);
        value.append(",");
        value.append(this.coords.y);
        value.append(",");
        value.append(this.coords.z);
    }

    @Override
    protected void readValue(String value) {
        // Resetting before the split means a value whose part count is not three, such as "1,2",
        // leaves the coordinate reset instead of half-old; a part that is not an integer makes
        // parseInt throw NumberFormatException.
        reset();
        String[] values = value.split(",");
        if (values.length != 3)
            return;
        this.coords.x = Integer.parseInt(values[0]);
        this.coords.y = Integer.parseInt(values[1]);
        this.coords.z = Integer.parseInt(values[2]);
    }

    public void copyTo(Vec3i point) {
        point.copyFrom(this.coords);
    }

    public void copyFrom(Vec3i point) {
        this.coords.copyFrom(point);
    }
}
