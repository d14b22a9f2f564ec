/*
 * Turns a BestSummary's six entry lists into six labelled RankRecord rows of a BestTable, one each
 * for time and move leagues over 1, 3 and 5 results. fillTable empties the table first, then calls
 * buildRecord once per list in a fixed order, giving labels in the same Time:Best:NN and
 * Move:Best:NN form that findRecord looks up.
 */
package app.ranking;

public class BestBuilder {

    // Tools Interface
    public static RankRecord buildRecord(String label, EntryList entries) {

        RankRecord result = new RankRecord();
        result.label = label;
        // Each qualifying entry overwrites the one before it, so the last marked entry whose cost
        // and date are zero or more wins; if none qualifies, place, score and date stay -1.
        for (int i = 0, n = entries.entries.size(); i < n; i += 1) {

            RankedEntry entry = entries.entries.get(i);
            if (!entry.mark || entry.cost < 0L || entry.date < 0L) {
                continue;
            }

            result.place = entry.rank;
            result.score = entry.cost;
            result.date = entry.date;
        }
        return result;
    }

    // Tools Interface
    public static void fillTable(BestTable table) {

        // Clear Entries
        table.records.clear();
        table.records.ensureCapacity(6);

        // Fetch Summary
        BestSummary summary = table.summary;
        // A null summary leaves the table empty instead of holding six -1 rows.
        if (summary == null) {
            return; // Early Empty Table Return
        }

        // Build Records
        table.records.add(buildRecord("Time:Best:01", summary.timeBest1));
        table.records.add(buildRecord("Time:Best:03", table.summary.timeBest3));
        table.records.add(buildRecord("Time:Best:05", table.summary.timeBest5));
        table.records.add(buildRecord("Move:Best:01", table.summary.moveBest1));
        table.records.add(buildRecord("Move:Best:03", table.summary.moveBest3));
        table.records.add(buildRecord("Move:Best:05", table.summary.moveBest5));
    }
}
