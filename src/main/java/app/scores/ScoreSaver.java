/*
 * Visitor step that queues each visited score for background saving through the app-wide
 * repository and database.
 */
package app.scores;

import app.ranking.ScoreRecord;
import app.ranking.ScoreVisitor;
import app.tabs.App;

public class ScoreSaver extends ScoreVisitor
{
    @Override
    public void visit(ScoreRecord score)
    {
        App.getInstance().getScoreRepository().saveScore(App.getInstance().getScoreDatabase(), score);
    }
}
