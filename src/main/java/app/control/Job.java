/*
 * Holds a score visitor together with a callback to run alongside it; both are set once in the
 * constructor and only read afterwards.
 */
package app.control;

import app.ranking.ScoreVisitor;

/**
 * Pairs a ScoreVisitor with a callback.
 */
public class Job {
    private final Runnable callback;
    private final ScoreVisitor visitor;

    public Job(ScoreVisitor visitor, Runnable callback) {
        this.visitor = visitor;
        this.callback = callback;
    }

    public ScoreVisitor getVisitor() {
        return visitor;
    }

    public Runnable getCallback() {
        return callback;
    }
}
