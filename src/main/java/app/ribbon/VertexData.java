/*
 * Holds one vertex's position, texture coordinate and color; reset calls reset on both vectors and
 * empties the color.
 */
package app.ribbon;

import geometry.Vec2;
import geometry.Vec3d;

import java.util.Locale;

public class VertexData {

	public final Vec3d position = new Vec3d();
	public final Vec2 texture = new Vec2();
	public String color;

	public VertexData() {
		reset();
	}

	public void reset() {
		position.reset();
		texture.reset();
		color = "";
	}

	@Override
	public String toString() {
		// Locale.US keeps the decimal point a dot; for example, x = 1.5 prints as " 1.50000" in a
		// field eight characters wide.
		return String.format(Locale.US, "P(%8.5f,%8.5f,%8.5f)   T(%8.5f,%8.5f)   I(%s)",
			position.x, position.y, position.z, texture.x, texture.y, color);
	}
}
