/*
 * Robolectric tests of the local highscores screen and the online league screen. Scores are
 * written straight to the repository, the screen opens for CRACKER, and the HTML it gives its
 * WebView is decoded and flattened to text for substring checks. hold blocks the score worker so
 * the waiting page can be seen, and settle marks the point where the screen's own lookups are
 * done. League tests point the leaderboard.address system property at a local LeaderboardServer,
 * which is stopped and the property cleared after each test.
 */
package magic.mobot.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import app.ranking.MoveTask;
import app.ranking.ScoreRecord;
import app.ranking.ScoreTask;
import app.scores.TargetKey;
import app.tabs.App;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import leaderboard.LeaderboardServer;
import magic.jumble.pro.R;
import magic.jumble.pro.Screens;
import magic.mobot.settings.LeaderboardNick;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreensTest {

    /**
     * Every score, lookup and screen in these tests uses this one puzzle key.
     */
    private static final TargetKey CRACKER = new TargetKey("cracker_digit", 3);
    private LeaderboardServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Cleared after every test so a changed address never reaches a later one.
        System.clearProperty("leaderboard.address");
    }

    /**
     * Saves one finished game dated daysAgo days back; daysAgo is a long, so the product is
     * computed in long, e.g. 2 days is 172800000 ms. The id comes from daysAgo, so two saves with
     * the same value share an id.
     */
    private static void save(long daysAgo, long time, int move) {
        ScoreRecord score = new ScoreRecord();
        score.targetType = CRACKER.targetType;
        score.targetSize = CRACKER.targetSize;
        score.recordUuid = "game" + daysAgo;
        score.recordDate = System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000;
        score.resultTime = time;
        score.resultMove = move;
        App.getInstance().getScoreRepository().saveScore(App.getInstance().getScoreDatabase(), score);
    }

    // Waits for the score worker: its tasks run in order, so this one runs after the screen's.
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        App.getInstance().getScoreRepository().fetchResults(App.getInstance().getScoreDatabase(), CRACKER, new ScoreTask() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Then drains the main looper so the page update has run before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Holds the score worker until the latch opens, so the screen shows its wait card.
    private static CountDownLatch hold() {
        CountDownLatch release = new CountDownLatch(1);
        App.getInstance().getScoreRepository().fetchResults(App.getInstance().getScoreDatabase(), CRACKER, new ScoreTask() {
            @Override
            public void run() {
                try {
                    // The wait is bounded, so if the test never releases it the worker goes on
                    // after 20 seconds.
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return release;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(App.getInstance(), screen);
        TargetKey.toIntent(intent, CRACKER);
        // setup drives create, start and resume, so the screen has asked for its data by the time
        // this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // The page the web view shows, as text in one line with a bar before each cell.
    private static String page(Activity activity) {
        WebView view = activity.findViewById(R.id.phFragment);
        String html = new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT));
        // Each td opening tag becomes a bar, other tags become spaces, and runs of whitespace
        // shrink to one, so "<td>3</td><td>11.23</td>" reads "|3 |11.23 ".
        return html.replaceAll("<td[^>]*>", "|").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    @Test
    public void highscoresShowTheLocalTableOfThisPuzzle() throws Exception {
        // One game a day for three days: the newest is fastest (10000 ms) with the most moves (20)
        // and the oldest is the reverse, so time and move orders disagree.
        save(2, 12460, 18);
        save(1, 11230, 19);
        save(0, 10000, 20);
        // The worker is held before the screen opens, so the first page it loads is the wait card.
        CountDownLatch release = hold();
        EntityHighActivity activity = open(EntityHighActivity.class);
        assertTrue(page(activity).contains("Please wait"));

        release.countDown();
        settle();

        String page = page(activity);
        assertTrue(page, page.contains("|Cracker of digits |3×3 |8 tiles |anonymous"));
        assertTrue("recent games first", page.contains("|10.00 |1 |20 |3 |11.23 |2 |19 |2 |12.46 |3 |18 |1"));
        // Best of 1 is the fastest, 10.000; best of 3 is the mean (10000 + 11230 + 12460) / 3 =
        // 11230 ms; best of 5 has too few games and shows dashes. Moves average (18 + 19 + 20) / 3
        // = 19.0.
        assertTrue("averages of the best", page.contains("|Best of 1 |10.000 ") && page.contains("|Best of 3 |11.230 ") && page.contains("|Best of 5 |- |-"));
        assertTrue(page.contains("|Best of 1 |18.0 ") && page.contains("|Best of 3 |19.0 "));
        assertTrue("fastest first", page.matches(".*Time Achievements.*\\|1 \\|10.00 .*\\|2 \\|11.23 .*\\|3 \\|12.46 .*Moves Statistics.*"));
        assertTrue("fewest moves first", page.matches(".*Moves Achievements.*\\|1 \\|18 .*\\|2 \\|19 .*\\|3 \\|20 .*"));
    }

    @Test
    public void highscoresOfNoGamesShowTheEmptyTable() throws Exception {
        EntityHighActivity activity = open(EntityHighActivity.class);
        // With no games, settle still waits for the screen's lookup, and each cell shows a dash.
        settle();

        String page = page(activity);
        assertTrue(page, page.contains("|- |- |- |-") && page.contains("|Best of 1 |- |-"));
    }

    @Test
    public void theNicknameDialogChangesTheNameOnTheTable() throws Exception {
        EntityHighActivity activity = open(EntityHighActivity.class);
        settle();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = Screens.find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("anonymous", input.getText().toString());
        // The brackets become underscores and the tab and newline are dropped, giving
        // "_Ann_thesolver", and the page writes each underscore as a character reference.
        input.setText("<Ann>\tthe\nsolver");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();

        assertEquals("_Ann_thesolver", PreferenceManager.getDefaultSharedPreferences(activity).getString("leaderboard_nick_textedit", ""));
        assertTrue(page(activity).contains("|&#095;Ann&#095;thesolver"));
    }

    @Test
    public void nicknamesAreCleanedAndCutAndEmptyIsAnonymous() {
        // Each angle bracket becomes an underscore and the tab is removed.
        assertEquals("_a_b", LeaderboardNick.sanitizeNick("<a>\tb"));
        // Forty characters are cut to 32.
        assertEquals(32, LeaderboardNick.sanitizeNick("0123456789012345678901234567890123456789").length());
        assertEquals("anonymous", LeaderboardNick.normalizeNick("\n\t"));
        // A tab and a newline alone become anonymous, yet two spaces are kept as they are.
        assertEquals("  ", LeaderboardNick.normalizeNick("  "));
    }

    @Test
    public void theLeagueShowsThisInstallationsPlaceAmongTheOthers() throws Exception {
        // Port 0 lets the server take a free port, which getPort reads back for the address.
        server = new LeaderboardServer(0);
        System.setProperty("leaderboard.address", "http://127.0.0.1:" + server.getPort() + "/");
        save(0, 9000, 30);
        CountDownLatch other = new CountDownLatch(1);
        // Submits a 9000 ms, 30-move score under another installation and the name Ann, then
        // clears the local scores so only the league holds it.
        App.getInstance().getScoreRepository().submitQuery(App.getInstance().getScoreDatabase(), "MagicJumblePro", "another-installation", "Ann", CRACKER, new MoveTask() {
            @Override
            public void run() {
                other.countDown();
            }
        });
        assertTrue(other.await(20, TimeUnit.SECONDS));
        App.getInstance().getScoreRepository().clearScores(App.getInstance().getScoreDatabase());
        // This installation's own game is slower than Ann's but uses fewer moves, so it is second
        // for time and first for moves.
        save(0, 10000, 20);

        CountDownLatch release = hold();
        EntityBestActivity activity = open(EntityBestActivity.class);
        assertTrue(page(activity).contains("Please wait"));
        release.countDown();
        settle();

        String page = page(activity);
        assertTrue(page, page.contains("|Time, best of 1 |2 |10.000 ") && page.contains("|Moves, best of 1 |1 |20.0 "));
        assertTrue(page.contains("|1 |9.000 |Ann |2 |10.000 |anonymous"));
        WebView view = activity.findViewById(R.id.phFragment);
        String html = new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT));
        // The highlight style goes on this installation's row only, not on Ann's first-place row.
        assertTrue("only its own rows are marked", html.contains("background-color:#FFFFAF\"><td colspan=\"1\">2</td><td colspan=\"1\">10.000</td><td colspan=\"3\">anonymous"));
        assertTrue(!html.contains("#FFFFAF\"><td colspan=\"1\">1</td><td colspan=\"1\">9.000"));
    }

    @Test
    public void anUnreachableLeagueShowsTheInternetError() throws Exception {
        // No test server listens at this address, so the league page shows its error text.
        System.setProperty("leaderboard.address", "http://127.0.0.1:9/");
        EntityBestActivity activity = open(EntityBestActivity.class);
        settle();

        assertTrue(page(activity).contains("Error with internet"));
    }
}
