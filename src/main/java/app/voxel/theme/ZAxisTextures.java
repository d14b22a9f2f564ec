package app.voxel.theme;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ZAxisTextures extends ThemeBase {

    public ZAxisTextures(GameContext settings) {
        super(settings);

        scheme.values.put("Zp", BEIGE);
        scheme.values.put("Zn", BROWN);
        // Each Z face's Text key gets its own colour, read by AxisLabelSet's Text entries.
        scheme.values.put("Zp" + "Text", BLACK);
        scheme.values.put("Zn" + "Text", WHITE);
    }
}
