/*
 * Provides a Registry base with one protected helper that registers three trailing entries and
 * leaves the faces to subclasses.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.element.Registry;
import app.puzzle.GameContext;

/**
 * Like HiddenSidesPalette but without tagBack. The CRACKER palettes call addPartialSides
 * after their faces.
 */
public class PartialPalette extends Registry
{
//----------------------------------------------------------------------------------------------------------------------
protected void addPartialSides(GameContext context)
//----------------------------------------------------------------------------------------------------------------------
	{
	// Each of the three entries takes -1 as its third argument. A CRACKER palette therefore
	// carries no tagBack entry, unlike the LASAGNA and BURRITO palettes.
	register(context.tagSide, 	R.string.palette_side_hidden_side, -1);
	register(context.tagBackground, 	R.string.palette_side_ground, -1);
	register(context.tagStatistics, 		R.string.palette_side_legend, -1);
	}
}
//----------------------------------------------------------------------------------------------------------------------
