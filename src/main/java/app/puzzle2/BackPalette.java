/*
 * Gives subclasses one protected helper that appends the shared non-face entries to the registry;
 * nothing is registered until a subclass constructor calls it.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.element.Registry;
import app.puzzle.GameContext;

/**
 * Registers the same four entries as HiddenSidesPalette, including tagBack. This is the
 * base of the LASAGNA palettes.
 */
public class BackPalette extends Registry
{
//----------------------------------------------------------------------------------------------------------------------
protected void addHiddenSides(GameContext context)
//----------------------------------------------------------------------------------------------------------------------
	{
	// The four tags are read from the supplied GameContext at call time. Each entry gets a label
	// string resource and -1 as its third argument, the slot where the BURRITO face entries pass
	// an o'clock resource.
	register(context.tagBack, 	R.string.palette_side_hidden_back, -1);
	register(context.tagSide,	R.string.palette_side_hidden_side, -1);
	register(context.tagBackground, 	R.string.palette_side_ground, -1);
	register(context.tagStatistics, 		R.string.palette_side_legend, -1);
	}
}
//----------------------------------------------------------------------------------------------------------------------
