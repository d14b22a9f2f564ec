/*
 * Abstract base for shapes: it passes the route options and pools to Component and makes each
 * subclass report its grid size, which CellRule uses to size its lattice.
 */
package app.puzzle;

import app.control.Component;
import app.control.RouteOptions;
import app.pool.ReusePools;
import geometry.Vec3i;

/**
 * Base for shapes: the route's size is the inherited size, the start camera angles the
 * orientation, the start zoom the scale, and getNavigationMode the navigation mode (0 none, 1
 * free, 2 horizontal, 4 twin).
 */
public abstract class CubeBase extends Component
{
	// CONSTRUCTOR

	protected CubeBase ( RouteOptions rt, ReusePools pools )
	{
		super( rt, pools );
	}



	/**
	 * The grid size in cells on each axis.
	 */
	public abstract Vec3i getDimensions ();



}
