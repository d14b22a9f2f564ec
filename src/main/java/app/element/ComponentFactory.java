/*
 * Contract for building a game: accepts checks route options, createPrimitive builds a shape from
 * them, and create turns that shape into an Element.
 */
package app.element;

import app.control.Job;
import app.control.RouteOptions;
import app.control.Translator;

public interface ComponentFactory {

	public abstract boolean accepts(RouteOptions data);

	public abstract Primitive createPrimitive(RouteOptions data);

	public abstract Element create(Primitive primitive, Job job, Translator camera);
}
