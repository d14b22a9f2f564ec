/*
 * Same shape as BottlesTheme: Zp and Zn choice sets over ThemeBase.themeNames, each with a
 * different theme name.
 */
package app.voxel.theme;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class CityTheme extends ThemeBase {

    public CityTheme(GameContext settings) {
        super(settings);
        themes.addChoiceSet("Zp", "theme_charlotte_carolina", ThemeBase.themeNames);
        themes.addChoiceSet("Zn", "theme_chicago_river", ThemeBase.themeNames);
    }

}
