/*
 * Grid scene over a CubeSpace and its cells; it hands GridScene the space's corner cell, which
 * CubeCellBuilder leaves empty.
 */
package app.mesh.boundary;

import app.control.RouteOptions;
import app.pool.ReusePools;
import app.puzzle.GridScene;
import atlas.model.AlphabetAtlas;

public class CubeStage extends GridScene
{
    public CubeStage(RouteOptions options, CubeSpace space, CubeCellBuilder cells,
                     AlphabetAtlas pen, ReusePools pools)
    {
        super(options, space, cells, pen, pools, space.getCornerCell());
    }
}
