/*
 * Builds the CRACKER_IMAGE palette from six plain faces and the three PartialPalette entries, nine
 * in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class PlainSidesPalette extends PartialPalette
{
public PlainSidesPalette(GameContext context)
	{
	register(context.tagZp, 	R.string.palette_side_front, -1);
	register(context.tagZn, 	R.string.palette_side_rear, -1);
	register(context.tagXn, 	R.string.palette_side_left, -1);
	register(context.tagXp, 	R.string.palette_side_right, -1);
	register(context.tagYp, 	R.string.palette_side_top, -1);
	register(context.tagYn, 	R.string.palette_side_bottom, -1);

	// Called after the faces so the shared entries come last, as in every other palette
	// constructor here.
	addPartialSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
