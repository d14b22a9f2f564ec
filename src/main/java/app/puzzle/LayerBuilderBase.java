/*
 * Builds the draw and pick probes for a cell's six faces. createGroup walks the face tags in a
 * fixed order and calls the subclass's fillMap for each. The protected populatePrimary and
 * populateSecondary helpers let fillMap build a numbered tile or a picture tile. Both fall back to
 * addPaint when the face's placemark has a label. Every face ends in addFace, which adds a drawn
 * probe and a tap probe, both placed by facePose. Face colors are looked up by name through the
 * theme into the colors map, and all sizes scale with the inherited cellSize times TILE.
 */
package app.puzzle;

import app.control.Renderer;
import app.control.RouteOptions;
import app.control.Translator;
import app.model.ProbeGroup;
import app.model.Probe;
import app.model.ShapeSweep;
import app.model2.Placemark;
import app.pool.ReusePools;
import atlas.model.AlphabetAtlas;
import atlas.model.BoundingBox;
import atlas.model.LayoutConfig;
import atlas.model.PaintingAtlas;
import atlas.model.TokenLayout;
import clock.render.GlyphSequence;
import geometry.Color2;
import geometry.Matrix34;
import geometry.TriIndex;
import scene.mesh.EmptyMesh;
import scene.mesh.MaterialMesh;
import scene.mesh.Mesh;
import scene.mesh.ShapeMesh;
import scene.mesh.Vertex;

import java.util.HashMap;

/**
 * Builds the tile of one cell: a square on each of its six faces. An outer face, one whose
 * placemark has an id and a position, is a pickable tile; a "back" or "side" face is painted with
 * the theme's hidden facet choice.
 */
public abstract class LayerBuilderBase extends Renderer
{
	// Tiles fill this share of a cell, so the background shows between them.
	private static final double TILE = 0.92;
	// Digits are this share of a tile high.
	private static final double TEXT = 0.5;

	/**
	 * Supplies the six face tags and the postfix that names each face's text color.
	 */
	protected final GameContext context;
	protected final ThemeBase theme;
	// Colors read from the theme, by name.
	protected final HashMap<String, Color2> colors;



	// CONSTRUCTOR

	protected LayerBuilderBase ( RouteOptions rt, GameContext ge, ThemeBase pt, Translator tn, PaintingAtlas pa, AlphabetAtlas at, ReusePools pools )
	{
		super( rt, pa, at, pools );
		context = ge;
		theme = pt;
		colors = new HashMap<>();
	}



	/**
	 * One probe per face. The group's threshold is the ball around the cell, so a pick ray that
	 * passes the cell reaches the faces' own tests.
	 */
	public ProbeGroup createGroup ( HashMap<String, Placemark> faces )
	{
		ProbeGroup group = new ProbeGroup();
		// Half the cell's space diagonal; with cellSize 1 this is sqrt(3) / 2, about 0.866.
		group.threshold = cellSize * Math.sqrt( 3.0 ) / 2.0;
		// The order is fixed, so fillMap sees the faces whose poses point along +x, -x, +y, -y, +z
		// and -z in that sequence.
		String[] sides = { context.tagXp, context.tagXn, context.tagYp, context.tagYn, context.tagZp, context.tagZn };
		for ( String side : sides )
		{
			fillMap( group, side, faces );
		}
		return group;
	}



	protected abstract void fillMap ( ProbeGroup group, String side, HashMap<String, Placemark> faces );



