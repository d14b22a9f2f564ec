/*
 * Theme whose constructor registers the theme_bottles_a choice set for the Zp side from the
 * inherited themeNames.
 */
package app.cube;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class BottlesThemeA extends ThemeBase
{
public BottlesThemeA(final GameContext context)
{
super(context);

themes.addChoiceSet("Zp", "theme_bottles_a", themeNames);
}
}
