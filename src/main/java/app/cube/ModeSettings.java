/*
 * Settings whose Zp entry is 1, followed by the common side, background and statistics entries.
 */
package app.cube;

import app.control.Table;
import app.puzzle.GameContext;

public class ModeSettings extends CommonSettings
{
public ModeSettings(final GameContext context)
{
entries.add(new Table.Entry("Zp", 1));

addStandardOptions(context);
}
}
