/*
 * Abstract slice store; addSliceEntries puts Zp and Zn tokens tagged with the given string,
 * differing only in their third and fifth arguments.
 */
package app.voxel.theme;

import atlas.model.Token;
import app.control.ConfigStore;
import app.puzzle.GameContext;

public abstract class SliceBase extends ConfigStore {

    //
    // Construction
    //

    protected void addSliceEntries(GameContext settings, String themeIndex) {
        objectValues.put("Zp", new Token(2048, 2048, 0, 0, 1023, 1023, themeIndex));
        objectValues.put("Zn", new Token(2048, 2048, 1024, 0, 2047, 1023, themeIndex));
    }
}
