/*
 * Static entry point that loads the two atlases and chooses a scene by asking an ordered list of
 * component factories whether they accept the route options. createScene and findSceneInfo use the
 * same first-match search; the first builds the element and the second builds the primitive that
 * describes it. No state is kept between calls, and the factory list is rebuilt on each lookup.
 */
package app.puzzle;

import app.cube.CenterCubeFactory;
import app.cube.ClassicCubeFactory;
import app.cube.MixedCubeFactory;
import app.cube.SliderCubeFactory;
import app.control.Job;
import app.control.RouteOptions;
import app.control.Translator;
import app.element.ComponentFactory;
import app.element.Element;
import app.element.Primitive;
import app.mesh.boundary.CubeFactory;
import app.mesh.boundary.GridFactory;
import app.mesh.boundary.RingFactory;
import app.mesh.boundary.StripFactory;
import app.voxel.theme.PrimaryProvider;
import app.voxel.theme.QuaternaryProvider;
import app.voxel.theme.SecondaryProvider;
import app.voxel.theme.TertiaryProvider;
import atlas.model.AlphabetAtlas;
import atlas.model.PaintingAtlas;

import java.util.ArrayList;

public class SceneFactory
{
	public static PaintingAtlas loadPaintingAtlas ( Translator tn )
	{
		PaintingAtlas pa = new PaintingAtlas();
		// The file name passes through the translator before loading, so the file actually read is
		// whatever tn maps this name to.
		pa.load( tn.translate( "atlas_painting.xml" ) );
		return pa;
	}



	public static AlphabetAtlas loadAlphabetAtlas ( Translator tn )
	{
		AlphabetAtlas at = new AlphabetAtlas();
		at.load( tn.translate( "atlas_alphabet.xml" ) );
		return at;
	}



	public static Element createScene ( Primitive i, Job jb, Translator tn )
	{
		RouteOptions rt = i.getOptions();

		ArrayList<ComponentFactory> prv = getProviders();
		// The first factory that accepts wins. When several accept the same options, the one
		// earlier in getProviders decides, so reordering that list changes which scene is built.
		for ( ComponentFactory p : prv )
		{
			if ( p.accepts( rt ) )
			{
				return p.create( i, jb, tn );
			}
		}
		// Callers must handle null when no factory accepts the options.
		return null;
	}



	public static Primitive findSceneInfo ( RouteOptions rt )
	{
		ArrayList<ComponentFactory> prv = getProviders();
		for ( ComponentFactory p : prv )
		{
			if ( p.accepts( rt ) )
			{
				return p.createPrimitive( rt );
			}
		}
		return null;
	}



	public static ArrayList<String> getNames ()
	{
		return getDefaultNames();
	}



	public static ArrayList<ComponentFactory> getProviders ()
	{
		ArrayList<ComponentFactory> prv = new ArrayList<>();
		// New instances are created on every call, so nothing survives between lookups. The order
		// here is the search priority.
		prv.add( new ClassicCubeFactory() );
		prv.add( new SliderCubeFactory() );
		prv.add( new CenterCubeFactory() );
		prv.add( new MixedCubeFactory() );
		prv.add( new PrimaryProvider() );
		prv.add( new SecondaryProvider() );
		prv.add( new TertiaryProvider() );
		prv.add( new QuaternaryProvider() );
		prv.add( new CubeFactory() );
		prv.add( new GridFactory() );
		prv.add( new RingFactory() );
		prv.add( new StripFactory() );
		return prv;
	}



	public static ArrayList<String> getDefaultNames ()
	{
		ArrayList<String> nm = new ArrayList<>();
		// The list holds nine keys, movie, image and digit for each of three scenes; the twirl
		// keys in SceneKeys are not included.
		nm.add( SceneKeys.CRACKER_MOVIE );
		nm.add( SceneKeys.CRACKER_IMAGE );
		nm.add( SceneKeys.CRACKER_DIGIT );
		nm.add( SceneKeys.BURRITO_MOVIE );
		nm.add( SceneKeys.BURRITO_IMAGE );
		nm.add( SceneKeys.BURRITO_DIGIT );
		nm.add( SceneKeys.LASAGNA_MOVIE );
		nm.add( SceneKeys.LASAGNA_IMAGE );
		nm.add( SceneKeys.LASAGNA_DIGIT );
		return nm;
	}



}
