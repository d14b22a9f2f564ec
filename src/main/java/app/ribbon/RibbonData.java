/*
 * Plain holder for a ribbon's name, vertices and triangles; reset empties both lists and sets the
 * name to an empty string.
 */
package app.ribbon;

import geometry.TriIndex;

import java.util.ArrayList;

public class RibbonData {

	public String name;
	public final ArrayList<VertexData> vertices = new ArrayList<VertexData>();
	public final ArrayList<TriIndex> triangles = new ArrayList<TriIndex>();

	/**
	 * Protected, so outside this package only subclasses can create one.
	 */
	protected RibbonData() {
		reset();
	}

	public void reset() {
		name = "";
		vertices.clear();
		triangles.clear();
	}
}
