/*
 * Constant scene keys, each built by joinKey from a scene name and a kind, covering three scenes
 * with four kinds each. Aliases below name the puzzle that each tutorial shows.
 */
package app.puzzle;

import app.control.NameFormat;

public class SceneKeys extends NameFormat
{
	public static final String CRACKER_DIGIT = joinKey( "cracker", "digit" );
	public static final String CRACKER_IMAGE = joinKey( "cracker", "image" );
	public static final String CRACKER_MOVIE = joinKey( "cracker", "movie" );
	public static final String CRACKER_TWIRL = joinKey( "cracker", "twirl" );
	public static final String LASAGNA_DIGIT = joinKey( "lasagna", "digit" );
	public static final String LASAGNA_IMAGE = joinKey( "lasagna", "image" );
	public static final String LASAGNA_MOVIE = joinKey( "lasagna", "movie" );
	public static final String LASAGNA_TWIRL = joinKey( "lasagna", "twirl" );
	public static final String BURRITO_DIGIT = joinKey( "burrito", "digit" );
	public static final String BURRITO_IMAGE = joinKey( "burrito", "image" );
	public static final String BURRITO_MOVIE = joinKey( "burrito", "movie" );
	public static final String BURRITO_TWIRL = joinKey( "burrito", "twirl" );
	// The puzzle each tutorial shows.
	public static final String BURRITO = BURRITO_IMAGE;
	/**
	 * These aliases copy fields declared above them and must stay below them. A simple-name
	 * reference to a later static field is an illegal forward reference.
	 */
	public static final String CRACKER = CRACKER_IMAGE;
	public static final String LASAGNA = LASAGNA_IMAGE;
	public static final String FOUR_CORNERS = CRACKER_DIGIT;


	public static String joinKey ( String scene, String kind )
	{
		// For example, joinKey("cracker", "digit") gives "cracker_digit".
		return scene + "_" + kind;
	}



}
