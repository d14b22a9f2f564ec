/*
 * Theme adding Zp and Zn choice sets, each with its own theme name, over ThemeBase.themeNames.
 */
package app.voxel.theme;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class BottlesTheme extends ThemeBase {

    public BottlesTheme(GameContext settings) {
        super(settings);
        themes.addChoiceSet("Zp", "theme_bottles_c", ThemeBase.themeNames);
        themes.addChoiceSet("Zn", "theme_buddha_bowl", ThemeBase.themeNames);
    }

}
