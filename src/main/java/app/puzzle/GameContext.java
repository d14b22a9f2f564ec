package app.puzzle;

import app.control.Stub;

/**
 * The names of the faces, the sides and the special colors of a puzzle.
 */
public class GameContext extends Stub
{
	// Faces: right, left, top, bottom, front and rear.
	public final String tagXp = "Xp";
	public final String tagXn = "Xn";
	public final String tagYp = "Yp";
	public final String tagYn = "Yn";
	public final String tagZp = "Zp";
	public final String tagZn = "Zn";
	// A face name plus this suffix names the color of its text.
	public final String postfixText = "Text";
	// Hidden facets.
	public final String tagBack = "back";
	public final String tagSide = "side";
	// Special colors.
	public final String tagBackground = "background";
	public final String tagStatistics = "statistics";
	// Default puzzle colors.
	public final String tagA = "puzzleA";
	public final String tagB = "puzzleB";
	public final String tagC = "puzzleC";
}
