/*
 * Abstract lattice whose size is taken once from a shape's grid dimensions.
 */
package app.puzzle;

import app.control.GridLattice;

/**
 * The lattice of a shape: one cell per grid position of its dimensions.
 */
public abstract class CellRule extends GridLattice
{
	// CONSTRUCTOR

	protected CellRule ( CubeBase shape )
	{
		super( shape.getDimensions() );
	}



}
