/*
 * Theme that sets an initial face theme for each of the six faces, chosen from the shared
 * themeNames list; each of the six choices is an entry of that list. ThemeBase's constructor runs
 * first and supplies the hidden facet themes and the special colors.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeSetB extends ThemeBase
{
	public ThemeSetB ( GameContext rt )
	{
		super( rt );

		// Set initial themes.
		themes.addChoiceSet( rt.tagXp, "theme_lake_moraine", themeNames );
		themes.addChoiceSet( rt.tagXn, "theme_leaves_in_water", themeNames );
		themes.addChoiceSet( rt.tagYp, "theme_spices_boxes", themeNames );
		themes.addChoiceSet( rt.tagYn, "theme_spices_spoon", themeNames );
		themes.addChoiceSet( rt.tagZp, "theme_tokyo_station", themeNames );
		themes.addChoiceSet( rt.tagZn, "theme_waterfall_autumn", themeNames );
	}



}