	/**
	 * Digit scenes: a tile in the face's color with its number in the face's text color.
	 */
	protected void populatePrimary ( ProbeGroup group, String side, HashMap<String, Placemark> faces )
	{
		Placemark spot = faces.get( side );
		// A label takes precedence: the face is painted and its id is never read.
		if ( spot.label != null )
		{
			addPaint( group, side, spot.label.text );
			return;
		}
		EmptyMesh tile = new EmptyMesh();
		// The tile's texture coordinates span the box returned by getPlane.
		addSquare( tile, getPlane().minX, getPlane().minY, getPlane().maxX, getPlane().maxY );
		tile.applyColor( colorOf( side ) );

		// The id becomes decimal digits, one glyph slot each. For example, 12 gives "12", slots 1
		// and 2, and a two-token centered layout.
		String digits = Integer.toString( spot.id.value );
		GlyphSequence text = new GlyphSequence( digits.length(), alphabetAtlas );
		for ( int i = 0; i < digits.length(); i++ )
		{
			text.slots[ i ] = digits.charAt( i ) - '0';
		}
		ShapeMesh number = new ShapeMesh( new LayoutConfig( digits.length(), TokenLayout.CENTER_ALIGN, TokenLayout.TOP ) );
		number.applyTransform( text, alphabetAtlas );
		// With cellSize 1 both origin values are 0.5 * 0.92 = 0.46.
		number.setOrigin( TEXT * TILE * cellSize, TEXT * TILE * cellSize );
		// The text color is looked up under its own name, the side tag plus the postfix, apart
		// from the tile color.
		number.applyColor( colorOf( side + context.postfixText ) );

		addFace( group, side, true, tile, number, null );
	}



	/**
	 * Image and movie scenes: a tile showing its part of the face's picture, whose material is the
	 * face name.
	 */
	protected void populateSecondary ( ProbeGroup group, String side, HashMap<String, Placemark> faces )
	{
		Placemark spot = faces.get( side );
		if ( spot.label != null )
		{
			addPaint( group, side, spot.label.text );
			return;
		}
		// The position is the tile's center on the picture, which spans the position's scale.
		double span = TILE * cellSize / spot.position.scale / 2.0;
		MaterialMesh picture = new MaterialMesh( side );
		// The v range runs from y + span at the bottom to y - span at the top. For example, with
		// cellSize 1 and scale 2, span is 0.92 / 2 / 2 = 0.23.
		addSquare( picture, spot.position.x - span, spot.position.y + span, spot.position.x + span, spot.position.y - span );
		// Tinted with the inherited background color.
		picture.applyColor( background );

		addFace( group, side, true, null, null, picture );
	}



	/**
	 * A face painted with the hidden facet chosen for its label. A tap on it is not inside, so it
	 * turns the camera.
	 */
	private void addPaint ( ProbeGroup group, String side, String label )
	{
		// The label picks a choice set in the theme, its current value names a box in the painting
		// atlas, and that box becomes the texture range.
		BoundingBox paint = paintingAtlas.bounds.get( theme.paints.choiceSets.get( label ).getValue() );
		EmptyMesh face = new EmptyMesh();
		addSquare( face, paint.minX, paint.minY, paint.maxX, paint.maxY );
		face.applyColor( background );
		addFace( group, side, false, face, null, null );
	}



	/**
	 * The drawn face, and its tap area: the sweep's square has its corners on its own axes, so its
	 * frame is turned 45 degrees about z to lie on the drawn square.
	 */
	private void addFace ( ProbeGroup group, String side, boolean inside, EmptyMesh tile, ShapeMesh number, MaterialMesh picture )
	{
		// The first probe carries only the meshes. The second carries only a sweep sized TILE *
		// cellSize and the inside flag, posed with the extra quarter-turn.
		group.addProbe( facePose( side, 0.0 ), new Probe( null, false, false, tile, number, picture ) );
		group.addProbe( facePose( side, Math.PI / 4.0 ), new Probe( new ShapeSweep().withRadius( TILE * cellSize ), true, inside, null, null, null ) );
	}



	private Color2 colorOf ( String name )
	{
		// addEntry is called on every lookup and puts the named color into colors, which is then
		// read back.
		theme.addEntry( name, name, colors );
		return colors.get( name );
	}



