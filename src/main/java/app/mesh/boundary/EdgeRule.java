package app.mesh.boundary;

import app.puzzle.CellRule;
import geometry.Vec3i;

public class EdgeRule extends CellRule
{
	public EdgeRule ( CubeSpace space )
	{
		super( space );
	}



	@Override
	public boolean isAllowedMove ( Vec3i reference, Vec3i pointer )
	{
		// Example with size 3 and reference (1,1,0): pointer (0,1,0) differs on x only and lies on
		// the z = 0 layer, so it is selected. Pointer (0,0,0) differs on two axes and is not
		// selected.
		boolean matchX = pointer.x == reference.x;
		boolean matchY = pointer.y == reference.y;
		boolean matchZ = pointer.z == reference.z;
		boolean edgeX = pointer.x == 0 || pointer.x == width - 1;
		boolean edgeY = pointer.y == 0 || pointer.y == height - 1;
		boolean edgeZ = pointer.z == 0 || pointer.z == depth - 1;

		// Select cells that differ from the reference on one axis and lie on an outer layer.
		return !matchX && matchY && matchZ &&  ( edgeY || edgeZ ) ||
			matchX && !matchY && matchZ && ( edgeX || edgeZ ) ||
			matchX && matchY && !matchZ && ( edgeX || edgeY );
	}



}
