/*
 * Label table with Zp and Zn entries, each with 1, followed by the shared BaseLabelSet entries.
 */
package app.voxel.theme;

import app.control.Table;
import app.puzzle.GameContext;

public class ZAxisLabelSet extends BaseLabelSet {

    //
    // Construction
    //

    public ZAxisLabelSet(GameContext settings) {
        entries.add(new Table.Entry("Zp", 1));
        entries.add(new Table.Entry("Zn", 1));
        addDefaultLabels(settings);
    }
}
