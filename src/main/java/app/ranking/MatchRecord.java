/*
 * One game's date and results; time, move and both index fields start at -1.
 */
package app.ranking;

/**
 * One game of a ScoreTable: its time and moves, and its places in the time and move histories.
 */
public class MatchRecord {

    public final long date;
    public long time = -1;
    public int move = -1;
    public int timeIndex = -1;
    public int moveIndex = -1;

    public MatchRecord(long date) {
        this.date = date;
    }
}
