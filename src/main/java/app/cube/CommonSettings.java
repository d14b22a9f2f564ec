/*
 * Base for settings tables. addStandardOptions appends side, background and statistics entries
 * with values 2, 0 and 0, after whatever entries the subclass added first.
 */
package app.cube;

import app.control.Table;
import app.puzzle.GameContext;

public class CommonSettings extends Table
{
protected void addStandardOptions(final GameContext context)
{
entries.add(new Table.Entry("side", 2));
entries.add(new Table.Entry("background", 0));
entries.add(new Table.Entry("statistics", 0));
}
}
