/*
 * Turns a type name into its PuzzleType. The family picks the shape (CRACKER square, LASAGNA
 * prism, BURRITO cube), and each exact variant attaches its own label string and two icon resource
 * integers. create is a shortcut that fixes size at -1.
 */
package app.puzzle2;

import magic.jumble.pro.R;

import app.puzzle.SceneKeys;

public class PuzzleFactory
	{
	public static PuzzleType create(String typeName)
		{
		// With size -1, the size-derived texts use -1 as well. For example, a square's getSizeText
		// gives -1×-1, and its count is 1 − 1 = 0.
		return createWithSize(typeName, -1);
		}

	public static PuzzleType createWithSize(String typeName, int size)
		{
		// typeName is the receiver of equalsIgnoreCase, so a null name throws NullPointerException
		// here, and matching ignores case. The two literal integers after the label become
		// onIconRes and offIconRes.
		if(typeName.equalsIgnoreCase(SceneKeys.CRACKER_DIGIT))
			return new SquarePuzzle(SceneKeys.CRACKER_DIGIT, size, R.string.jumble_cracker_digit, 2131230870, 2131230869);
		if(typeName.equalsIgnoreCase(SceneKeys.CRACKER_IMAGE))
			return new SquarePuzzle(SceneKeys.CRACKER_IMAGE, size, R.string.jumble_cracker_image, 2131230872, 2131230871);
		if(typeName.equalsIgnoreCase(SceneKeys.CRACKER_MOVIE))
			return new SquarePuzzle(SceneKeys.CRACKER_DIGIT, size, R.string.jumble_cracker_movie, 2131230874, 2131230873);

		if(typeName.equalsIgnoreCase(SceneKeys.LASAGNA_DIGIT))
			return new PrismPuzzle(SceneKeys.LASAGNA_DIGIT, size, R.string.jumble_lasagna_digit, 2131230885, 2131230884);
		if(typeName.equalsIgnoreCase(SceneKeys.LASAGNA_IMAGE))
			return new PrismPuzzle(SceneKeys.LASAGNA_IMAGE, size, R.string.jumble_lasagna_image, 2131230887, 2131230886);
		if(typeName.equalsIgnoreCase(SceneKeys.LASAGNA_MOVIE))
			return new PrismPuzzle(SceneKeys.LASAGNA_DIGIT, size, R.string.jumble_lasagna_movie, 2131230889, 2131230888);

		if(typeName.equalsIgnoreCase(SceneKeys.BURRITO_DIGIT))
			return new CubePuzzle(SceneKeys.BURRITO_DIGIT, size, R.string.jumble_burrito_digit, 2131230861, 2131230860);
		if(typeName.equalsIgnoreCase(SceneKeys.BURRITO_IMAGE))
			return new CubePuzzle(SceneKeys.BURRITO_IMAGE, size, R.string.jumble_burrito_image, 2131230863, 2131230862);
		if(typeName.equalsIgnoreCase(SceneKeys.BURRITO_MOVIE))
			return new CubePuzzle(SceneKeys.BURRITO_DIGIT, size, R.string.jumble_burrito_movie, 2131230865, 2131230864);

		// An unknown name returns null rather than throwing.
		return null;
		}
	}
