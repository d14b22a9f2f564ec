/*
 * One leaderboard row; -1 numbers and a false mark mean unset.
 */
package app.ranking;

public class RankedEntry {

    // Public Properties
    public int rank = -1;
    public String nick = "";
    public long cost = -1;
    public long date = -1;
    public boolean mark = false;
}
