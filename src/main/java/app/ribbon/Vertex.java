/*
 * XML group node for one vertex: a 3D point, a 2D texture coordinate and a color string. toData
 * writes these into a VertexData's position, texture and color, and fromData resets the node and
 * then sets all three back from one.
 */
package app.ribbon;

import app.xml.GroupNode;
import app.xml.StringNode;
import app.xml.Vec2Node;
import app.xml.Vec3dNode;

public class Vertex extends GroupNode {

	public final Vec3dNode point;
	public final Vec2Node textureList;
	public final StringNode colorList;

	public Vertex(String text) {
		super(text);

		point = new Vec3dNode("point");
		addChild(point);

		textureList = new Vec2Node("texture");
		addChild(textureList);

		colorList = new StringNode("color");
		addChild(colorList);

		reset();
	}

	public void toData(VertexData data) {
		point.getVec(data.position);
		textureList.getVec(data.texture);
		data.color = colorList.getValue();
	}

	public void fromData(VertexData data) {
		reset();

		point.setVec(data.position);
		textureList.setVec(data.texture);
		colorList.setValue(data.color);
	}
}
