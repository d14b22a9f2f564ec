/*
 * Plain data for one score result, with a multi-line text form.
 */
package app.ranking;

import java.util.Locale;

public class ScoreRecord {

    public String targetType;
    public int targetSize;
    public String recordUuid;
    public long recordDate;
    public long resultTime;
    public int resultMove;

    @Override
    public String toString() {
        // %tF and %tR read recordDate as milliseconds since the epoch, printing a year-month-day
        // date and a 24-hour hour:minute time in the default time zone between two banner lines.
        return "------- SCORE -------" + "\n" +
                "Target Type = " + targetType + "\n" +
                "Target Size = " + targetSize + "\n" +
                "Record Uuid = " + recordUuid + "\n" +
                "Record Date = " + String.format(Locale.US, "%tF at %tR",
                        recordDate, recordDate) + "\n" +
                "Result Time = " + resultTime + "\n" +
                "Result Move = " + resultMove + "\n" +
                "------- SCORE -------" + "\n";
    }
}
