/*
 * Holds the pieces one game is built from: a fixed primitive, its own set of reuse pools, and six
 * control parts that a subclass supplies through setComponents. The getters hand back these
 * references directly.
 */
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
 * The parts of one game: its component, simulation, integrator, lattice, session and pipeline.
 */
public abstract class Element {

	public GridLattice getLattice() {
		return lattice;
	}

	public Integrator getIntegrator() {
		return integrator;
	}

	public Component getComponent() {
		return component;
	}

	public Simulation getSimulation() {
		return simulation;
	}

	public Primitive getPrimitive() {
		return primitive;
	}

	public Session getSession() {
		return session;
	}

	public Pipeline getPipeline() {
		return pipeline;
	}

	public ReusePools getPools() {
		return pools;
	}

	private final Primitive primitive;
	private Component component;
	private Simulation simulation;
	private Integrator integrator;
	private GridLattice lattice;
	private Session session;
	private Pipeline pipeline;

	protected final ReusePools pools;

	/**
	 * Each element gets a fresh ReusePools here; the six control parts stay null, so getLattice,
	 * getSession and the other part getters return null until setComponents runs.
	 */
	protected Element(Primitive p, Job job, Translator camera) {
		pools = new ReusePools();
		primitive = p;
	}

	/**
	 * Overwrites all six parts at once, so a subclass calls it after building them; calling it
	 * again replaces every reference.
	 */
	protected void setComponents(Component component, Simulation simulation, Integrator integrator, GridLattice lattice, Session session,
			Pipeline pipeline) {

		this.component = component;
		this.simulation = simulation;
		this.integrator = integrator;
		this.lattice = lattice;
		this.session = session;
		this.pipeline = pipeline;
	}
}
