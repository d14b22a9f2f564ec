/*
 * Label table with entries for all six axis faces and text entries for the two z faces, each with
 * 0, followed by the shared BaseLabelSet entries.
 */
package app.voxel.theme;

import app.control.Table;
import app.puzzle.GameContext;

public class AxisLabelSet extends BaseLabelSet {

    //
    // Construction
    //

    public AxisLabelSet(GameContext settings) {
        entries.add(new Table.Entry("Xp", 0));
        entries.add(new Table.Entry("Xn", 0));
        entries.add(new Table.Entry("Yp", 0));
        entries.add(new Table.Entry("Yn", 0));
        entries.add(new Table.Entry("Zp", 0));
        entries.add(new Table.Entry("Zp" + "Text", 0));
        entries.add(new Table.Entry("Zn", 0));
        entries.add(new Table.Entry("Zn" + "Text", 0));
        addDefaultLabels(settings);
    }
}
