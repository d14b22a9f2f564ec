/*
 * Abstract theme base that holds the shared palette and theme name lists. Its constructor
 * registers the defaults every theme gets: hidden facet themes for back and side, the background
 * and statistics colors, and three gray puzzle colors. Subclass constructors run after it and add
 * their own face colors or face themes, using the same inherited tables and the tag names from
 * GameContext.
 */
package app.puzzle;

import app.control.Graph;
import geometry.Color2;

public abstract class ThemeBase extends Graph
{
	// Custom colors.
	public static final Color2 RED = new Color2( 1, 0, 0 );
	public static final Color2 ORANGE = new Color2( 1, 0.650f, 0 );
	public static final Color2 YELLOW = new Color2( 1, 1, 0.4f );
	public static final Color2 GREEN = new Color2( 0.2f, 0.8f, 0.3f );
	public static final Color2 BLUE = new Color2( 0, 0, 1 );
	public static final Color2 WHITE = new Color2( 0.98f, 0.98f, 0.98f );
	public static final Color2 BLACK = new Color2( 0.02f, 0.02f, 0.02f );
	public static final Color2 BEIGE = new Color2( 0.95f, 0.90f, 0.80f );
	public static final Color2 BROWN = new Color2( 0.65f, 0.50f, 0.35f );
	// A light tile and the text on it.
	public static final Color2 HIGHLIGHT_COLOR = new Color2( BEIGE );
	public static final Color2 TEXT_COLOR = new Color2( BLACK );

	// Default colors to use.
	protected static final Color2 redFace = new Color2( RED );
	protected static final Color2 orangeFace = new Color2( ORANGE );
	protected static final Color2 blueFace = new Color2( BLUE );
	protected static final Color2 greenFace = new Color2( GREEN );
	protected static final Color2 whiteFace = new Color2( WHITE );
	protected static final Color2 yellowFace = new Color2( YELLOW );
	protected static final Color2 whiteEdge = new Color2( WHITE );
	protected static final Color2 blackEdge = new Color2( BLACK );
	protected static final Color2 whiteCorner = new Color2( WHITE );
	protected static final Color2 whiteCornerAlt = new Color2( WHITE );
	protected static final Color2 blackCorner = new Color2( BLACK );
	protected static final Color2 blackCornerAlt = new Color2( BLACK );
	/**
	 * The constructor below assigns these three grays as the puzzleA, puzzleB and puzzleC
	 * defaults.
	 */
	protected static final Color2 gray70 = new Color2( 0.70f, 0.70f, 0.70f );
	protected static final Color2 gray80 = new Color2( 0.80f, 0.80f, 0.80f );
	protected static final Color2 gray90 = new Color2( 0.90f, 0.90f, 0.90f );
	/**
	 * These are private, so only this constructor uses them, for the background and statistics
	 * colors.
	 */
	private static final Color2 darkGreen = new Color2( 0.11f, 0.58f, 0.35f );
	private static final Color2 nearWhite = new Color2( 0.99f, 0.99f, 0.99f );

	// Hidden facet themes.
	protected static final String[] hiddenFacetNames = {
		"hidden_facet_blue", "hidden_facet_gray", "hidden_facet_green", "hidden_facet_red"
	};

	// Face themes.
	protected static final String[] themeNames = { "theme_bottles_a", "theme_bottles_b",
		"theme_bottles_c", "theme_buddha_bowl", "theme_castle_staircase", "theme_charlotte_carolina",
		"theme_chicago_river", "theme_conch_bagging", "theme_conch_lucent", "theme_country_house",
		"theme_flower_blue", "theme_flower_red", "theme_fruits_and_leaves", "theme_fruits_autumn",
		"theme_fruits_summer", "theme_kitchen_pots", "theme_lake_moraine", "theme_leaves_in_water",
		"theme_lizard", "theme_oil_refinery", "theme_spices_boxes", "theme_spices_spoon",
		"theme_taurmino_1", "theme_taurmino_2", "theme_tokyo_station", "theme_waterfall_autumn" };



	// CONSTRUCTOR

	protected ThemeBase (GameContext rt)
	{
		// The paints and colors tables used below are inherited, and this call sets up the
		// superclass before they are touched.
		super( rt );

		// Set default themes for the back and side.
		paints.addChoiceSet( rt.tagBack, "hidden_facet_red", hiddenFacetNames );
		// Both initial choices, red for back and blue for side, are entries of hiddenFacetNames,
		// the set they are chosen from.
		paints.addChoiceSet( rt.tagSide, "hidden_facet_blue", hiddenFacetNames );

		// Set special colors.
		colors.defaults.put( rt.tagBackground, darkGreen );
		// The keys come from GameContext, so they match the background and statistics entries that
		// LabelBase adds to each label table.
		colors.defaults.put( rt.tagStatistics, nearWhite );

		// Set default puzzle colors.
		colors.defaults.put( rt.tagA, gray70 );
		colors.defaults.put( rt.tagB, gray80 );
		// Subclass constructors put their face keys into this same colors.defaults table
		// afterwards, so the table holds both sets of defaults once construction ends.
		colors.defaults.put( rt.tagC, gray90 );
	}



}
