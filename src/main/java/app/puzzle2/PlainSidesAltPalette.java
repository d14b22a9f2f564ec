/*
 * Builds the CRACKER_MOVIE palette from six plain face entries followed by the three
 * PartialPalette entries, nine in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class PlainSidesAltPalette extends PartialPalette
{
public PlainSidesAltPalette(GameContext context)
	{
	// Registers the same entries in the same order as PlainSidesPalette. Because the base is
	// PartialPalette, there is no hidden-back entry.
	register(context.tagZp, 	R.string.palette_side_front, -1);
	register(context.tagZn, 	R.string.palette_side_rear, -1);
	register(context.tagXn, 	R.string.palette_side_left, -1);
	register(context.tagXp, 	R.string.palette_side_right, -1);
	register(context.tagYp, 	R.string.palette_side_top, -1);
	register(context.tagYn, 	R.string.palette_side_bottom, -1);

	addPartialSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
