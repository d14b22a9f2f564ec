/*
 * Read view onto a primitive's indices; getIndices returns that primitive's own list rather than a
 * copy.
 */
package app.element;

import java.util.ArrayList;

public class IndexView {

	public IndexView(String modelPath, Primitive parent, Registry registry) {
		primitive = parent;
	}

	public final Primitive primitive;

	public ArrayList<Integer> getIndices() {
		return primitive.getIndices();
	}
}
