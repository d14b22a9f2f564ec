/*
 * Slice whose Zp and Zn tokens both carry the string CENTER.
 */
package app.voxel.theme;

import app.puzzle.GameContext;

public class CenterSlice extends SliceBase {

    //
    // Construction
    //

    public CenterSlice(GameContext settings) {
        String s = "CENTER";
        addSliceEntries(settings, s);
    }
}
