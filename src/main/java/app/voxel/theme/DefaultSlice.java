/*
 * Slice that adds no Zp or Zn tokens itself.
 */
package app.voxel.theme;

import app.puzzle.GameContext;

public class DefaultSlice extends SliceBase {

    public DefaultSlice(GameContext settings) {
    }
}
