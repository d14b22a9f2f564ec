package app.mesh.boundary;

import app.puzzle.GameContext;
import app.puzzle.ThemeBase;

public class ThemeDefaults extends ThemeBase
{
	/**
	 * Gives each face a solid color and each face's text a color of its own.
	 */
	public ThemeDefaults ( GameContext rt )
	{
		super( rt );

		// Set faces.
		appearance.colors.put( rt.tagXp, redFace );
		appearance.colors.put( rt.tagXn, orangeFace );
		appearance.colors.put( rt.tagYp, blueFace );
		appearance.colors.put( rt.tagYn, greenFace );
		appearance.colors.put( rt.tagZp, whiteFace );
		appearance.colors.put( rt.tagZn, yellowFace );

		// Set text.
		appearance.colors.put( rt.tagXp + rt.postfixText, whiteEdge );
		// Text keys are the face tag plus postfixText, the same keys TextLabels registers.
		appearance.colors.put( rt.tagXn + rt.postfixText, blackEdge );
		appearance.colors.put( rt.tagYp + rt.postfixText, whiteCorner );
		appearance.colors.put( rt.tagYn + rt.postfixText, whiteCornerAlt );
		appearance.colors.put( rt.tagZp + rt.postfixText, blackCorner );
		appearance.colors.put( rt.tagZn + rt.postfixText, blackCornerAlt );
	}



}
