/*
 * Grid scene for the cube puzzle. It passes GridScene the same shift that CubeGridBuilder uses to
 * pick the cell it skips.
 */
package app.cube;

import atlas.model.AlphabetAtlas;
import app.control.RouteOptions;
import app.pool.ReusePools;
import app.puzzle.GridScene;

public class CubeLayer extends GridScene
{
public CubeLayer(final RouteOptions options, final CubeShape shape,
   final CubeGridBuilder builder, final AlphabetAtlas atlas, final ReusePools pools)
{
super(options, shape, builder, atlas, pools, shape.getShift());
}
}
