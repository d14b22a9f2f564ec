/*
 * Builds a label table with two entries for each of the six faces, the face tag and its text tag,
 * all with value 0. The shared entries from addStandardLabels are appended after the twelve face
 * entries.
 */
package app.mesh.boundary;

import app.control.Table;
import app.puzzle.GameContext;

public class TextLabels extends LabelBase
{
	public TextLabels ( GameContext rt )
	{
		entries.add( new Table.Entry( rt.tagXp, 0 ) );
		// The text key is the face tag plus postfixText, so for Xp it is "XpText", the same key
		// ThemeDefaults gives a text color.
		entries.add( new Table.Entry( rt.tagXp + rt.postfixText, 0 ) );
		entries.add( new Table.Entry( rt.tagXn, 0 ) );
		entries.add( new Table.Entry( rt.tagXn + rt.postfixText, 0 ) );
		entries.add( new Table.Entry( rt.tagYp, 0 ) );
		entries.add( new Table.Entry( rt.tagYp + rt.postfixText, 0 ) );
		entries.add( new Table.Entry( rt.tagYn, 0 ) );
		entries.add( new Table.Entry( rt.tagYn + rt.postfixText, 0 ) );
		entries.add( new Table.Entry( rt.tagZp, 0 ) );
		entries.add( new Table.Entry( rt.tagZp + rt.postfixText, 0 ) );
		entries.add( new Table.Entry( rt.tagZn, 0 ) );
		entries.add( new Table.Entry( rt.tagZn + rt.postfixText, 0 ) );
		addStandardLabels( rt );
	}



}
