/*
 * Shared label base; addDefaultLabels appends back and side with 2, and background and statistics
 * with 0, after each subclass's own entries.
 */
package app.voxel.theme;

import app.control.Table;
import app.puzzle.GameContext;

public class BaseLabelSet extends Table {

    //
    // Construction
    //

    protected void addDefaultLabels(GameContext settings) {
        entries.add(new Table.Entry("back", 2));
        entries.add(new Table.Entry("side", 2));
        entries.add(new Table.Entry("background", 0));
        entries.add(new Table.Entry("statistics", 0));
    }
}
