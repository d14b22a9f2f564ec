package app.element;

import app.control.ConfigStore;
import app.control.Graph;
import app.control.RouteOptions;
import app.control.Stub;
import app.control.Table;

import java.util.ArrayList;

/**
 * Base for shapes. layout, color, mode and shape stay null until setComponents runs.
 */
public abstract class Primitive {

	private ConfigStore mode;
	private Stub layout;
	private Graph color;

	private Table shape;
	private final ArrayList<Integer> indices;
	private final RouteOptions data;

	public Table getShape() {
		return shape;
	}

	public Graph getColor() {
		return color;
	}

	public RouteOptions getData() {
		return data;
	}

	/**
	 * The live list, not a copy. It is shared with IndexView.
	 */
	public ArrayList<Integer> getIndices() {
		return indices;
	}

	public ConfigStore getMode() {
		return mode;
	}

	public Stub getLayout() {
		return layout;
	}

	/**
	 * The index list is created once and stays the same object. Only its contents change.
	 */
	protected Primitive(RouteOptions d) {
		data = d;
		indices = new ArrayList<Integer>();
	}

	/**
	 * Replaces all four at once, storing each value as given, including null.
	 */
	protected void setComponents(Stub layout, Graph color, ConfigStore mode, Table shape) {
		this.layout = layout;
		this.color = color;
		this.mode = mode;
		this.shape = shape;
	}

	/**
	 * Replaces the contents in array order. An empty array leaves the list empty.
	 */
	protected void setIndices(int[] indices) {
		this.indices.clear();
		for (int index : indices) {
			this.indices.add(index);
		}
	}

}
