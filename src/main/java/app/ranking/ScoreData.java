/*
 * Holds three result lists by reference; matchRecords requires all three to be the same length,
 * and refreshTable averages timeHistory and moveHistory from their first elements.
 */
package app.ranking;

import java.util.ArrayList;

public class ScoreData {

    // Public Properties
    public final ArrayList<RecordEntry> timeHistory;
    public final ArrayList<RecordEntry> moveHistory;
    public final ArrayList<RecordEntry> records;

    public ScoreData(ArrayList<RecordEntry> timeHistory,
                     ArrayList<RecordEntry> moveHistory,
                     ArrayList<RecordEntry> records) {
        this.timeHistory = timeHistory;
        this.moveHistory = moveHistory;
        this.records = records;
    }
}
