/*
 * Builds the BURRITO_DIGIT palette. Each of the six faces is registered twice, once plain and once
 * under its postfixText key, and both entries pass the same o'clock string resource. The four
 * shared HiddenSidesPalette entries follow, sixteen entries in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class FullSidesPalette extends HiddenSidesPalette
{
public FullSidesPalette(GameContext context)
	{
	// Zp, Xn and Yp take the front labels with the 04, 08 and 12 o'clock resources; a face and its
	// text variant always pass the same o'clock resource.
	register(context.tagZp, 	R.string.palette_side_front, R.string.palette_side_oclock_04);
	register(context.tagZp+context.postfixText, 		R.string.palette_side_front_text, R.string.palette_side_oclock_04);

	register(context.tagXn, 	R.string.palette_side_front, R.string.palette_side_oclock_08);
	register(context.tagXn+context.postfixText, 		R.string.palette_side_front_text, R.string.palette_side_oclock_08);

	register(context.tagYp, 		R.string.palette_side_front, R.string.palette_side_oclock_12);
	register(context.tagYp+context.postfixText, 		R.string.palette_side_front_text, R.string.palette_side_oclock_12);

	// Zn, Xp and Yn take the rear labels with the 10, 02 and 06 o'clock resources.
	register(context.tagZn, 		R.string.palette_side_rear, R.string.palette_side_oclock_10);
	register(context.tagZn+context.postfixText, 		R.string.palette_side_rear_text, R.string.palette_side_oclock_10);

	register(context.tagXp, 		R.string.palette_side_rear, R.string.palette_side_oclock_02);
	register(context.tagXp+context.postfixText, 		R.string.palette_side_rear_text, R.string.palette_side_oclock_02);

	register(context.tagYn, 	R.string.palette_side_rear, R.string.palette_side_oclock_06);
	register(context.tagYn+context.postfixText, 	R.string.palette_side_rear_text, R.string.palette_side_oclock_06);

	// The shared entries are registered last, after all twelve face entries.
	addHiddenSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
