package app.element;

import app.control.Component;
import app.control.GridLattice;
import app.control.Integrator;
import app.control.Job;
import app.control.Pipeline;
import app.control.Session;
import app.control.Simulation;
import app.control.Translator;
import app.pool.ReusePools;

/**
 * The getter names differ from the fields: getModel returns component, and getTexture returns the
 * GridLattice texture.
 */
public abstract class Element {

	public GridLattice getTexture() {
		return texture;
	}

	public Integrator getMaterial() {
		return material;
	}

	public Component getModel() {
		return component;
	}

	public Simulation getTransform() {
		return transform;
	}

	public Primitive getPrimitive() {
		return primitive;
	}

	public Session getShading() {
		return shading;
	}

	public Pipeline getLighting() {
		return lighting;
	}

	public ReusePools getPools() {
		return pools;
	}

	/**
	 * Only primitive and pools are set at construction. The other components stay null until
	 * setComponents runs.
	 */
	private final Primitive primitive;
	private Component component;
	private Simulation transform;
	private Integrator material;
	private GridLattice texture;
	private Session shading;
	private Pipeline lighting;

	protected final ReusePools pools;

	/**
	 * job and camera are not kept here. Each Element gets its own set of pools.
	 */
	protected Element(Primitive p, Job job, Translator camera) {
		pools = new ReusePools();
		primitive = p;
	}

	/**
	 * Replaces all six components at once. Any argument may be null and is stored as given.
	 */
	protected void setComponents(Component model, Simulation transform, Integrator material, GridLattice texture, Session shading,
			Pipeline lighting) {

		this.component = model;
		this.transform = transform;
		this.material = material;
		this.texture = texture;
		this.shading = shading;
		this.lighting = lighting;
	}
}
