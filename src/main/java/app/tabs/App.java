/*
 * The application object stores itself in a static field when created. onCreate loads the ad-free
 * flag, then builds billing, consent, scores, one index view per default scene and the tutorial
 * state. The three bitmaps are made on first request and kept. Palettes are cached per kind:
 * getGraph starts from the kind's defaults and applies a private file named after the kind,
 * saveGraph writes that file, and clear deletes it.
 */
package app.tabs;

import android.app.Application;
import android.graphics.Bitmap;

import ads.tutorial.TuitionManager;
import ads.ui.AdRequestFactory;
import app.ads.AdFreeState;
import app.ads.BillingManager;
import app.ads.ConsentManager;
import app.control.Graph;
import app.control.RouteOptions;
import app.control.Table;
import app.element.IndexView;
import app.element.Primitive;
import app.element.Registry;
import app.help.html.ThreadPools;
import app.prefs.PaletteBundle;
import app.prefs.SyncState;
import app.puzzle.GameContext;
import app.puzzle.SceneFactory;
import app.puzzle2.PaletteFactory;
import app.scores.ScoreDatabase;
import app.scores.ScoreRepository;
import app.storage.AssetLoader;
import app.storage.FileChecker;
import magic.mobot.resources.TutorialCatalog;

import java.util.HashMap;

/**
 * The application: it creates and hands out the parts that outlive a screen.
 */
public class App extends Application {
    /**
     * Null until onCreate runs; getInstance returns whatever is stored here.
     */
    private static App instance;

    public final ThreadPools background = new ThreadPools();
    private final AdRequestFactory adRequestFactory = new AdRequestFactory();
    private final AdFreeState adSettings = new AdFreeState();
    private final HashMap<String, IndexView> indexViews = new HashMap<>();
    private final TuitionManager tuitionManager = new TuitionManager();
    // The user's palette of each puzzle kind, once loaded.
    private final HashMap<String, Graph> graphs = new HashMap<>();
    private BillingManager billing;
    private ConsentManager consent;
    private ScoreRepository scoreRepository;
    private ScoreDatabase scoreDatabase;
    private Bitmap overlayBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap spriteBitmap;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The saved ad-free flag is read before billing restores the purchases.
        adSettings.loadFromPreferences(this);
        billing = new BillingManager(this, adSettings);
        consent = new ConsentManager(this);
        scoreRepository = new ScoreRepository();
        scoreDatabase = new ScoreDatabase(this);
        // Each default scene gets its own IndexView and its own registry built from that scene's
        // context.
        for (String name : SceneFactory.getDefaultNames()) {
            Primitive primitive = primitiveOf(name);
            indexViews.put(name, new IndexView(name, primitive, PaletteFactory.create(name, (GameContext) primitive.getContext())));
        }
        // Tutorials are registered in the manager before their saved status is loaded into it.
        TutorialCatalog.registerTutorials(this, tuitionManager);
        TuitionManager.loadStatus(this, tuitionManager);
    }

    private static Primitive primitiveOf(String genus) {
        return SceneFactory.findSceneInfo(new RouteOptions(genus, -1));
    }

    private static String paletteFile(String genus) {
        // For example, the kind "cube" gives "palette_cube.xml".
        return "palette_" + genus + ".xml";
    }

    public AdRequestFactory getAdRequestFactory() {
        return adRequestFactory;
    }

    public AdFreeState getAdSettings() {
        return adSettings;
    }

    public BillingManager getBilling() {
        return billing;
    }

    public ConsentManager getConsent() {
        return consent;
    }

    public ScoreRepository getScoreRepository() {
        return scoreRepository;
    }

    public ScoreDatabase getScoreDatabase() {
        return scoreDatabase;
    }

    public HashMap<String, IndexView> getIndexViews() {
        return indexViews;
    }

    public TuitionManager getTuitionManager() {
        return tuitionManager;
    }

    /**
     * The atlas the tiles' pictures are drawn into, made on first use.
     */
    public Bitmap getOverlayBitmap() {
        if (overlayBitmap == null) {
            // At 4 bytes per ARGB_8888 pixel this is 2048 * 2048 * 4 bytes, 16 MiB, held for the
            // life of the application.
            overlayBitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
        }
        return overlayBitmap;
    }

    public Bitmap getBackgroundBitmap() {
        if (backgroundBitmap == null) {
            // Loaded once; later calls return the same bitmap.
            backgroundBitmap = AssetLoader.loadBitmap(this, "atlas_painting.png");
        }
        return backgroundBitmap;
    }

    public Bitmap getSpriteBitmap() {
        if (spriteBitmap == null) {
            spriteBitmap = AssetLoader.loadBitmap(this, "atlas_alphabet.png");
        }
        return spriteBitmap;
    }

    /**
     * The user's palette of a puzzle kind: the kind's defaults with the saved changes on top.
     */
    public Graph getGraph(String genus) {
        // A cached palette is the same object every caller gets, so changes made by one caller are
        // seen by all.
        Graph graph = graphs.get(genus);
        if (graph != null) {
            return graph;
        }
        graph = primitiveOf(genus).getGraph();
        // With no saved file the defaults are cached as they are.
        if (FileChecker.exists(this, paletteFile(genus))) {
            PaletteBundle bundle = new PaletteBundle("palette");
            SyncState state = new SyncState();
            try {
                // If loading fails or throws, the stack trace is printed and the graph is cached
                // as it stands.
                if (bundle.load(openFileInput(paletteFile(genus)))) {
                    bundle.loadValue(state);
                    state.saveTo(graph);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        graphs.put(genus, graph);
        return graph;
    }

    public void saveGraph(String genus, Graph graph) {
        // The cache is updated before writing, so the in-memory palette holds even if the write
        // fails.
        graphs.put(genus, graph);
        SyncState state = new SyncState();
        state.loadFrom(graph);
        PaletteBundle bundle = new PaletteBundle("palette");
        bundle.storeValue(state);
        try {
            // MODE_PRIVATE replaces any earlier file of the same name.
            bundle.save(openFileOutput(paletteFile(genus), MODE_PRIVATE), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the saved palette of a puzzle kind.
     */
    public void clear(String genus) {
        // The next getGraph rebuilds the palette from the kind's defaults.
        graphs.remove(genus);
        deleteFile(paletteFile(genus));
    }

    /**
     * The kind's palette entries, each with its label and detail strings from the kind's registry.
     */
    public Table getAssetTable(String genus) {
        Primitive primitive = primitiveOf(genus);
        Registry registry = PaletteFactory.create(genus, (GameContext) primitive.getContext());
        Table table = primitive.getTable();
        // Entries with a slot in the registry take start from the slot's start and end from its
        // length; other entries keep their values.
        for (Table.Entry entry : table.entries) {
            Registry.Slot slot = registry.entries.get(entry.name);
            if (slot != null) {
                entry.start = slot.start;
                entry.end = slot.length;
            }
        }
        return table;
    }
}
