/*
 * Builds the BURRITO_MOVIE palette from six face entries, each with a front or rear label and an
 * o'clock resource, then the four HiddenSidesPalette entries, ten in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class SixFaceAltPalette extends HiddenSidesPalette
{
public SixFaceAltPalette(GameContext context)
	{
	// Same entries and order as SixFacePalette. Unlike FullSidesPalette, no face gets a text
	// variant.
	register(context.tagZp, 	R.string.palette_side_front, R.string.palette_side_oclock_04);
	register(context.tagXn, 	R.string.palette_side_front, R.string.palette_side_oclock_08);
	register(context.tagYp, 	R.string.palette_side_front, R.string.palette_side_oclock_12);
	register(context.tagZn, 	R.string.palette_side_rear, R.string.palette_side_oclock_10);
	register(context.tagXp, 	R.string.palette_side_rear, R.string.palette_side_oclock_02);
	register(context.tagYn, 	R.string.palette_side_rear, R.string.palette_side_oclock_06);

	addHiddenSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
