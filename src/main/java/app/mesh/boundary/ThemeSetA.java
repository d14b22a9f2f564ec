/*
 * Theme that sets an initial face theme for each of the six faces, chosen from the shared
 * themeNames list; each of the six choices is an entry of that list. ThemeBase's constructor runs
 * first and supplies the hidden facet themes and the special colors.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeSetA extends ThemeBase
{
	public ThemeSetA ( GameContext rt )
	{
		super( rt );

		// Set initial themes.
		themes.addChoiceSet( rt.tagXp, "theme_conch_bagging", themeNames );
		themes.addChoiceSet( rt.tagXn, "theme_conch_lucent", themeNames );
		themes.addChoiceSet( rt.tagYp, "theme_country_house", themeNames );
		themes.addChoiceSet( rt.tagYn, "theme_fruits_and_leaves", themeNames );
		themes.addChoiceSet( rt.tagZp, "theme_fruits_autumn", themeNames );
		themes.addChoiceSet( rt.tagZn, "theme_fruits_summer", themeNames );
	}



}
