/*
 * Base state for a shape: the route options it was made from, an index list, and four control
 * references that a subclass fills in later. setIndices refills the index list in place, so anyone
 * holding the list from getIndices sees the new contents.
 */
package app.element;

import app.control.ConfigStore;
import app.control.Graph;
import app.control.RouteOptions;
import app.control.Stub;
import app.control.Table;

import java.util.ArrayList;

/**
 * Base for shapes. context, graph, config and table stay null until setComponents runs.
 */
public abstract class Primitive {

	private ConfigStore config;
	private Stub context;
	private Graph graph;

	private Table table;
	/**
	 * Final and created once in the constructor; setIndices refills this same list instead of
	 * replacing it, so references held by IndexView stay current.
	 */
	private final ArrayList<Integer> indices;
	private final RouteOptions options;

	public Table getTable() {
		return table;
	}

	public Graph getGraph() {
		return graph;
	}

	public RouteOptions getOptions() {
		return options;
	}

	public ArrayList<Integer> getIndices() {
		return indices;
	}

	public ConfigStore getConfig() {
		return config;
	}

	public Stub getContext() {
		return context;
	}

	protected Primitive(RouteOptions d) {
		options = d;
		indices = new ArrayList<Integer>();
	}

	protected void setComponents(Stub context, Graph graph, ConfigStore config, Table table) {
		this.context = context;
		this.graph = graph;
		this.config = config;
		this.table = table;
	}

	/**
	 * Clears first so the list holds exactly the given values; for example, {2,0,1} gives [2,0,1],
	 * and an empty array leaves the list empty.
	 */
	protected void setIndices(int[] indices) {
		this.indices.clear();
		for (int index : indices) {
			this.indices.add(index);
		}
	}

}
