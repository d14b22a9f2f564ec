/*
 * Builds the LASAGNA_DIGIT palette. Its constructor registers the six faces, giving front and rear
 * an extra text entry, then appends the four shared BackPalette entries, twelve in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class DoubleTextPalette extends BackPalette
{
public DoubleTextPalette(GameContext context)
	{
	register(context.tagZp, 	R.string.palette_side_front, -1);
	// The text key is context.tagZp+context.postfixText, so it differs from the plain front key
	// only by the context's postfix.
	register(context.tagZp+context.postfixText, 	R.string.palette_side_front_text, -1);
	register(context.tagZn, 	R.string.palette_side_rear, -1);
	register(context.tagZn+context.postfixText, 	R.string.palette_side_rear_text, -1);

	register(context.tagXn, 	R.string.palette_side_left, -1);
	register(context.tagXp, 	R.string.palette_side_right, -1);
	register(context.tagYp, 	R.string.palette_side_top, -1);
	register(context.tagYn, 	R.string.palette_side_bottom, -1);

	addHiddenSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
