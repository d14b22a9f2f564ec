/*
 * Cube shape flattened to a size × size × 1 grid with zero orientation and unit scale. Its shift
 * is (size − 1, 0, 0), for example (2, 0, 0) for size 3, and its navigation mode is fixed at 0.
 */
package app.cube;

import app.control.RouteOptions;
import geometry.Vec3i;
import app.pool.ReusePools;
import app.puzzle.CubeBase;

public class CubeShape extends CubeBase
{
public CubeShape(final RouteOptions options, final ReusePools pools)
{
super(options, pools);

orientation.set(0.0, 0.0, 0.0);
scale = 1.0;
}

@Override
public Vec3i getDimensions()
{
return new Vec3i(size, size, 1);
}

public Vec3i getShift()
{
return new Vec3i(size - 1, 0, 0);
}

@Override
public int getNavigationMode()
{
return 0;
}
}
