/*
 * Simulation that keeps positions as integer grid cells and converts them to and from world
 * translations through a GridMapper. initPosition turns a matrix translation into a cell, and
 * projectState writes a cell back as a translation. Because GridMapper's cell and coordinate
 * formulas invert each other, a cell survives the round trip unchanged.
 */
package app.puzzle;

import app.control.RouteOptions;
import app.control.Simulation;
import app.pool.ReusePools;
import atlas.model.AlphabetAtlas;
import geometry.Matrix34;
import geometry.Vec3d;
import geometry.Vec3i;

public abstract class GridScene extends Simulation
{
	// CONSTRUCTOR

	protected GridScene ( RouteOptions rt, CubeBase b, GridMapper mp, AlphabetAtlas at, ReusePools pools, Vec3i size )
	{
		super( rt, b, mp, at, pools, size );
	}



	public int cellXOf ( Vec3d t )
	{
		// The inherited bounds is cast to GridMapper on every call, so any other type there throws
		// ClassCastException.
		return ( ( GridMapper )bounds ).cellX( t );
	}



	public int cellYOf ( Vec3d t )
	{
		return ( ( GridMapper )bounds ).cellY( t );
	}



	public int cellZOf ( Vec3d t )
	{
		return ( ( GridMapper )bounds ).cellZ( t );
	}



	@Override
	public void initPosition ( Vec3i c, Matrix34 i )
	{
		// The inherited accumulator is scratch that projectState also overwrites, so it holds
		// nothing meaningful between calls.
		i.getTranslation( accumulator );
		c.x = ( ( GridMapper )bounds ).cellX( accumulator );
		c.y = ( ( GridMapper )bounds ).cellY( accumulator );
		c.z = ( ( GridMapper )bounds ).cellZ( accumulator );
	}



	@Override
	public void projectState ( Matrix34 o, Vec3i c )
	{
		accumulator.x = ( ( GridMapper )bounds ).xCoordinate( c.x );
		accumulator.y = ( ( GridMapper )bounds ).yCoordinate( c.y );
		accumulator.z = ( ( GridMapper )bounds ).zCoordinate( c.z );
		o.setTranslationVec( accumulator );
	}



}
