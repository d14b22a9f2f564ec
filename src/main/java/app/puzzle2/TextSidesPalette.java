/*
 * Builds the CRACKER_DIGIT palette from six faces, with an extra text entry only for the front,
 * followed by the three PartialPalette entries, ten in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class TextSidesPalette extends PartialPalette
{
public TextSidesPalette(GameContext context)
	{
	register(context.tagZp, 	R.string.palette_side_front, -1);
	// Only the front gets a text key here; DoubleTextPalette adds one for the rear as well.
	register(context.tagZp+context.postfixText, 	R.string.palette_side_front_text, -1);
	register(context.tagZn, 	R.string.palette_side_rear, -1);

	register(context.tagXn, 	R.string.palette_side_left, -1);
	register(context.tagXp, 	R.string.palette_side_right, -1);
	register(context.tagYp, 	R.string.palette_side_top, -1);
	register(context.tagYn, 	R.string.palette_side_bottom, -1);

	addPartialSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
