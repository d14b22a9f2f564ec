package app.puzzle;

import app.control.BoundedParam;
import app.control.RouteOptions;
import app.pool.ReusePools;
import geometry.Vec3d;
import geometry.Vec3i;

/**
 * Converts between world positions and integer grid cells on each axis. The inherited cellSize is
 * the spacing between cells.
 */
public class GridMapper extends BoundedParam
{
	protected final int sizeX, sizeY, sizeZ;



	// CONSTRUCTOR

	public GridMapper ( RouteOptions rt, ReusePools pools, Vec3i size )
	{
		super( rt, pools );
		this.sizeX = size.x;
		this.sizeY = size.y;
		this.sizeZ = size.z;
	}



	public int cellX ( Vec3d p )
	{
		// Inverse of xCoordinate, rounded to the nearest cell. With sizeX 3 and cellSize 2, x = -2
		// gives 0, x = 0 gives 1 and x = 2 gives 2.
		return ( int )Math.round( ( p.x + ( sizeX - 1 ) ) / cellSize );
	}



	public int cellY ( Vec3d p )
	{
		return ( int )Math.round( ( p.y + ( sizeY - 1 ) ) / cellSize );
	}



	public int cellZ ( Vec3d p )
	{
		return ( int )Math.round( ( p.z + ( sizeZ - 1 ) ) / cellSize );
	}



	public double xCoordinate ( int x )
	{
		return x * cellSize - ( sizeX - 1 );
	}



	public double yCoordinate ( int y )
	{
		return y * cellSize - ( sizeY - 1 );
	}



	public double zCoordinate ( int z )
	{
		return z * cellSize - ( sizeZ - 1 );
	}



}
