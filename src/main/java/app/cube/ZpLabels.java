/*
 * Theme that sets the default color for Zp to HIGHLIGHT_COLOR and for ZpText to TEXT_COLOR.
 */
package app.cube;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ZpLabels extends ThemeBase
{
public ZpLabels(final GameContext context)
{
super(context);

colors.defaults.put("Zp", ThemeBase.HIGHLIGHT_COLOR);

colors.defaults.put("Zp" + "Text", ThemeBase.TEXT_COLOR);
}
}