	/**
	 * A square across the tile in the face's plane, its texture running from (u0, v0) at the
	 * lower left corner to (u1, v1) at the upper right one.
	 */
	private void addSquare ( Mesh mesh, double u0, double v0, double u1, double v1 )
	{
		// With cellSize 1, half is 0.46, so the square spans -0.46 to 0.46 on x and y at z 0.
		double half = TILE * cellSize / 2.0;
		// The corners run counterclockwise seen from +z: lower left, lower right, upper right,
		// upper left.
		double[][] corners = { { -half, -half, u0, v0 }, { half, -half, u1, v0 }, { half, half, u1, v1 }, { -half, half, u0, v1 } };
		for ( double[] corner : corners )
		{
			Vertex vertex = new Vertex();
			vertex.posX = ( float )corner[ 0 ];
			vertex.posY = ( float )corner[ 1 ];
			vertex.setTexCoords( corner[ 2 ], corner[ 3 ] );
			mesh.getVertices().add( vertex );
		}
		// The two triangles share the diagonal from corner 0 to corner 2 and keep the corners'
		// counterclockwise order.
		TriIndex lower = new TriIndex();
		lower.set( 0, 1, 2 );
		TriIndex upper = new TriIndex();
		upper.set( 0, 2, 3 );
		mesh.getTriangles().add( lower );
		mesh.getTriangles().add( upper );
	}



	/**
	 * The face's place on the cell: its x and y axes run the way the cell builders lay out the
	 * face's picture, turned by the given angle about its z axis, which points out of the cell.
	 */
	private Matrix34 facePose ( String side, double turn )
	{
		// The rows are the face's x, y and z axes; any tag that matches none of the first five
		// gets the -z pose.
		double[][] axes;
		if ( side.equals( context.tagXp ) )
			axes = new double[][] { { 0, -1, 0 }, { 0, 0, -1 }, { 1, 0, 0 } };
		else if ( side.equals( context.tagXn ) )
			axes = new double[][] { { 0, 0, 1 }, { 0, 1, 0 }, { -1, 0, 0 } };
		else if ( side.equals( context.tagYp ) )
			axes = new double[][] { { 1, 0, 0 }, { 0, 0, -1 }, { 0, 1, 0 } };
		else if ( side.equals( context.tagYn ) )
			axes = new double[][] { { 0, 0, 1 }, { -1, 0, 0 }, { 0, -1, 0 } };
		else if ( side.equals( context.tagZp ) )
			axes = new double[][] { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };
		else
			axes = new double[][] { { -1, 0, 0 }, { 0, 1, 0 }, { 0, 0, -1 } };
		// The face sits out along its z axis by half the tile, not half the cell: 0.46 for
		// cellSize 1.
		double half = TILE * cellSize / 2.0;
		double c = Math.cos( turn );
		double s = Math.sin( turn );
		Matrix34 pose = new Matrix34();
		// x and y are turned in their own plane, x' = c x + s y and y' = c y - s x, while z stays
		// as given; at a turn of PI / 4, c and s are both about 0.707.
		pose.setXAxis( c * axes[ 0 ][ 0 ] + s * axes[ 1 ][ 0 ], c * axes[ 0 ][ 1 ] + s * axes[ 1 ][ 1 ], c * axes[ 0 ][ 2 ] + s * axes[ 1 ][ 2 ] );
		pose.setYAxis( c * axes[ 1 ][ 0 ] - s * axes[ 0 ][ 0 ], c * axes[ 1 ][ 1 ] - s * axes[ 0 ][ 1 ], c * axes[ 1 ][ 2 ] - s * axes[ 0 ][ 2 ] );
		pose.setZAxis( axes[ 2 ][ 0 ], axes[ 2 ][ 1 ], axes[ 2 ][ 2 ] );
		pose.setTranslation( half * axes[ 2 ][ 0 ], half * axes[ 2 ][ 1 ], half * axes[ 2 ][ 2 ] );
		return pose;
	}



}
