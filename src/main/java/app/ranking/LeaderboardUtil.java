/*
 * Derives a ScoreTable's six league entries and its matched rows from the ScoreData histories.
 * refreshTable rebuilds the entries in a fixed order, time 1, 3, 5 and then moves 1, 3, 5, with
 * each entry averaging the first count records of a history. It then calls matchRecords to pair
 * every dated record with its position in both histories.
 */
package app.ranking;

import app.util.ErrorReporter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LeaderboardUtil {

    /**
     * Moves are scaled by 1000 so three decimals survive integer division: moves 10, 11 and 13
     * give 34000 / 3 = 11333. The stamp is the smallest date among the averaged records. Fewer
     * than count records, or a negative average, leave value and stamp at -1.
     */
    public static LabeledEntry bestMoves(ArrayList<RecordEntry> moves, int count) {
        LabeledEntry result = new LabeledEntry();
        result.label = String.format(Locale.US, "Move:Best:%02d", count);
        if (moves.size() < count) {
            return result;
        }
        long validTime = Long.MAX_VALUE;
        long totalMove = 0;
        for (int i = 0; i < count; i += 1) {
            RecordEntry record = moves.get(i);
            validTime = Math.min(validTime, record.date);
            totalMove += 1000L * (long) record.move;
        }
        long averageMove = totalMove / (long) count;
        if (averageMove < 0L) {
            return result;
        }
        result.value = averageMove;
        result.stamp = validTime;
        return result;
    }

    /**
     * Each time is cut to a multiple of 10 before averaging: times 1234, 2005 and 999 become 1230,
     * 2000 and 990, giving 4220 / 3 = 1406. A shortfall or a negative average leaves -1, as in
     * bestMoves.
     */
    public static LabeledEntry bestTimes(ArrayList<RecordEntry> times, int count) {
        LabeledEntry result = new LabeledEntry();
        result.label = String.format(Locale.US, "Time:Best:%02d", count);
        if (times.size() < count) {
            return result;
        }
        long validTime = Long.MAX_VALUE;
        long totalTime = 0;
        for (int i = 0; i < count; i += 1) {
            RecordEntry record = times.get(i);
            validTime = Math.min(validTime, record.date);
            long sanitize = (record.time / 10) * 10;
            totalTime += sanitize;
        }
        long averageTime = totalTime / (long) count;
        if (averageTime < 0L) {
            return result;
        }
        result.value = averageTime;
        result.stamp = validTime;
        return result;
    }

    /**
     * Keys are RecordEntry.toString, so records match only when uuid, date, time and move are all
     * equal. In all three lists, records with a negative date are skipped, and a repeated key
     * within one history is reported through ErrorReporter.fail. Rows are added walking records
     * from last to first, so combined comes out in reverse order.
     */
    public static void matchRecords(ArrayList<MatchRecord> combined, ScoreTable source) {
        combined.clear();
        int count = source.data.records.size();
        if (source.data.timeHistory.size() != count) {
            ErrorReporter.fail();
        }
        if (source.data.moveHistory.size() != count) {
            ErrorReporter.fail();
        }
        HashMap<String, Integer> times = new HashMap<>(count);
        for (int i = 0; i < count; i += 1) {
            RecordEntry record = source.data.timeHistory.get(i);
            if (record.date >= 0L) {
                String key = record.toString();
                if (times.containsKey(key)) {
                    ErrorReporter.fail();
                }
                times.put(key, i);
            }
        }
        HashMap<String, Integer> moves = new HashMap<>(count);
        for (int i = 0; i < count; i += 1) {
            RecordEntry record = source.data.moveHistory.get(i);
            if (record.date >= 0L) {
                String key = record.toString();
                if (moves.containsKey(key)) {
                    ErrorReporter.fail();
                }
                moves.put(key, i);
            }
        }
        combined.ensureCapacity(count);
        for (int i = count - 1; i >= 0; i -= 1) {
            RecordEntry record = source.data.records.get(i);
            if (record.date < 0L) {
                continue;
            }
            String key = record.toString();
            if (!times.containsKey(key)) {
                ErrorReporter.fail();
            }
            if (!moves.containsKey(key)) {
                ErrorReporter.fail();
            }
            MatchRecord match = new MatchRecord(record.date);
            match.time = record.time;
            match.move = record.move;
            match.timeIndex = times.get(key);
            match.moveIndex = moves.get(key);
            combined.add(match);
        }
    }

    public static void refreshTable(ScoreTable table) {
        table.entries.clear();
        table.entries.ensureCapacity(6);
        table.entries.add(bestTimes(table.data.timeHistory, 1));
        table.entries.add(bestTimes(table.data.timeHistory, 3));
        table.entries.add(bestTimes(table.data.timeHistory, 5));
        table.entries.add(bestMoves(table.data.moveHistory, 1));
        table.entries.add(bestMoves(table.data.moveHistory, 3));
        table.entries.add(bestMoves(table.data.moveHistory, 5));
        matchRecords(table.rows, table);
    }
}
