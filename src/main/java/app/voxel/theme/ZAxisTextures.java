package app.voxel.theme;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ZAxisTextures extends ThemeBase {

    public ZAxisTextures(GameContext settings) {
        super(settings);

        nodes.backup.put("Zp", BEIGE);
        nodes.backup.put("Zn", BROWN);
        // The slab's edges, which AxisLabelSet lists too.
        nodes.backup.put("Xp", BEIGE);
        nodes.backup.put("Xn", BEIGE);
        nodes.backup.put("Yp", BEIGE);
        nodes.backup.put("Yn", BEIGE);
        // Each Z face's Text key gets its own colour, read by AxisLabelSet's Text entries.
        nodes.backup.put("Zp" + "Text", BLACK);
        nodes.backup.put("Zn" + "Text", WHITE);
    }
}
