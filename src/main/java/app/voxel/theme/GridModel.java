/*
 * Grid scene over a BoardLayout and CellGrid, passing the layout's inner bounds as its last
 * constructor argument.
 */
package app.voxel.theme;

import atlas.model.AlphabetAtlas;
import app.control.RouteOptions;
import app.pool.ReusePools;
import app.puzzle.GridScene;

public class GridModel extends GridScene {

    public GridModel(RouteOptions options, BoardLayout layout, CellGrid grid, AlphabetAtlas atlas, ReusePools pools) {
        super(options, layout, grid, atlas, pools, layout.getInnerBounds());
    }
}
