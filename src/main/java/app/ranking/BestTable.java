/*
 * Holds the RankRecord rows built from a BestSummary; findRecord scans them in order and returns
 * the first whose label equals the key ignoring case, or null.
 */
package app.ranking;

import java.util.ArrayList;

public class BestTable {

    public final ArrayList<RankRecord> records = new ArrayList<>();

    public final BestSummary summary;

    public BestTable(BestSummary summary) {
        this.summary = summary;
    }

    public RankRecord findRecord(String key) {
        for (int i = 0, n = records.size(); i < n; i += 1) {
            RankRecord entry = records.get(i);
            if (entry.label.equalsIgnoreCase(key)) {
                return entry;
            }
        }
        return null;
    }
}
