/*
 * Builds the cube puzzle for routes named SceneKeys.CRACKER_TWIRL in two steps. createPrimitive
 * makes a setup primitive holding a fresh GameContext with a BottlesThemeB theme, a CenterLabel
 * texture and ModeSettings. create then turns that primitive into a session element that wires the
 * shape, grid, scene, rule and controllers. The session casts the primitive's context and graph to
 * GameContext and ThemeBase, so it needs a primitive with components of those types.
 */
package app.cube;

import atlas.model.AlphabetAtlas;
import atlas.model.PaintingAtlas;
import app.control.Integrator;
import app.control.Job;
import app.control.Pipeline;
import app.control.RouteOptions;
import app.control.Session;
import app.control.Table;
import app.control.Translator;
import app.element.ComponentFactory;
import app.element.Element;
import app.element.Primitive;
import app.puzzle.SceneFactory;
import app.puzzle.GameContext;
import app.puzzle.SceneKeys;
import app.puzzle.ThemeBase;

public class MixedCubeFactory implements ComponentFactory
{
@Override
public Element create(final Primitive primitive, final Job job,
   final Translator translator)
{
return new MixedCubeSession(primitive, job, translator);
}

@Override
public Primitive createPrimitive(final RouteOptions options)
{
return new MixedCubeSetup(options);
}

@Override
public boolean accepts(final RouteOptions options)
{
// Matches the route name against SceneKeys.CRACKER_TWIRL, ignoring case.
return SceneKeys.CRACKER_TWIRL.equalsIgnoreCase(options.name);
}

private static class MixedCubeSession extends Element
{
public MixedCubeSession(final Primitive primitive, final Job job, final Translator translator)
{
super(primitive, job, translator);

final RouteOptions options = getPrimitive().getOptions();
// A primitive whose context or graph is of another type makes these casts throw
// ClassCastException.
final GameContext context = (GameContext)getPrimitive().getContext();
final ThemeBase theme = (ThemeBase)getPrimitive().getGraph();

final PaintingAtlas paintingAtlas = SceneFactory.loadPaintingAtlas(translator);
final AlphabetAtlas alphabetAtlas = SceneFactory.loadAlphabetAtlas(translator);

// This single shape instance is shared by the grid builder, the scene and the rule, so all three
// see the same dimensions and shift.
final CubeShape shape = new CubeShape(options, pools);

final SecondaryLayerBuilder builder =
   new SecondaryLayerBuilder(options, context, theme,
      translator, paintingAtlas, alphabetAtlas, pools);
// All cells are laid out inside this constructor, so the shape and SecondaryLayerBuilder must
// exist beforehand.
final CubeGridBuilder gridBuilder =
   new CubeGridBuilder(options, context, shape, builder, pools);

final CubeLayer scene = new CubeLayer(options, shape, gridBuilder, alphabetAtlas, pools);
final NeighborRule rule = new NeighborRule(shape);

final Integrator integrator = new Integrator(options, scene, rule);
final Session session = new Session(options, context, theme, scene, job, alphabetAtlas);
// Besides the components built above, the pipeline receives the route's alternateMode flag.
final Pipeline control = new Pipeline(scene, integrator, rule, session, options.alternateMode);

setComponents(shape, scene, integrator, rule, session, control);
}
}

private static class MixedCubeSetup extends Primitive
{
public MixedCubeSetup(final RouteOptions options)
{
super(options);
setIndices(new int[]{ 3, 4, 5, 6, 7, 8 });

// The theme, texture and settings all receive this one context.
final GameContext context = new GameContext();
final ThemeBase theme = new BottlesThemeB(context);
final TextureBase layout = new CenterLabel(context);
final Table settings = new ModeSettings(context);

setComponents(context, theme, layout, settings);
}
}
}
