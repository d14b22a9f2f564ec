/*
 * XML group node for one ribbon with three children: a key string, a vertex list and a triangle
 * list. toData copies the node values into a RibbonData, and fromData resets the node and then
 * loads the values from one. Each list is converted through its toList or fromList.
 */
package app.ribbon;

import app.xml.GroupNode;
import app.xml.StringNode;
import app.xml.Vec3iListNode;

public class Ribbon extends GroupNode {

	public final StringNode key;
	public final VertexList vertexList;
	public final Vec3iListNode triangleList;

	public Ribbon(String text) {
		super(text);

		key = new StringNode("key");
		addChild(key);

		vertexList = new VertexList("vertex_list");
		addChild(vertexList);

		triangleList = new Vec3iListNode("triangle_list");
		addChild(triangleList);

		reset();
	}

	public void toData(RibbonData data) {
		data.name = key.getValue();
		vertexList.toList(data.vertices);
		triangleList.toList(data.triangles);
	}

	public void fromData(RibbonData data) {
		reset();

		key.setValue(data.name);
		vertexList.fromList(data.vertices);
		triangleList.fromList(data.triangles);
	}
}
