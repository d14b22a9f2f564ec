/*
 * Robolectric tests of local score storage, the leaderboard round trip and the best-of-N
 * arithmetic. Each test opens a ScoreDatabase on the test application and a new ScoreRepository.
 * save writes one ScoreRecord under the single KEY. fetch and submit start the repository's
 * asynchronous calls, block on a latch until the task's run is called, and then read the result
 * the task holds. The league tests point the client at an address through the leaderboard.address
 * system property and always clear it in finally.
 */
package app.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ranking.BestBuilder;
import app.ranking.BestSummary;
import app.ranking.BestTable;
import app.ranking.LabeledEntry;
import app.ranking.LeaderboardClient;
import app.ranking.LeaderboardUtil;
import app.ranking.MoveTask;
import app.ranking.RankedEntry;
import app.ranking.RecordEntry;
import app.ranking.ScoreData;
import app.ranking.ScoreProps;
import app.ranking.ScoreRecord;
import app.ranking.ScoreTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import leaderboard.LeaderboardServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreRepositoryTest {

    private static final TargetKey KEY = new TargetKey("cracker_digit", 3);
    private ScoreDatabase database;
    private ScoreRepository repository;

    @Before
    public void open() {
        database = new ScoreDatabase(RuntimeEnvironment.getApplication());
        repository = new ScoreRepository();
    }

    private void save(long date, long time, int move) {
        ScoreRecord score = new ScoreRecord();
        score.targetType = KEY.targetType;
        score.targetSize = KEY.targetSize;
        // The uuid is built from the date, so records within one test stay distinct as long as
        // their dates differ.
        score.recordUuid = "game-" + date;
        score.recordDate = date;
        score.resultTime = time;
        score.resultMove = move;
        repository.saveScore(database, score);
    }

    private ScoreData fetch() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ScoreTask task = new ScoreTask() {
            @Override
            public void run() {
                done.countDown();
            }
        };
        repository.fetchResults(database, KEY, task);
        // The repository calls the task's run when it is done. The wait fails the test after 10
        // seconds instead of hanging, and scores is read only after the wait.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return task.scores;
    }

    private BestSummary submit(String uuid, String nick) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MoveTask task = new MoveTask() {
            @Override
            public void run() {
                done.countDown();
            }
        };
        repository.submitQuery(database, "MagicJumblePro", uuid, nick, KEY, task);
        // A submit gets up to 20 seconds, twice as long as a fetch.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return task.summary;
    }

    /**
     * Joins the move counts with spaces, so the order of a list can be compared as one string.
     */
    private static String moves(ArrayList<RecordEntry> rows) {
        StringBuilder text = new StringBuilder();
        for (RecordEntry row : rows) {
            text.append(row.move).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void savedScoresComeBackInTimeMoveAndDateOrder() throws Exception {
        long now = System.currentTimeMillis();
        save(now - 3000, 9000, 10);
        save(now - 2000, 4000, 30);
        save(now - 1000, 6000, 20);

        ScoreData scores = fetch();

        // Worked example: sorting by time (4000, 6000, 9000) gives moves 30 20 10, and sorting by
        // move gives 10 20 30. records keeps the date order, oldest first, which gives 10 30 20.
        assertEquals("30 20 10", moves(scores.timeHistory));
        assertEquals("10 20 30", moves(scores.moveHistory));
        assertEquals("10 30 20", moves(scores.records));
    }

    @Test
    public void scoresOlderThan180DaysAreDropped() throws Exception {
        long now = System.currentTimeMillis();
        // One day on either side of the 180-day cutoff. The long literal keeps 181 days in
        // milliseconds from overflowing int.
        save(now - 181L * 24 * 3600 * 1000, 1000, 5);
        save(now - 179L * 24 * 3600 * 1000, 2000, 6);

        assertEquals("6", moves(fetch().records));
    }

    @Test
    public void clearEmptiesTheTable() throws Exception {
        save(System.currentTimeMillis(), 1000, 5);
        repository.clearScores(database);

        assertTrue(fetch().records.isEmpty());
    }

    @Test
    public void aSecondInstallationSeesItsPlaceInTheLeague() throws Exception {
        LeaderboardServer server = new LeaderboardServer(0);
        // The client reads the address from this property, so it must be set before any submit.
        System.setProperty("leaderboard.address", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            save(System.currentTimeMillis(), 5000, 20);
            submit("installation-a", "Ann");
            // Clearing the local table between the two submits leaves only the 3000 ms, 30-move
            // game on this side. The server still holds Ann's 5000 ms, 20-move game.
            repository.clearScores(database);
            save(System.currentTimeMillis(), 3000, 30);

            BestSummary summary = submit("installation-b", "Bob");

            RankedEntry first = summary.timeBest1.entries.get(0);
            assertEquals("Bob", first.nick);
            // mark is true only for the entry of the submitting installation; Ann's row right
            // after has it false.
            assertTrue(first.mark);
            assertEquals(3000, first.cost);
            ScoreProps props = new ScoreProps("record");
            // The entry is copied into ScoreProps and back, and its date must survive the trip
            // unchanged.
            props.copyFrom(first);
            RankedEntry back = new RankedEntry();
            props.copyTo(back);
            assertEquals("the date comes back as it went", first.date, back.date);
            assertEquals("Ann", summary.timeBest1.entries.get(1).nick);
            assertFalse(summary.timeBest1.entries.get(1).mark);
            assertTrue("one game has no best of three", summary.timeBest3.entries.isEmpty());
            BestTable table = new BestTable(summary);
            BestBuilder.fillTable(table);
            // Bob is first on best time, 3000 against 5000, but second on best moves, 30 against
            // 20. His move score appears as 30000, that is 1000 per move.
            assertEquals(1, table.findRecord("Time:Best:01").place);
            assertEquals(2, table.findRecord("Move:Best:01").place);
            assertEquals(30000, table.findRecord("Move:Best:01").score);
        } finally {
            server.stop();
            System.clearProperty("leaderboard.address");
        }
    }

    @Test
    public void anUnreachableLeagueGivesTheErrorResult() throws Exception {
        // No server answers at this address in the test, so the submit fails and the task's
        // summary stays null.
        System.setProperty("leaderboard.address", "http://127.0.0.1:9/");
        try {
            save(System.currentTimeMillis(), 5000, 20);
            assertNull(submit("installation-a", "Ann"));
        } finally {
            System.clearProperty("leaderboard.address");
        }
    }

    @Test
    public void bestOfNAveragesNeedNGames() {
        RecordEntry fast = new RecordEntry();
        fast.date = 100;
        fast.time = 1234;
        fast.move = 7;
        RecordEntry slow = new RecordEntry();
        slow.date = 50;
        slow.time = 2345;
        slow.move = 9;
        ArrayList<RecordEntry> two = new ArrayList<>(Arrays.asList(fast, slow));

        // Asking for the best of 3 from two games gives -1.
        assertEquals(-1, LeaderboardUtil.bestTimes(two, 3).value);
        LabeledEntry times = LeaderboardUtil.bestTimes(two, 2);
        // Times are cut down to whole tens before averaging: 1234 becomes 1230 and 2345 becomes
        // 2340, so the mean is 1785.
        assertEquals((1230 + 2340) / 2, times.value);
        assertEquals("the oldest game dates the average", 50, times.stamp);
        // Moves are averaged and then scaled by 1000: (7 + 9) / 2 = 8 gives 8000.
        assertEquals(8000, LeaderboardUtil.bestMoves(two, 2).value);
    }

    @Test
    public void theHashSignsEveryFieldInOrder() throws Exception {
        LabeledEntry best = new LabeledEntry();
        best.label = "Time:Best:01";
        best.value = 1230;
        best.stamp = 5000;

        String payload = LeaderboardClient.buildPayload("u1", "Ann", "cracker_digit", 3, new ArrayList<>(Arrays.asList(best)));

        // The signed text puts the fixed markers around the uuid, nick, type, size, entry count,
        // and each entry's label, value and stamp. The stamp 5000 appears as 5, divided by 1000.
        String signed = "Started..." + "u1" + "Ann" + "cracker_digit" + "3" + "1" + "Time:Best:01" + "1230" + "5" + "...finished";
        assertNotNull(payload);
        assertTrue(payload, payload.endsWith("&hash=" + LeaderboardClient.md5Hex(signed)));
    }
}
