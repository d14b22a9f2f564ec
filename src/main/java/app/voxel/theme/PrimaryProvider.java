/*
 * Two-step component factory: createPrimitive makes a setup holding a fresh context, theme, slice
 * and label table, and create turns that primitive into a view that wires layout, renderer, cell
 * grid, model, adjacency rule, integrator, session and pipeline.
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
 * Builds the scene matched by LASAGNA_DIGIT from ZAxisTextures colours, AxisLabelSet labels,
 * DefaultSlice and PrimaryRenderer.
 */
public class PrimaryProvider implements ComponentFactory {

    //
    // Construction
    //

    @Override
    public Element create(Primitive primitive, Job job, Translator translator) {
        // Each call builds a new view with its own layout, grid, model and session.
        return new PrimaryView(primitive, job, translator);
    }

    @Override
    public Primitive createPrimitive(RouteOptions options) {
        return new PrimarySetup(options);
    }

    //
    // Specification
    //

    @Override
    public boolean accepts(RouteOptions options) {
        // Only the route name decides, and its case is ignored.
        return SceneKeys.LASAGNA_DIGIT.equalsIgnoreCase(options.name);
    }

    //
    // PrimaryView
    //

    private static class PrimaryView extends Element {

        //
        // Construction
        //

        public PrimaryView(Primitive primitive, Job job, Translator translator) {
            super(primitive, job, translator);

            BoardLayout layout;
            GridModel model;
            Integrator integrator;
            CellRule adjacent;
            Session session;

            RouteOptions options = getPrimitive().getOptions();
            // The casts throw ClassCastException if the primitive's context or graph is of another
            // type.
            GameContext settings = (GameContext) getPrimitive().getContext();
            ThemeBase theme = (ThemeBase) getPrimitive().getGraph();

            // Both atlases are loaded per view; the alphabet atlas goes to renderer, model and
            // session, the painting atlas only to the renderer.
            PaintingAtlas paintingAtlas = SceneFactory.loadPaintingAtlas(translator);
            AlphabetAtlas alphabetAtlas = SceneFactory.loadAlphabetAtlas(translator);

            // Order follows the dependencies: grid needs layout and renderer, model needs layout
            // and grid, integrator needs model and rule, pipeline needs all of them.
            layout = new BoardLayout(options, pools);
            PrimaryRenderer r = new PrimaryRenderer(options, settings, theme, translator, paintingAtlas, alphabetAtlas, pools);
            // CellGrid builds all its cells in its constructor, so the renderer must already
            // exist.
            CellGrid cells = new CellGrid(options, settings, layout, r, pools);
            model = new GridModel(options, layout, cells, alphabetAtlas, pools);
            adjacent = new AdjacentCellRule(layout);
            integrator = new Integrator(options, model, adjacent);
            session = new Session(options, settings, theme, model, job, alphabetAtlas);
            Pipeline p = new Pipeline(model, integrator, adjacent, session, options.alternateMode);

            // The renderer and cell grid are not registered directly; they were handed to the grid
            // and model above.
            setComponents(layout, model, integrator, adjacent, session, p);
        }
    }

    //
    // PrimarySetup
    //

    private static class PrimarySetup extends Primitive {

        //
        // Construction
        //

        public PrimarySetup(RouteOptions options) {
            super(options);

            setIndices(new int[] {3, 4, 5, 6, 7});

            // A fresh context per setup, shared by its theme, slice and label table.
            GameContext settings = new GameContext();
            ThemeBase theme = new ZAxisTextures(settings);
            SliceBase slice = new DefaultSlice(settings);
            // AxisLabelSet lists the same eight keys that ZAxisTextures gives default colours.
            Table labels = new AxisLabelSet(settings);
            setComponents(settings, theme, slice, labels);
        }
    }

}
