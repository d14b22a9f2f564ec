/*
 * Adds an abstract layer between PuzzleType and the three shaped puzzles that only forwards
 * constructor arguments.
 */
package app.puzzle2;

public abstract class SizedPuzzle extends PuzzleType
	{
	protected SizedPuzzle(String typeName, int size, int labelRes, int onIconRes, int offIconRes)
		{
		super(typeName, size, labelRes, onIconRes, offIconRes);
		}
	}
