/*
 * Supplies one scene through the three ComponentFactory methods: accepts selects it by name,
 * createPrimitive builds the context, and create turns that context into the running element. The
 * geometry chain is the same as in the other factories: CubeSpace, CubeCellBuilder, CubeStage and
 * EdgeRule. Only the theme, the panel, the labels and the tile mapper differ. Each session part is
 * built from the ones before it, and stage, integrator, rule and session are wired into a
 * Pipeline.
 */
package app.mesh.boundary;

import app.control.Integrator;
import app.control.Job;
import app.control.Pipeline;
import app.control.RouteOptions;
import app.control.Session;
import app.control.Translator;
import app.element.ComponentFactory;
import app.element.Element;
import app.element.Primitive;
import app.puzzle.GameContext;
import app.puzzle.SceneFactory;
import app.puzzle.SceneKeys;
import app.puzzle.ThemeBase;
import atlas.model.AlphabetAtlas;
import atlas.model.PaintingAtlas;

/**
 * Builds the grid scene when options.name matches SceneKeys.BURRITO_IMAGE. It uses ThemeSetA, CenterPanel,
 * SignLabels and SecondaryScene as the tile mapper.
 */
public class GridFactory implements ComponentFactory
{
    private static class GridContext extends Primitive
    {
        public GridContext(RouteOptions options)
        {
            super(options);

            setIndices(new int[]{2, 3, 4, 5});
            // The same GameContext instance goes to ThemeSetA, CenterPanel and SignLabels.
            GameContext shape = new GameContext();

            setComponents(shape, new ThemeSetA(shape), new CenterPanel(shape), new SignLabels(shape));
        }
    }


    private static class GridSession extends Element
    {
        public GridSession(Primitive primitive, Job job, Translator translator)
        {
            super(primitive, job, translator);
            RouteOptions options = getPrimitive().getOptions();
            // These casts rely on the primitive having come from this factory's createPrimitive; a
            // context or graph of another type throws ClassCastException.
            GameContext shape = (GameContext)getPrimitive().getContext();
            ThemeBase reColor = (ThemeBase)getPrimitive().getGraph();
            PaintingAtlas reCameraman = SceneFactory.loadPaintingAtlas(translator);
            AlphabetAtlas reTypographer = SceneFactory.loadAlphabetAtlas(translator);

            CubeSpace space = new CubeSpace(options, pools);
            SecondaryScene mapper = new SecondaryScene(options, shape, reColor, translator, reCameraman, reTypographer, pools);
            // CubeCellBuilder lays out every cell in its constructor, so the space and the
            // SecondaryScene mapper must exist before it.
            CubeCellBuilder cells = new CubeCellBuilder(options, shape, space, mapper, pools);
            CubeStage stage = new CubeStage(options, space, cells, reTypographer, pools);
            EdgeRule rule = new EdgeRule(space);
            Integrator integrator = new Integrator(options, stage, rule);
            Session session = new Session(options, shape, reColor, stage, job, reTypographer);

            setComponents(space, stage, integrator, rule, session, new Pipeline(stage, integrator, rule, session, options.alternateMode));
        }
    }


    @Override
    public Primitive createPrimitive(RouteOptions options)
    {
        return new GridContext(options);
    }

    @Override
    public Element create(Primitive primitive, Job job, Translator translator)
    {
        return new GridSession(primitive, job, translator);
    }

    @Override
    public boolean accepts(RouteOptions options)
    {
        // The comparison ignores case; a null options.name gives false.
        return SceneKeys.BURRITO_IMAGE.equalsIgnoreCase(options.name);
    }
}
