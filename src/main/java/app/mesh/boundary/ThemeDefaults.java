/*
 * Theme that gives each of the six faces a default solid color and gives each face's text key a
 * white or black color. These go into the same colors.defaults table in which the ThemeBase
 * constructor has already placed the background, statistics and puzzle colors.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeDefaults extends ThemeBase
{
	public ThemeDefaults ( GameContext rt )
	{
		super( rt );

		// Set faces.
		colors.defaults.put( rt.tagXp, redFace );
		colors.defaults.put( rt.tagXn, orangeFace );
		colors.defaults.put( rt.tagYp, blueFace );
		colors.defaults.put( rt.tagYn, greenFace );
		colors.defaults.put( rt.tagZp, whiteFace );
		colors.defaults.put( rt.tagZn, yellowFace );

		// Set text.
		colors.defaults.put( rt.tagXp + rt.postfixText, whiteEdge );
		colors.defaults.put( rt.tagXn + rt.postfixText, blackEdge );
		colors.defaults.put( rt.tagYp + rt.postfixText, whiteCorner );
		colors.defaults.put( rt.tagYn + rt.postfixText, whiteCornerAlt );
		colors.defaults.put( rt.tagZp + rt.postfixText, blackCorner );
		colors.defaults.put( rt.tagZn + rt.postfixText, blackCornerAlt );
	}



}
