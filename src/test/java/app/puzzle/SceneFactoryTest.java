/*
 * JUnit tests of the puzzle engine: building scenes, slide moves, the move rules of each shape,
 * pick rays, undo, winning, saving and loading, camera bounds and the move counter. newGame builds
 * a scene with a Job that adds every reported score to scores and counts wins, then wraps the
 * scene in an EntityManager. newGame also stores the Element in a field, so solved and the lattice
 * checks always see the latest game. Moves are queued and then completed after a real sleep, so
 * these tests depend on wall-clock time rather than a frame loop.
 */
package app.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.control.GridLattice;
import app.control.Job;
import app.control.RouteOptions;
import app.control.EntityManager;
import app.control.Translator;
import app.element.Element;
import app.model.CameraController;
import app.element.Primitive;
import app.prefs.ViewSnapshot;
import app.ranking.ScoreRecord;
import app.ranking.ScoreVisitor;
import atlas.model.AlphabetAtlas;
import clock.render.CounterDisplay;
import clock.render.GlyphSequence;
import clock.render.QuadStrip;
import geometry.Color2;
import geometry.Intersection;
import geometry.Intersections;
import geometry.Segment;
import geometry.Vec3d;
import geometry.Vec3i;
import geometry.WeightedEuler;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SceneFactoryTest {

    // The game screen reads the atlases from the assets.
    private static final Translator ASSETS = name -> {
        try {
            // Reads a named asset as UTF-8 text, with the path taken relative to the working
            // directory, so the tests must run from the module root. Any failure is rethrown
            // unchecked because the lambda cannot throw a checked exception.
            return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    };

    /**
     * Filled by the ScoreVisitor of each newGame. Like wins, it starts empty in every test because
     * JUnit makes a new instance for each method.
     */
    private final List<ScoreRecord> scores = new ArrayList<>();
    private int wins;
    /**
     * Holds the Element of the most recent newGame, so a second newGame within one test replaces
     * the board that solved and getLattice look at.
     */
    private Element element;

    private EntityManager newGame(String type, int size) {
        Primitive primitive = SceneFactory.findSceneInfo(new RouteOptions(type, size));
        element = SceneFactory.createScene(primitive, new Job(new ScoreVisitor() {
            @Override
            public void visit(ScoreRecord record) {
                scores.add(record);
            }
        }, () -> wins++), ASSETS);
        return new EntityManager(primitive, element);
    }

    private static Vec3i hole(EntityManager game) {
        // copyTargetTo writes the hole's cell into the given vector. Using a new vector on every
        // call keeps earlier results from changing.
        Vec3i hole = new Vec3i();
        game.physics.copyTargetTo(hole);
        return hole;
    }

    // A tap on the cell, then frames until the slide is over.
    private static void move(EntityManager game, int x, int y, int z) throws InterruptedException {
        game.enqueueMove(new Vec3i(x, y, z), 0.05);
        // Real time must pass between queueing the move and the single large advance that finishes
        // it.
        Thread.sleep(80);
        game.advance(1.0);
    }

    private static void undo(EntityManager game) throws InterruptedException {
        game.undo();
        // Undo waits 200 ms, longer than the 80 ms a move waits, before the frame that completes
        // it.
        Thread.sleep(200);
        game.advance(1.0);
    }

    private boolean solved(EntityManager game) {
        return game.physics.isConverged(element.getPools());
    }

    @Test
    public void everyKindStartsScrambled() {
        // Every default kind is checked at every size its Primitive lists. The size 3 here is used
        // only to look up the kind's info.
        for (String type : SceneFactory.getDefaultNames()) {
            Primitive primitive = SceneFactory.findSceneInfo(new RouteOptions(type, 3));
            for (int size : primitive.getIndices()) {
                EntityManager game = newGame(type, size);
                assertFalse(type + " " + size, solved(game));
                assertFalse(game.isPlaying());
            }
        }
    }

    @Test
    public void aTapInLineWithTheHoleSlidesEveryTileBetween() throws Exception {
        EntityManager game = newGame(SceneKeys.CRACKER_IMAGE, 4);
        game.enterReplay();
        assertEquals(new Vec3i(3, 0, 0).toString(), hole(game).toString());
        // Tile indices follow getNames, so the index found by name also selects that tile's entry
        // in getPositions.
        int tile = game.physics.getNames().indexOf("01_00_00");

        // Worked example: the tap at (0, 0, 0) is in line with the hole at (3, 0, 0). The three
        // tiles between slide one cell toward the hole, so the tile named 01_00_00 moves from x 1
        // to x 2, and the hole ends up at the tap.
        move(game, 0, 0, 0);

        assertEquals(new Vec3i(0, 0, 0).toString(), hole(game).toString());
        assertEquals(new Vec3i(2, 0, 0).toString(), game.physics.getPositions().get(tile).toString());
        // (1, 1, 0) shares no line with the hole, now at (0, 0, 0).
        move(game, 1, 1, 0);
        assertEquals("a tap out of line moves nothing", new Vec3i(0, 0, 0).toString(), hole(game).toString());
    }

    @Test
    public void eachShapeAllowsMovesOnlyAlongItsLines() {
        newGame(SceneKeys.CRACKER_DIGIT, 3);
        GridLattice cracker = element.getLattice();
        // isAllowedMove takes the tapped cell first and the hole second. A tap on the hole itself
        // is not a move.
        assertTrue(cracker.isAllowedMove(new Vec3i(0, 2, 0), new Vec3i(0, 0, 0)));
        assertFalse(cracker.isAllowedMove(new Vec3i(1, 1, 0), new Vec3i(0, 0, 0)));
        assertFalse(cracker.isAllowedMove(new Vec3i(0, 0, 0), new Vec3i(0, 0, 0)));

        newGame(SceneKeys.LASAGNA_DIGIT, 3);
        GridLattice lasagna = element.getLattice();
        // In the lasagna, a cell on the other layer at the same x and y is in line. A cell that is
        // also offset in y is not.
        assertTrue("through to the other layer", lasagna.isAllowedMove(new Vec3i(1, 1, 1), new Vec3i(1, 1, 0)));
        assertFalse(lasagna.isAllowedMove(new Vec3i(1, 2, 1), new Vec3i(1, 1, 0)));

        newGame(SceneKeys.BURRITO_DIGIT, 3);
        GridLattice burrito = element.getLattice();
        assertTrue("along an edge", burrito.isAllowedMove(new Vec3i(0, 0, 2), new Vec3i(0, 0, 0)));
        assertTrue("across a face", burrito.isAllowedMove(new Vec3i(2, 1, 0), new Vec3i(0, 1, 0)));
        // From (2, 1, 1) to (0, 1, 1) the line crosses the inside of the burrito, and the lattice
        // refuses that even though the two cells share a line.
        assertFalse("through the hollow inside", burrito.isAllowedMove(new Vec3i(2, 1, 1), new Vec3i(0, 1, 1)));
    }

    @Test
    public void aPickRayFindsTheTileItPasses() {
        EntityManager game = newGame(SceneKeys.BURRITO_DIGIT, 3);
        game.enterReplay();
        Segment ray = new Segment();
        // From the right, through the face of the cell at (2, 0, 1), centered at (2, -2, 0).
        Intersections.setSegment(ray, new Vec3d(10, -2, 0), new Vec3d(-10, -2, 0));
        Intersection hit = new Intersection();
        game.pick(hit, ray);
        assertTrue(hit.hit);
        assertTrue(hit.inside);
        Vec3i cell = new Vec3i();
        // toCell maps the first hit point back to grid coordinates, which gives the cell whose
        // face the ray crossed.
        game.toCell(cell, hit.first);
        assertEquals(new Vec3i(2, 0, 1).toString(), cell.toString());

        // This segment runs from (10, 10, 10) away from the board. Reusing the same hit object
        // also shows that pick clears the earlier result.
        Intersections.setSegment(ray, new Vec3d(10, 10, 10), new Vec3d(20, 10, 10));
        game.pick(hit, ray);
        assertFalse(hit.hit);
    }

    @Test
    public void undoTakesTheLastMoveBack() throws Exception {
        EntityManager game = newGame(SceneKeys.LASAGNA_IMAGE, 3);
        Vec3i start = hole(game);
        // 1 - start.z flips the layer, 0 to 1 and 1 to 0. The lasagna allows that move from the
        // hole wherever the scramble left it.
        move(game, start.x, start.y, 1 - start.z);
        // capture(false).record.count is the move count, and undo brings it back to 0 along with
        // the hole.
        assertEquals(1, game.capture(false).record.count);

        undo(game);

        assertEquals(start.toString(), hole(game).toString());
        assertEquals(0, game.capture(false).record.count);
    }

    @Test
    public void solvingTheBoardWinsOnlyWhenEveryTileIsHome() throws Exception {
        EntityManager game = newGame(SceneKeys.CRACKER_DIGIT, 3);
        // Replay gives a known board, the two moves here scramble it, and only the moves made
        // after enterPlayMode count toward a score.
        game.enterReplay();
        move(game, 0, 0, 0);
        move(game, 0, 1, 0);
        game.enterPlayMode();

        // The two setup moves are taken back in reverse order. After the first tap the board is
        // still unsolved and no win has been reported; only the tap at (2, 0, 0) puts every tile
        // home.
        move(game, 0, 0, 0);
        assertFalse(solved(game));
        assertEquals(0, wins);
        move(game, 2, 0, 0);

        assertTrue(solved(game));
        assertEquals(1, wins);
        assertEquals(1, scores.size());
        assertEquals(SceneKeys.CRACKER_DIGIT, scores.get(0).targetType);
        assertEquals(3, scores.get(0).targetSize);
        // resultMove is 2 because only the two moves made after enterPlayMode are scored.
        assertEquals(2, scores.get(0).resultMove);
        move(game, 1, 0, 0);
        // (1, 0, 0) is in line with the hole, so the hole staying at (2, 0, 0) shows the input was
        // dropped, not refused by the lattice.
        assertEquals("input is dropped after a win", new Vec3i(2, 0, 0).toString(), hole(game).toString());
    }

    @Test
    public void sandboxShowsTheSolvedBoardAndScoresNothing() throws Exception {
        EntityManager game = newGame(SceneKeys.BURRITO_IMAGE, 3);
        game.enterReplay();
        assertTrue(solved(game));
        // In replay the board starts solved and already playing. Moves change it freely, but
        // solving it again never reports a win.
        assertTrue(game.isPlaying());
        move(game, 2, 2, 2);
        assertFalse(solved(game));
        move(game, 2, 0, 2);
        assertTrue(solved(game));
        assertEquals(0, wins);
        game.setPaused(true);
        assertFalse("a pause stops play", game.isPlaying());
    }

    @Test
    public void aSavedGameLoadsBackAsItWas() throws Exception {
        EntityManager game = newGame(SceneKeys.BURRITO_MOVIE, 4);
        Vec3i start = hole(game);
        // On the 4-wide board, the tap goes to the far end of the hole's z line. If the lattice
        // refuses that, it goes to the far end of the x line. Either way, the hole should end at
        // the tap.
        Vec3i tap = new Vec3i(start.x, start.y, start.z == 0 ? 3 : 0);
        if (!element.getLattice().isAllowedMove(tap, start)) {
            tap.set(start.x == 0 ? 3 : 0, start.y, start.z);
        }
        move(game, tap.x, tap.y, tap.z);
        assertEquals(tap.toString(), hole(game).toString());
        File file = File.createTempFile("burrito_movie_04", ".xml");
        game.save(new FileOutputStream(file), false);
        // With false, save still writes indented output; the check looks for a newline followed by
        // one space and a tag.
        assertTrue("saved indented", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\n <"));

        ViewSnapshot snapshot = EntityManager.load(new FileInputStream(file));
        EntityManager loaded = newGame(SceneKeys.BURRITO_MOVIE, 4);
        // The snapshot is applied to a freshly scrambled game of the same kind and size. Matching
        // the hole, positions, config and move count shows that the file carries the whole state.
        loaded.applySnapshot(snapshot);

        assertEquals(hole(game).toString(), hole(loaded).toString());
        assertEquals(game.physics.getPositions().toString(), loaded.physics.getPositions().toString());
        assertEquals(game.config.getStringValues(), loaded.config.getStringValues());
        assertEquals(game.capture(false).record.count, loaded.capture(false).record.count);
        file.delete();
    }

    @Test
    public void aNewCameraHasItsBoundsBeforeAnySetter() {
        CameraController camera = new CameraController(new WeightedEuler());
        // These are read before any setter is called, so the bounds must be set by the
        // constructor.
        assertTrue(camera.getMinDistance() > 0);
        assertTrue(camera.getMaxU() > camera.getMinU());
    }

    @Test
    public void theMoveCounterIsDrawnAgainAfterAReset() {
        AlphabetAtlas alphabet = SceneFactory.loadAlphabetAtlas(ASSETS);
        CounterDisplay counter = new CounterDisplay(alphabet);
        counter.update(5, new Color2());
        double width = counter.getTotal();
        assertTrue(width > 0);
        counter.reset();
        // After reset, drawing the same count 5 again must give the same total width as the first
        // time.
        counter.update(5, new Color2());
        assertEquals(width, counter.getTotal(), 0);

        GlyphSequence five = new GlyphSequence(6, alphabet);
        five.appendSlot(true, 0, 5);
        QuadStrip longer = new QuadStrip(8);
        // The same five sequence is applied to strips of 8 and 6 quads. Equal accumulators show
        // that the unused quads add no width.
        longer.applyState(five, alphabet);
        QuadStrip even = new QuadStrip(6);
        even.applyState(five, alphabet);
        assertEquals("the extra quads take no room", even.accumulator, longer.accumulator, 0);
    }
}
