package app.control;

import app.ranking.ScoreVisitor;

/**
 * Pairs a ScoreVisitor with a callback.
 */
public class Job {
    /**
     * Both values are stored as given, with no null check.
     */
    private final Runnable callback;
    private final ScoreVisitor pool;

    public Job(ScoreVisitor pool, Runnable callback) {
        this.pool = pool;
        this.callback = callback;
    }

    public ScoreVisitor getPool() {
        return pool;
    }

    public Runnable getCallback() {
        return callback;
    }
}
