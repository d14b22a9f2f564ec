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
		nodes.backup.put( rt.tagXp, redFace );
		nodes.backup.put( rt.tagXn, orangeFace );
		nodes.backup.put( rt.tagYp, blueFace );
		nodes.backup.put( rt.tagYn, greenFace );
		nodes.backup.put( rt.tagZp, whiteFace );
		nodes.backup.put( rt.tagZn, yellowFace );

		// Set text.
		nodes.backup.put( rt.tagXp + rt.postfixText, whiteEdge );
		// Text keys are the face tag plus postfixText, the same keys TextLabels registers.
		nodes.backup.put( rt.tagXn + rt.postfixText, blackEdge );
		nodes.backup.put( rt.tagYp + rt.postfixText, whiteCorner );
		nodes.backup.put( rt.tagYn + rt.postfixText, whiteCornerAlt );
		nodes.backup.put( rt.tagZp + rt.postfixText, blackCorner );
		nodes.backup.put( rt.tagZn + rt.postfixText, blackCornerAlt );
	}



}
