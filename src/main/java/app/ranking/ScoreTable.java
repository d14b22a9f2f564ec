/*
 * Pairs a ScoreData with the six LabeledEntry leagues and the MatchRecord rows that
 * LeaderboardUtil.refreshTable rebuilds; findEntry returns the first entry whose label equals the
 * key ignoring case, or null.
 */
package app.ranking;

import java.util.ArrayList;

public class ScoreTable {

    public final ArrayList<LabeledEntry> entries = new ArrayList<>();
    public final ArrayList<MatchRecord> rows = new ArrayList<>();

    public final ScoreData data;

    public ScoreTable(ScoreData data) {
        this.data = data;
    }

    public LabeledEntry findEntry(String key) {
        for (int i = 0, n = entries.size(); i < n; i += 1) {
            LabeledEntry entry = entries.get(i);
            if (entry.label.equalsIgnoreCase(key)) {
                return entry;
            }
        }
        return null;
    }
}
