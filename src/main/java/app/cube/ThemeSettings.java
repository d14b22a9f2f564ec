/*
 * Settings whose Zp and ZpText entries are both 0, followed by the common side, background and
 * statistics entries.
 */
package app.cube;

import app.puzzle.GameContext;

public class ThemeSettings extends CommonSettings
{
public ThemeSettings(final GameContext context)
{
entries.add(new Entry("Zp", 0));
entries.add(new Entry(
   "Zp" + "Text", 0));

addStandardOptions(context);
}
}
