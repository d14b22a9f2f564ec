/*
 * Two-step factory: createPrimitive makes a setup holding context, theme, slice and labels, and
 * create builds from that primitive a view wiring layout, renderer, cell grid, model, adjacency
 * rule, integrator, session and pipeline. Apart from its route key, it differs from
 * QuaternaryProvider only in its slice.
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
 * Builds the scene matched by LASAGNA_MOVIE. It uses CityTheme choices, SliderSlice tokens,
 * ZAxisLabelSet and the shared SecondaryRenderer.
 */
public class TertiaryProvider implements ComponentFactory {

    //
    // Construction
    //

    @Override
    public Element create(Primitive primitive, Job job, Translator translator) {
        // Each call creates a new view and so a new layout, grid and session.
        return new TertiaryView(primitive, job, translator);
    }

    @Override
    public Primitive createPrimitive(RouteOptions options) {
        return new TertiarySetup(options);
    }

    //
    // Specification
    //

    @Override
    public boolean accepts(RouteOptions options) {
        // The name match ignores case. Only LASAGNA_MOVIE selects this factory.
        return SceneKeys.LASAGNA_MOVIE.equalsIgnoreCase(options.name);
    }

    //
    // TertiaryView
    //

    private static class TertiaryView extends Element {

        //
        // Construction
        //

        public TertiaryView(Primitive primitive, Job job, Translator translator) {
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

            // Both atlases are loaded per view; the painting atlas is used only by the renderer.
            PaintingAtlas paintingAtlas = SceneFactory.loadPaintingAtlas(translator);
            AlphabetAtlas alphabetAtlas = SceneFactory.loadAlphabetAtlas(translator);

            // Order follows the dependencies: grid after layout and renderer, model after grid,
            // integrator after model and rule, pipeline last.
            layout = new BoardLayout(options, pools);
            // Shares SecondaryRenderer with the Secondary and Quaternary providers.
            SecondaryRenderer r = new SecondaryRenderer(options, settings, theme, translator, paintingAtlas, alphabetAtlas, pools);
            // CellGrid builds all its cells in its constructor, so the renderer must exist first.
            CellGrid cells = new CellGrid(options, settings, layout, r, pools);
            model = new GridModel(options, layout, cells, alphabetAtlas, pools);
            adjacent = new AdjacentCellRule(layout);
            integrator = new Integrator(options, model, adjacent);
            session = new Session(options, settings, theme, model, job, alphabetAtlas);
            Pipeline p = new Pipeline(model, integrator, adjacent, session, options.alternateMode);

            // The renderer and cell grid are not registered directly; they were passed to the grid
            // and model above.
            setComponents(layout, model, integrator, adjacent, session, p);
        }
    }

    //
    // TertiarySetup
    //

    private static class TertiarySetup extends Primitive {

        //
        // Construction
        //

        public TertiarySetup(RouteOptions options) {
            super(options);

            // The same index list as the other three providers.
            setIndices(new int[] {3, 4, 5, 6, 7});

            // Fresh context shared by this setup's theme, slice and labels.
            GameContext settings = new GameContext();
            ThemeBase theme = new CityTheme(settings);
            // SliderSlice tags both z tokens with SLIDER rather than CENTER.
            SliceBase slice = new SliderSlice(settings);
            // Same ZAxisLabelSet as the Secondary and Quaternary setups.
            Table labels = new ZAxisLabelSet(settings);
            setComponents(settings, theme, slice, labels);
        }
    }
}
