package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeSetA extends ThemeBase
{
	/**
	 * Each face starts on a different entry of themeNames, and any name in the full list can still
	 * be chosen.
	 */
	public ThemeSetA ( GameContext rt )
	{
		super( rt );

		// Set initial themes.
		links.addChoiceSet( rt.tagXp, "theme_conch_bagging", themeNames );
		links.addChoiceSet( rt.tagXn, "theme_conch_lucent", themeNames );
		links.addChoiceSet( rt.tagYp, "theme_country_house", themeNames );
		links.addChoiceSet( rt.tagYn, "theme_fruits_and_leaves", themeNames );
		links.addChoiceSet( rt.tagZp, "theme_fruits_autumn", themeNames );
		links.addChoiceSet( rt.tagZn, "theme_fruits_summer", themeNames );
	}



}
