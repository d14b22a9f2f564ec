/*
 * Abstract Runnable that carries a BestSummary in a public field.
 */
package app.ranking;

public abstract class MoveTask implements Runnable {

    public BestSummary summary;
}
