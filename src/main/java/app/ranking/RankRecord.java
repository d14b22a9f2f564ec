/*
 * One labelled row of a BestTable; place, score and date stay -1 when no entry in its list
 * qualified.
 */
package app.ranking;

import java.util.Locale;

public class RankRecord {

    // Public Properties
    public String label = "";
    public long place = -1;
    public long score = -1;
    public long date = -1;

    @Override
    public String toString() {
        return String.format(Locale.US, "Label = %s " +
                "Place = %d " +
                "Score = %d " +
                "Date = %d", label, place, score, date);
    }
}
