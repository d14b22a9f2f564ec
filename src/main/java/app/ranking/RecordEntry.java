/*
 * One finished result; its toString joins all four fields and serves as the matching key in
 * LeaderboardUtil.matchRecords.
 */
package app.ranking;

import java.util.Locale;

public class RecordEntry {

    public String uuid = "";
    public long date = -1;
    public long time = -1;
    public int move = -1;

    @Override
    public String toString() {
        return String.format(Locale.US, "Uuid = %s " +
                "Date = %d " +
                "Time = %d " +
                "Move = %d", uuid, date, time, move);
    }
}
