/*
 * Theme that sets default colours for eight keys: brown for Zn, beige for Zp and the four edge
 * faces, and black and white text colours for Zp and Zn.
 */
package app.voxel.theme;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ZAxisTextures extends ThemeBase {

    public ZAxisTextures(GameContext settings) {
        super(settings);

        colors.defaults.put("Zp", BEIGE);
        colors.defaults.put("Zn", BROWN);
        // The slab's edges, which AxisLabelSet lists too.
        colors.defaults.put("Xp", BEIGE);
        colors.defaults.put("Xn", BEIGE);
        colors.defaults.put("Yp", BEIGE);
        colors.defaults.put("Yn", BEIGE);
        colors.defaults.put("Zp" + "Text", BLACK);
        colors.defaults.put("Zn" + "Text", WHITE);
    }
}
