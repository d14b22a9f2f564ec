/*
 * Runs every score-storage job on one background thread so database and network work stay off the
 * caller's thread. Each public method wraps its arguments in a small Runnable and posts it to the
 * worker, which runs jobs one at a time in posting order; a save posted before a fetch is
 * therefore visible to that fetch. Fetch and submit both prune expired rows, run the three ordered
 * queries and hand the results to a callback, which is invoked on the worker thread.
 */
package app.scores;

import app.ranking.LeaderboardClient;
import app.ranking.LeaderboardUtil;
import app.ranking.MoveTask;
import app.ranking.RecordEntry;
import app.ranking.ScoreData;
import app.ranking.ScoreRecord;
import app.ranking.ScoreTable;
import app.ranking.ScoreTask;
import app.ranking.ScrollOptions;

import java.util.ArrayList;

public class ScoreRepository
{
    /**
     * Started and given its handler in the constructor; until prepare has run, post drops tasks
     * without running them.
     */
    private final ScoreWorker worker = new ScoreWorker();

    public ScoreRepository()
    {
        // start must come first: prepare asks for the thread's looper, which exists only once the
        // thread is running, and getLooper waits for it.
        worker.start();
        worker.prepare();

        return;
    }

    public void fetchResults( ScoreDatabase database, TargetKey targetKey, ScoreTask scoreTask )
    {
        // If the worker was not set up
        if( worker == null )
        {
            // abort
            return;
        }

        // Returns at once; results arrive later through scoreTask.run on the worker thread.
        worker.post( new FetchResultsTask( database, targetKey, scoreTask ) );
    }

    public void submitQuery(
            ScoreDatabase database,
            String game, String uuid, String nick,
            TargetKey targetKey, MoveTask moveTask )
    {
        // If the worker was not set up
        if( worker == null )
        {
            // abort
            return;
        }

        // The submit queues behind any earlier posted saves, so a score saved just before is
        // included in the upload.
        worker.post( new SubmitQueryTask( database, game, uuid, nick, targetKey, moveTask ) );
    }

    public void saveScore( ScoreDatabase database, ScoreRecord score )
    {
        // If the worker was not set up
        if( worker == null )
        {
            // abort
            return;
        }

        worker.post( new SaveScoreTask( database, score ) );
    }

    public void clearScores( ScoreDatabase database )
    {
        // If the worker was not set up
        if( worker == null )
        {
            // abort
            return;
        }

        worker.post( new ClearScoresTask( database ) );
    }

    public void deleteExpired( ScoreDatabase database )
    {
        // If the worker was not set up
        if( worker == null )
        {
            // abort
            return;
        }

        worker.post( new DeleteExpiredTask( database ) );
    }

    /**
     * Copies the key's fields at construction, so the queued job keeps the type and size it was
     * posted with.
     */
    private static class FetchResultsTask implements Runnable
    {
        private final ScoreDatabase database;
        private final String targetType;
        private final int targetSize;
        private final ScoreTask callback;

        public FetchResultsTask( ScoreDatabase database, TargetKey targetKey, ScoreTask scoreTask )
        {
            this.database   = database;
            this.targetType = targetKey.targetType;
            this.targetSize = targetKey.targetSize;
            this.callback   = scoreTask;
        }

        @Override
        public void run()
        {
            // Prunes first so expired rows never appear in the three lists.
            database.deleteExpired();

            ArrayList<RecordEntry> timeResults = database.queryByTime( targetType, targetSize );
            ArrayList<RecordEntry> moveResults = database.queryByMove( targetType, targetSize );
            ArrayList<RecordEntry> dateResults = database.queryByDate( targetType, targetSize );

            // If there is no callback
            if( callback == null )
            {
                // abort
                return;
            }

            // scores is filled before run is called, so the callback can read it directly; with a
            // null callback the queries still run and their results are dropped.
            callback.scores = new ScoreData(
                    timeResults,
                    moveResults,
                    dateResults );

            callback.run();
        }

    } // class FetchResultsTask

    private static class SubmitQueryTask implements Runnable
    {
        private final ScoreDatabase database;
        private final String game;
        private final String uuid;
        private final String nick;
        private final String targetType;
        private final int targetSize;
        private final MoveTask callback;

        public SubmitQueryTask(
                ScoreDatabase database,
                String game, String uuid, String nick,
                TargetKey targetKey, MoveTask callback )
        {
            this.database   = database;
            this.game       = game;
            this.uuid       = uuid;
            this.nick       = nick;
            this.targetType = targetKey.targetType;
            this.targetSize = targetKey.targetSize;
            this.callback   = callback;
        }

        @Override
        public void run()
        {
            database.deleteExpired();

            ArrayList<RecordEntry> timeResults = database.queryByTime( targetType, targetSize );
            ArrayList<RecordEntry> moveResults = database.queryByMove( targetType, targetSize );
            ArrayList<RecordEntry> dateResults = database.queryByDate( targetType, targetSize );

            ScoreData  scoreData  = new ScoreData( timeResults, moveResults, dateResults );
            // The local rankings are refreshed from this table even when no callback is given;
            // only the network submission depends on a callback.
            ScoreTable scoreTable = new ScoreTable( scoreData );

            // Update the local rankings
            LeaderboardUtil.refreshTable( scoreTable );

            // If there is no callback
            if( callback == null )
            {
                // abort
                return;
            }

            // Build the query with the current scores and run it
            try
            {
                // Sends this device's ranked entries for the type and size; any exception from the
                // request or the parsing lands in the catch below.
                String response = LeaderboardClient.submitScore(
                        game, uuid, nick,
                        targetType, targetSize,
                        scoreTable.entries );

                ScrollOptions scrollOptions = new ScrollOptions( "query" );
                scrollOptions.parse( response );

                callback.summary = scrollOptions.toSummary();
            }
            catch( Exception e )
            {
                // A failed submission leaves summary null and the callback still runs, so it must
                // handle a missing summary.
                callback.summary = null;

                e.printStackTrace();
            }

            callback.run();

            return;
        }

    } // class SubmitQueryTask

    /**
     * Inserts one record; insertScore itself prunes expired rows before writing.
     */
    private static class SaveScoreTask implements Runnable
    {
        private final ScoreDatabase database;
        private final ScoreRecord score;

        public SaveScoreTask( ScoreDatabase database, ScoreRecord score )
        {
            this.database = database;
            this.score    = score;
        }

        @Override
        public void run()
        {
            database.insertScore( score );
        }

    } // class SaveScoreTask

    /**
     * Deletes every stored score, across all types and sizes.
     */
    private static class ClearScoresTask implements Runnable
    {
        private final ScoreDatabase database;

        public ClearScoresTask( ScoreDatabase database )
        {
            this.database = database;
        }

        @Override
        public void run()
        {
            database.deleteAll();
        }

    } // class ClearScoresTask

    /**
     * Runs only the prune, with the same cutoff that saves and fetches use.
     */
    private static class DeleteExpiredTask implements Runnable
    {
        private final ScoreDatabase database;

        public DeleteExpiredTask( ScoreDatabase database )
        {
            this.database = database;
        }

        @Override
        public void run()
        {
            database.deleteExpired();
        }

    } // class DeleteExpiredTask
} // class ScoreRepository
