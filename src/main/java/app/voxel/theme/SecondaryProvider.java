/*
 * Two-step factory: createPrimitive makes the setup with context, theme, slice and labels, and
 * create builds from it a view wiring layout, renderer, cell grid, model, adjacency rule,
 * integrator, session and pipeline. Apart from its route key, it matches QuaternaryProvider except
 * for the theme.
 */
package app.voxel.theme;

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
import app.puzzle.CellRule;
import app.puzzle.GameContext;
import app.puzzle.SceneFactory;
import app.puzzle.SceneKeys;
import app.puzzle.ThemeBase;

/**
 * Builds the scene matched by LASAGNA_IMAGE from BottlesTheme choices, CenterSlice tokens,
 * ZAxisLabelSet and SecondaryRenderer.
 */
public class SecondaryProvider implements ComponentFactory {

    //
    // Construction
    //

    @Override
    public Element create(Primitive primitive, Job job, Translator translator) {
        // Every call yields a separate view with its own layout, grid and session.
        return new SecondaryView(primitive, job, translator);
    }

    @Override
    public Primitive createPrimitive(RouteOptions options) {
        return new SecondarySetup(options);
    }

    //
    // Specification
    //

    @Override
    public boolean accepts(RouteOptions options) {
        // The route name alone selects this factory, with case ignored.
        return SceneKeys.LASAGNA_IMAGE.equalsIgnoreCase(options.name);
    }

    //
    // SecondaryView
    //

    private static class SecondaryView extends Element {

        //
        // Construction
        //

        public SecondaryView(Primitive primitive, Job job, Translator translator) {
            super(primitive, job, translator);

            BoardLayout layout;
            GridModel model;
            Integrator integrator;
            CellRule adjacent;
            Session session;

            RouteOptions options = getPrimitive().getOptions();
            GameContext settings = (GameContext) getPrimitive().getContext();
            // The casts throw ClassCastException if the primitive's context or graph is of another
            // type.
            ThemeBase theme = (ThemeBase) getPrimitive().getGraph();

            // Atlases are loaded per view; only the renderer also takes the painting atlas.
            PaintingAtlas paintingAtlas = SceneFactory.loadPaintingAtlas(translator);
            AlphabetAtlas alphabetAtlas = SceneFactory.loadAlphabetAtlas(translator);

            // Build order matters: the grid needs layout and renderer, the model needs layout and
            // grid, and the pipeline needs every earlier part.
            layout = new BoardLayout(options, pools);
            // SecondaryRenderer is package-private, so only code in this package can build it.
            SecondaryRenderer r = new SecondaryRenderer(options, settings, theme, translator, paintingAtlas, alphabetAtlas, pools);
            CellGrid cells = new CellGrid(options, settings, layout, r, pools);
            model = new GridModel(options, layout, cells, alphabetAtlas, pools);
            adjacent = new AdjacentCellRule(layout);
            integrator = new Integrator(options, model, adjacent);
            session = new Session(options, settings, theme, model, job, alphabetAtlas);
            // alternateMode from the route options passes straight to the pipeline.
            Pipeline p = new Pipeline(model, integrator, adjacent, session, options.alternateMode);

            // The renderer and cell grid are not registered here; they reach the grid and model
            // through their constructors.
            setComponents(layout, model, integrator, adjacent, session, p);
        }
    }

    //
    // SecondarySetup
    //

    private static class SecondarySetup extends Primitive {

        //
        // Construction
        //

        public SecondarySetup(RouteOptions options) {
            super(options);

            // Same index list as the other three providers.
            setIndices(new int[] {3, 4, 5, 6, 7});

            // Fresh context shared by the theme, slice and labels below.
            GameContext settings = new GameContext();
            // The theme is the only part separating this setup from QuaternarySetup.
            ThemeBase theme = new BottlesTheme(settings);
            // CenterSlice tags both z tokens with CENTER.
            SliceBase slice = new CenterSlice(settings);
            Table labels = new ZAxisLabelSet(settings);
            setComponents(settings, theme, slice, labels);
        }
    }
}
