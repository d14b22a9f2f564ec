/*
 * Abstract Runnable that carries a ScoreData in a public field.
 */
package app.ranking;

public abstract class ScoreTask implements Runnable {

    public ScoreData scores;
}
