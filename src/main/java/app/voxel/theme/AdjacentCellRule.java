/*
 * Allows a move only between cells that differ in exactly one coordinate.
 */
package app.voxel.theme;

import geometry.Vec3i;
import app.puzzle.CellRule;

public class AdjacentCellRule extends CellRule {

    public AdjacentCellRule(BoardLayout layout) {
        super(layout);
    }

    //
    // Adjacency
    //

    @Override
    public boolean isAllowedMove(Vec3i cell1, Vec3i cell2) {
        boolean sameX;
        boolean sameY;
        boolean sameZ;

        sameX = cell2.x == cell1.x;
        sameY = cell2.y == cell1.y;
        sameZ = cell2.z == cell1.z;

        // Any gap along that one axis passes, so (1,0,0) to (1,3,0) is allowed; identical cells
        // fall through to the last line and get false.
        if (!sameX && sameY && sameZ) {
            return true;
        }

        if (sameX && !sameY && sameZ) {
            return true;
        }

        return sameX && sameY && !sameZ;
    }

}
