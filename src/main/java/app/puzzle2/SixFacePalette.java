/*
 * Builds the BURRITO_IMAGE palette from six faces tagged with o'clock resources plus the four
 * shared hidden entries, ten in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class SixFacePalette extends HiddenSidesPalette
{
public SixFacePalette(GameContext context)
	{
	// Zp, Xn and Yp share the front label at 04, 08 and 12 o'clock; Zn, Xp and Yn share the rear
	// label at 10, 02 and 06.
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
