package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.GameContext;

public class PlainSidesPalette extends PartialPalette
{
/**
 * Registers six plain faces with no text entries, then the shared side, ground and legend entries.
 */
public PlainSidesPalette(GameContext context)
	{
	register(context.FRONT_SIDE_NAME, 	R.string.palette_side_front, -1);
	register(context.REAR_SIDE_NAME, 	R.string.palette_side_rear, -1);
	register(context.LEFT_SIDE_NAME, 	R.string.palette_side_left, -1);
	register(context.RIGHT_SIDE_NAME, 	R.string.palette_side_right, -1);
	register(context.TOP_SIDE_NAME, 	R.string.palette_side_top, -1);
	register(context.BOTTOM_SIDE_NAME, 	R.string.palette_side_bottom, -1);

	addPartialSides(context);
	}
}
//----------------------------------------------------------------------------------------------------------------------
