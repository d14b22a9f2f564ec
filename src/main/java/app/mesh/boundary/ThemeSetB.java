package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeSetB extends ThemeBase
{
	/**
	 * The six starting themes differ from those in ThemeSetA, and the full list can still be
	 * chosen.
	 */
	public ThemeSetB ( GameContext rt )
	{
		super( rt );

		// Set initial themes.
		links.addChoiceSet( rt.tagXp, "theme_lake_moraine", themeNames );
		links.addChoiceSet( rt.tagXn, "theme_leaves_in_water", themeNames );
		links.addChoiceSet( rt.tagYp, "theme_spices_boxes", themeNames );
		links.addChoiceSet( rt.tagYn, "theme_spices_spoon", themeNames );
		links.addChoiceSet( rt.tagZp, "theme_tokyo_station", themeNames );
		links.addChoiceSet( rt.tagZn, "theme_waterfall_autumn", themeNames );
	}



}
