/*
 * Table base holding the entries its subclasses add after their own: back and side with value 2,
 * then background and statistics with value 0.
 */
package app.mesh.boundary;

import app.control.Table;
import app.puzzle.GameContext;

public class LabelBase extends Table
{
	protected void addStandardLabels ( GameContext rt )
	{
		entries.add( new Table.Entry( rt.tagBack, 2 ) );
		entries.add( new Table.Entry( rt.tagSide, 2 ) );
		entries.add( new Table.Entry( rt.tagBackground, 0 ) );
		entries.add( new Table.Entry( rt.tagStatistics, 0 ) );
	}



}
