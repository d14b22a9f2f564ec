package app.voxel.theme;

import app.control.RouteOptions;
import geometry.Vec3i;
import app.pool.ReusePools;
import app.puzzle.CubeBase;

public class BoardLayout extends CubeBase {

    public BoardLayout(RouteOptions options, ReusePools pools) {
        super(options, pools);

        orientation.set(0.0, 0.0, 0.0);
        scale = 1.0;
    }

    //
    // Accessors
    //

    @Override
    public Vec3i getDimensions() {
        // The board is size by size cells and always two layers deep.
        return new Vec3i(size, size, 2);
    }

    public Vec3i getInnerBounds() {
        // This is a cell index, not a size: x = size - 1, y = 0, z = 1. CellGrid and GridModel
        // treat it as the one cell left out.
        return new Vec3i(size - 1, 0, 1);
    }

    @Override
    public int getNavigationMode() {
        return 2;
    }

}
