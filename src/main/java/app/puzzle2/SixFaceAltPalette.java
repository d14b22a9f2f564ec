package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class SixFaceAltPalette extends HiddenSidesPalette
{
/**
 * Registers the same entries in the same order as SixFacePalette. PaletteFactory returns it for
 * BURRITO_MOVIE.
 */
public SixFaceAltPalette(GameContext context)
	{
	register(context.FRONT_SIDE_NAME, 	R.string.palette_side_front, R.string.palette_side_oclock_04);
	register(context.LEFT_SIDE_NAME, 	R.string.palette_side_front, R.string.palette_side_oclock_08);
	register(context.TOP_SIDE_NAME, 	R.string.palette_side_front, R.string.palette_side_oclock_12);
	register(context.REAR_SIDE_NAME, 	R.string.palette_side_rear, R.string.palette_side_oclock_10);
	register(context.RIGHT_SIDE_NAME, 	R.string.palette_side_rear, R.string.palette_side_oclock_02);
	register(context.BOTTOM_SIDE_NAME, 	R.string.palette_side_rear, R.string.palette_side_oclock_06);

	addHiddenSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
