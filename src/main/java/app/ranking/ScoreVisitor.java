/*
 * The base visit always throws a NullPointerException, whatever record is passed.
 */
package app.ranking;

public class ScoreVisitor {

    public void visit(ScoreRecord record) {
        throw null;
    }
}
