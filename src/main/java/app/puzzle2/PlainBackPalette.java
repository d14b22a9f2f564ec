/*
 * Builds the LASAGNA_IMAGE palette from six plain face entries followed by the four BackPalette
 * entries, ten in all.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class PlainBackPalette extends BackPalette
{
public PlainBackPalette(GameContext context)
	{
	// Each face pairs its axis tag with a direction label (front, rear, left, right, top or
	// bottom) and passes -1 as the third argument.
	register(context.tagZp, 	R.string.palette_side_front, -1);
	register(context.tagZn, 	R.string.palette_side_rear, -1);
	register(context.tagXn, 	R.string.palette_side_left, -1);
	register(context.tagXp, 	R.string.palette_side_right, -1);
	register(context.tagYp, 	R.string.palette_side_top, -1);
	register(context.tagYn, 	R.string.palette_side_bottom, -1);

	addHiddenSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
