/*
 * Supplies the shared non-face entries for the BURRITO palettes, which extend this class and call
 * addHiddenSides at the end of their constructors.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.element.Registry;
import app.puzzle.GameContext;

public class HiddenSidesPalette extends Registry
{
//----------------------------------------------------------------------------------------------------------------------
protected void addHiddenSides(GameContext context)
//----------------------------------------------------------------------------------------------------------------------
	{
	// Registers tagBack, tagSide, tagBackground and tagStatistics in that order, each with -1 as
	// the third argument; PartialPalette registers the same list without tagBack.
	register(context.tagBack, 	R.string.palette_side_hidden_back, -1);
	register(context.tagSide, 	R.string.palette_side_hidden_side, -1);
	register(context.tagBackground, 	R.string.palette_side_ground, -1);
	register(context.tagStatistics, 		R.string.palette_side_legend, -1);
	}
}
//----------------------------------------------------------------------------------------------------------------------
