/*
 * Robolectric tests that drive the puzzle game screen end to end. open builds the activity from a
 * TargetKey intent and waits for the background board build. It then calls the renderer's surface
 * and frame callbacks through the GameView's event queue, since no real GL surface runs here.
 * Touches are built as MotionEvents and fed to the view, menu items arrive as RoboMenuItems, and
 * dialogs are answered through the latest shadow dialog. Game state is read inside onGlThread,
 * which waits for the queued work and then drains the main looper, so each check follows the work
 * it depends on.
 */
package magic.mobot.gles;

import static magic.jumble.pro.Screens.find;
import static magic.jumble.pro.Screens.idle;
import static magic.jumble.pro.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import app.control.Job;
import app.control.RouteOptions;
import app.control.EntityManager;
import app.element.Element;
import app.element.Primitive;
import app.puzzle.SceneFactory;
import app.ranking.ScoreData;
import app.ranking.ScoreTask;
import app.ranking.ScoreVisitor;
import app.scores.TargetKey;
import app.tabs.App;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.review.ReviewManager;
import geometry.Vec3i;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import magic.jumble.pro.R;
import magic.mobot.html.EntityBestActivity;
import magic.mobot.html.EntityHighActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntityGlesActivityTest {

    /**
     * Set by each open call, and a second open in the same test replaces all three, so the helpers
     * act on the newest screen.
     */
    private ActivityController<EntityGlesActivity> controller;
    private EntityGlesActivity activity;
    private GameView view;

    @Before
    public void fastSlides() {
        // Committed before each test so the screen reads this value when it opens; commit writes
        // synchronously, unlike apply.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString("animate_speed_list", "4").commit();
    }

    /**
     * Runs work on the view's event queue and hands back its value. The list carries the result
     * out of the lambda, and the latch makes the test wait up to 20 seconds. A failing call still
     * opens the latch through finally but leaves the list empty, so result.get(0) throws in the
     * test.
     */
    private <T> T onGlThread(Callable<T> work) throws Exception {
        List<T> result = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(() -> {
            try {
                result.add(work.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Drains the main looper so any UI work the queued call posted has run before the caller
        // asserts.
        idle();
        return result.get(0);
    }

    // The host's frame loop: no surface is drawn here, so frames are driven as the GL thread would.
    private void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            onGlThread(() -> {
                view.renderer.onDrawFrame(null);
                return null;
            });
            // Real time passes between frames, so progress measured by the clock moves on; six
            // frames, as in tap, wait at least 150 ms.
            Thread.sleep(25);
        }
    }

    /**
     * Opens the screen for a puzzle type and size and returns it only after one frame has been
     * drawn.
     */
    private EntityGlesActivity open(String type, int size) throws Exception {
        Intent intent = new Intent(App.getInstance(), EntityGlesActivity.class);
        TargetKey.toIntent(intent, new TargetKey(type, size));
        controller = Robolectric.buildActivity(EntityGlesActivity.class, intent).setup();
        activity = controller.get();
        // The board is built on the background executor, then handed to the screen.
        CountDownLatch built = new CountDownLatch(1);
        // The executor has a single thread, so this task runs only after the build queued during
        // setup; once its latch opens the board exists.
        App.getInstance().background.singleThread.execute(built::countDown);
        assertTrue(built.await(30, TimeUnit.SECONDS));
        // Lets the main-thread side of the hand-off run before the GameView is looked up.
        idle();
        view = find(activity.getWindow().getDecorView(), GameView.class);
        // Surface creation comes before the size change, in the order a GL host calls them;
        // tapCell's pixel arithmetic relies on this 480 by 800 size.
        onGlThread(() -> {
            view.renderer.onSurfaceCreated(null, null);
            view.renderer.onSurfaceChanged(null, 480, 800);
            return null;
        });
        frames(1);
        return activity;
    }

    private Button hint() {
        for (View child : views(activity.getWindow().getDecorView())) {
            // Matches on the shown text, so if that string changes, hint returns null and the
            // tests fail with a NullPointerException.
            if (child instanceof Button && ((Button) child).getText().toString().equals("Click here to start")) {
                return (Button) child;
            }
        }
        return null;
    }

    private EntityManager game() {
        // The renderer's mapView holds the game that all checks read.
        return view.renderer.mapView;
    }

    private Vec3i hole() throws Exception {
        return onGlThread(() -> {
            Vec3i hole = new Vec3i();
            // Copies the hole's cell into a new vector on the event queue, so later moves don't
            // change the returned value.
            game().physics.copyTargetTo(hole);
            return hole;
        });
    }

    private int moves() throws Exception {
        // The count of recorded moves, taken from a capture of the game; a slide adds one and undo
        // takes one away.
        return onGlThread(() -> game().capture(false).record.count);
    }

    /**
     * Builds one event with one pointer per x, y pair, pointer ids 0, 1, ..., all with the same
     * time, and passes it straight to onTouchEvent; an odd trailing value is dropped by the
     * halving.
     */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A press and release at one spot, then six frames so that any slide it starts has finished
     * before the next check.
     */
    private void tap(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(6);
    }

    // On the 480 by 800 view a 3 by 3 cracker's cells lie 144 pixels apart around the middle.
    private void tapCell(int x, int y) throws Exception {
        // y grows upward: cell (0, 0) is at pixel (96, 544), (2, 2) at (384, 256), and (1, 1) is
        // the centre (240, 400).
        tap(240 + 144 * (x - 1), 400 - 144 * (y - 1));
    }

    private void menu(int id) {
        // Goes straight to the handler, with no menu inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
    }

    private static void answer(int button) {
        // Clicks a button on the newest alert dialog, then drains the main looper so the click's
        // effects have run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void eachShapeOpensScrambledAndTheHintStartsPlay() throws Exception {
        // Each type gets a new screen in turn; open replaces the fields, so the checks read the
        // screen just opened.
        for (String type : new String[] { "cracker_digit", "lasagna_image", "burrito_movie" }) {
            open(type, 3);
            // A solved board is converged, as the winning test shows, so a freshly opened board
            // must not be.
            assertFalse(game().physics.isConverged(game().getPools()));
            assertEquals(View.VISIBLE, hint().getVisibility());
            assertFalse(game().isPlaying());

            // The frame after the click lets the start reach the game.
            hint().performClick();
            frames(1);

            assertTrue(type, game().isPlaying());
            assertEquals(View.GONE, hint().getVisibility());
        }
    }

    @Test
    public void aTapInLineWithTheHoleSlidesTheTilesAndOthersDoNothing() throws Exception {
        open("cracker_digit", 3);
        hint().performClick();
        frames(1);
        Vec3i start = hole();

        // Adding one to both coordinates modulo 3 picks a cell in neither the hole's row nor its
        // column: a hole at (1, 2) makes the tap land on (2, 0), and nothing moves.
        tapCell((start.x + 1) % 3, (start.y + 1) % 3);
        assertEquals(start.toString(), hole().toString());
        assertEquals(0, moves());

        // The far tile in the hole's row, column 2 or 0, slides every tile between, and the hole
        // ends where the tap was. It counts as one move even when two tiles shift: a hole at (0,
        // 1) taps (2, 1).
        tapCell(start.x == 0 ? 2 : 0, start.y);
        assertEquals(new Vec3i(start.x == 0 ? 2 : 0, start.y, 0).toString(), hole().toString());
        assertEquals(1, moves());

        menu(R.id.undo);
        // Ten frames give the reverse slide time to end, after which the hole and the count are
        // back at their start.
        frames(10);
        assertEquals(start.toString(), hole().toString());
        assertEquals(0, moves());
    }

    @Test
    public void aTapNearATilesCornerSlidesItAndOneOnAPaintedFaceMovesNone() throws Exception {
        open("cracker_digit", 3);
        hint().performClick();
        frames(1);
        Vec3i start = hole();
        // A column next to the hole in its row: to the left unless the hole is in column 0, so a
        // hole at (2, 1) gives x = 1.
        int x = start.x == 0 ? 1 : start.x - 1;
        // 56 pixels right of and above the middle of a tile 138 pixels wide.
        tap(240 + 144 * (x - 1) + 56, 400 - 144 * (start.y - 1) - 56);
        // The slide happens though the tap was off the tile's centre, and the hole takes that
        // tile's cell.
        assertEquals(new Vec3i(x, start.y, 0).toString(), hole().toString());

        open("lasagna_digit", 3);
        // Confirming the perfect item puts the two-layer board into its solved state.
        menu(R.id.perfect);
        answer(DialogInterface.BUTTON_POSITIVE);
        // From the solved board, whose hole is at (2, 0, 1), five slides leave a back tile's painted
        // face at (1, 0, 1) over a front tile at (1, 0, 0), in line with the hole at (2, 0, 0).
        for (Vec3i cell : new Vec3i[] { new Vec3i(2, 0, 0), new Vec3i(1, 0, 0), new Vec3i(1, 0, 1), new Vec3i(2, 0, 1), new Vec3i(2, 0, 0) }) {
            onGlThread(() -> {
                // Each move gets the short 0.01 duration, and the six frames after it let it
                // finish, so the counter reaches five.
                game().enqueueMove(cell, 0.01);
                return null;
            });
            frames(6);
        }
        assertEquals(5, moves());
        // By tapCell's mapping (244, 572) lies in cell (1, 0), 28 pixels below its centre at 544,
        // over the painted face; neither the hole nor the count may change.
        tap(244, 572);
        assertEquals(new Vec3i(2, 0, 0).toString(), hole().toString());
        assertEquals(5, moves());
    }

    @Test
    public void aDragTurnsTheBurritoAndAPinchZoomsWithinItsLimits() throws Exception {
        open("burrito_digit", 3);
        // The camera view is compared as text before and after a one-finger drag from (20, 20) to
        // (200, 60).
        String before = onGlThread(() -> game().capture(false).camera.view.toString());

        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 200, 60);
        touch(MotionEvent.ACTION_UP, 200, 60);
        frames(1);
        assertFalse(before.equals(onGlThread(() -> game().capture(false).camera.view.toString())));

        // Ten pinches, each widening the gap between two fingers from 20 to 300 pixels; the scale
        // must then sit at 2.5, so zooming stops at that limit.
        for (int spread = 0; spread < 10; spread++) {
            touch(MotionEvent.ACTION_DOWN, 200, 400);
            // POINTER_DOWN with index 1 shifted into the index bits of the action marks the second
            // finger going down.
            touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 400, 220, 400);
            touch(MotionEvent.ACTION_MOVE, 100, 400, 400, 400);
            touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400, 400, 400);
            frames(1);
        }
        assertEquals(2.5, onGlThread(() -> game().getViewport().getScale()), 1e-9);
        // A ZoomTask with a tiny factor is queued directly. The next onGlThread runs after it on
        // the same queue, and the scale must stop at 0.4.
        view.queueEvent(new app.control.ZoomTask(view.renderer, 0.001));
        assertEquals(0.4, onGlThread(() -> game().getViewport().getScale()), 1e-9);
    }

    @Test
    public void sandboxAndNewGameAskFirst() throws Exception {
        open("cracker_image", 3);
        menu(R.id.perfect);
        // The negative answer keeps the scrambled board.
        answer(DialogInterface.BUTTON_NEGATIVE);
        frames(1);
        assertFalse(game().physics.isConverged(game().getPools()));

        menu(R.id.perfect);
        answer(DialogInterface.BUTTON_POSITIVE);
        frames(1);
        assertTrue(game().physics.isConverged(game().getPools()));
        assertTrue("edit mode plays at once", game().isPlaying());

        // The clutter item with a positive answer scrambles the board again and restarts the
        // screen: this activity finishes and a new EntityGlesActivity is started.
        menu(R.id.clutter);
        answer(DialogInterface.BUTTON_POSITIVE);
        frames(1);
        assertFalse(game().physics.isConverged(game().getPools()));
        assertTrue("the screen starts again", activity.isFinishing());
        assertEquals(EntityGlesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingSavesTheGameAndOpeningRestoresIt() throws Exception {
        open("lasagna_digit", 4);
        hint().performClick();
        frames(1);
        Vec3i start = hole();
        onGlThread(() -> {
            // Moves the tile from the other layer of the hole's cell, z flipped between 0 and 1,
            // so exactly one move is recorded.
            game().enqueueMove(new Vec3i(start.x, start.y, 1 - start.z), 0.01);
            return null;
        });
        frames(4);
        String positions = onGlThread(() -> game().physics.getPositions().toString());
        // Pausing, stopping and destroying the screen is what writes the save, named from the type
        // and the two-digit size.
        controller.pause().stop().destroy();

        assertTrue(App.getInstance().getFileStreamPath("lasagna_digit_04.xml").exists());
        // A new screen for the same key reads the save back, with the same tile positions and one
        // move.
        open("lasagna_digit", 4);
        assertEquals(positions, onGlThread(() -> game().physics.getPositions().toString()));
        assertEquals(1, moves());
    }

    @Test
    public void solvingTheBoardWinsAndSavesTheScore() throws Exception {
        // A saved game one move from solved: the hole left its home by one step.
        Primitive primitive = SceneFactory.findSceneInfo(new RouteOptions("cracker_digit", 3));
        // The scene is built away from the screen; the manager replays one move off the solved
        // state, then plays and saves under the file name that open for cracker_digit 3 reads.
        Element element = SceneFactory.createScene(primitive, new Job(new ScoreVisitor(), null), new StringLocator());
        EntityManager saved = new EntityManager(primitive, element);
        saved.enterReplay();
        saved.enqueueMove(new Vec3i(1, 0, 0), 0.01);
        Thread.sleep(30);
        saved.advance(1);
        saved.enterPlayMode();
        saved.save(App.getInstance().openFileOutput("cracker_digit_03.xml", 0), false);

        open("cracker_digit", 3);
        hint().performClick();
        frames(1);
        // The saved hole sits at (1, 0); tapping (2, 0) slides that tile back and leaves the hole
        // at (2, 0, 0), which the later check also expects.
        tapCell(2, 0);
        assertTrue(game().physics.isConverged(game().getPools()));

        CountDownLatch fetched = new CountDownLatch(1);
        List<ScoreData> results = new ArrayList<>();
        // The lookup runs on the score worker and the callback gets this puzzle's stored results,
        // which must hold exactly the one win, with one move.
        App.getInstance().getScoreRepository().fetchResults(App.getInstance().getScoreDatabase(), new TargetKey("cracker_digit", 3), new ScoreTask() {
            @Override
            public void run() {
                results.add(scores);
                fetched.countDown();
            }
        });
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.get(0).records.size());
        assertEquals(1, results.get(0).records.get(0).move);

        // The newest dialog is the win dialog shown on solving, and its negative button leads to
        // the highscores.
        AlertDialog won = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        tapCell(1, 0);
        assertEquals("no input after a win", new Vec3i(2, 0, 0).toString(), hole().toString());

        won.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent highscores = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityHighActivity.class.getName(), highscores.getComponent().getClassName());

        // Shows the win dialog again and sets the last review request time to 0 so that a request
        // is due; cancelling the dialog must raise the static launch counter by one.
        activity.showWinDialog();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("last_review_request_date", 0).commit();
        int reviews = ReviewManager.launched;
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals("a due review is asked for", reviews + 1, ReviewManager.launched);
    }

    @Test
    public void theMenuOpensHighscoresAndLeagueForThisPuzzle() throws Exception {
        open("burrito_image", 4);

        // getNextStartedActivity takes the intent off the shadow's queue, so each read follows its
        // own item.
        menu(R.id.highscores);
        Intent highscores = shadowOf(activity).getNextStartedActivity();
        menu(R.id.leaderboard);
        Intent league = shadowOf(activity).getNextStartedActivity();

        assertEquals(EntityHighActivity.class.getName(), highscores.getComponent().getClassName());
        assertEquals(EntityBestActivity.class.getName(), league.getComponent().getClassName());
        assertEquals("burrito_image", league.getStringExtra("ENTITY_TYPE"));
        assertEquals(4, league.getIntExtra("ENTITY_SIZE", 0));
    }

    @Test
    public void bannerAndInterstitialsShowOnlyWithAds() throws Exception {
        open("cracker_movie", 3);
        AdView banner = activity.findViewById(R.id.adFragment);
        assertNotNull(banner);
        assertEquals("Ad", banner.getText().toString());
        // A configuration change replaces the banner; the static destroy counter shows the old one
        // was destroyed.
        int destroyed = AdView.destroyed;
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertEquals("the replaced banner is destroyed", destroyed + 1, AdView.destroyed);
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adFragment)).getText().toString());
        // The highscores item shows one interstitial, counted by a static field.
        int shown = InterstitialAd.shown;
        menu(R.id.highscores);
        assertEquals("an interstitial on the way to the highscores", shown + 1, InterstitialAd.shown);

        // With ads off, a new screen has no banner and the highscores item shows no interstitial,
        // so the counter stays at shown + 1.
        App.getInstance().getAdSettings().setAdsFree(true);
        open("cracker_movie", 3);
        assertNull(activity.findViewById(R.id.adFragment));
        menu(R.id.highscores);
        assertEquals(shown + 1, InterstitialAd.shown);
    }
}
