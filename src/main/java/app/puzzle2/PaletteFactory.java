/*
 * Maps a scene type key to the palette registry for that puzzle. The registry is built with the
 * given GameContext, and its constructor registers every entry at once.
 */
package app.puzzle2;

import app.element.Registry;
import app.puzzle.GameContext;
import app.puzzle.SceneKeys;

public class PaletteFactory
	{
	public static Registry create(String type, GameContext context)
		{
		// The SceneKeys constant is the receiver of equalsIgnoreCase, so a null type matches
		// nothing and falls through to null instead of throwing. Matching ignores case.
		if(SceneKeys.CRACKER_DIGIT.equalsIgnoreCase(type))			return new TextSidesPalette(context);
		if(SceneKeys.CRACKER_IMAGE.equalsIgnoreCase(type))			return new PlainSidesPalette(context);
		if(SceneKeys.CRACKER_MOVIE.equalsIgnoreCase(type))			return new PlainSidesAltPalette(context);

		if(SceneKeys.LASAGNA_DIGIT.equalsIgnoreCase(type))			return new DoubleTextPalette(context);
		if(SceneKeys.LASAGNA_IMAGE.equalsIgnoreCase(type))			return new PlainBackPalette(context);
		if(SceneKeys.LASAGNA_MOVIE.equalsIgnoreCase(type))			return new PlainBackAltPalette(context);

		if(SceneKeys.BURRITO_DIGIT.equalsIgnoreCase(type))			return new FullSidesPalette(context);
		if(SceneKeys.BURRITO_IMAGE.equalsIgnoreCase(type))			return new SixFacePalette(context);
		if(SceneKeys.BURRITO_MOVIE.equalsIgnoreCase(type))			return new SixFaceAltPalette(context);

		// Any other key yields null, so callers must handle a missing palette.
		return null;
		}

	}
