/*
 * Builds a label table with one entry of value 1 for each of the six face tags. It then calls
 * addStandardLabels, so the shared back, side, background and statistics entries always come last.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;

import app.control.Table;

public class SignLabels extends LabelBase
{
	public SignLabels ( GameContext rt )
	{
		entries.add( new Table.Entry( rt.tagXp, 1 ) );
		entries.add( new Table.Entry( rt.tagXn, 1 ) );
		entries.add( new Table.Entry( rt.tagYp, 1 ) );
		entries.add( new Table.Entry( rt.tagYn, 1 ) );
		entries.add( new Table.Entry( rt.tagZp, 1 ) );
		entries.add( new Table.Entry( rt.tagZn, 1 ) );
		addStandardLabels( rt );
	}



}
