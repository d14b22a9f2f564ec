/*
 * Slice whose Zp and Zn tokens both carry the string SLIDER.
 */
package app.voxel.theme;

import app.puzzle.GameContext;

public class SliderSlice extends SliceBase {

    //
    // Construction
    //

    public SliderSlice(GameContext settings) {
        String s = "SLIDER";
        addSliceEntries(settings, s);
    }
}
