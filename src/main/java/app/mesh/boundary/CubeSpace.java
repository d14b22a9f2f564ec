/*
 * Describes a cube with the same size on every axis. The constructor sets a default orientation
 * and scale, and fixes the navigation variant count once from the route options.
 */
package app.mesh.boundary;

import app.control.RouteOptions;
import app.pool.ReusePools;
import app.puzzle.CubeBase;
import geometry.Vec3i;

public class CubeSpace extends CubeBase
{
	private final int variantCount;



	// CONSTRUCTOR

	public CubeSpace ( RouteOptions rt, ReusePools pools )
	{
		super( rt, pools );

		// Set default options.
		orientation.set( 45, 30, -45 );
		scale = 1.2;
		// navigateTwin gives 4 variants, otherwise 1.
		variantCount = rt.navigateTwin ? 4 : 1;
	}



	@Override
	public int getNavigationMode ()
	{
		return variantCount;
	}



	@Override
	public Vec3i getDimensions ()
	{
		return new Vec3i( size, size, size );
	}



	public Vec3i getCornerCell ()
	{
		// With size 3 this gives (2, 0, 2): the last cell on x and z, and the first cell on y.
		return new Vec3i( size - 1, 0, size - 1 );
	}



}
