package app.ribbon;

import app.xml.TypedList;

/**
 * Typed XML list of vertex nodes: createItem makes each child under the name vertex, toValue
 * copies a node into a new VertexData, and fromValue loads a given VertexData into a node.
 */
public class VertexList extends TypedList<Vertex,VertexData> {

	public VertexList(String text) {
		super(text);
		reset();
	}

    @Override
    protected Vertex createItem() {
		return new Vertex("vertex");
	}

    @Override
    protected VertexData toValue(Vertex item) {
		VertexData result = new VertexData();
		item.toData(result);
		return result;
	}

    @Override
    protected void fromValue(Vertex item,VertexData value) {
		item.fromData(value);
	}
}
