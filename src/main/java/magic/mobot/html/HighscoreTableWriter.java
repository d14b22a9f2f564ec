/*
 * Builds a complete HTML page of personal highscores for one puzzle type into the given
 * HtmlBuilder, laid out as a four-column table. writeHighscoreTable is the only public entry
 * point. It writes the shared puzzle rows through StatsTableWriter, then up to three sections
 * chosen by the type's isTimed, isShareable and isScorable flags, then closes the table and the
 * document. Each section is a header from one private header helper followed by rows from the row
 * helpers. Every row's spans must add up to four columns, and lists are padded with rows of "-"
 * rather than shortened.
 */
package magic.mobot.html;

import android.content.res.Resources;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlPages;
import app.puzzle2.PuzzleType;
import app.ranking.LabeledEntry;
import app.ranking.RecordEntry;
import app.ranking.MatchRecord;
import app.ranking.ScoreTable;
import app.util.ErrorReporter;

import java.util.Locale;

import magic.jumble.pro.R;

public class HighscoreTableWriter {

    /**
     * The 4 passed to writeStatsRow and writeInfoRow is the column count that every helper below
     * assumes; changing it means changing the span values in all header and row writers. The table
     * and date arguments are only read.
     */
    public static void writeHighscoreTable(HtmlBuilder sb, PuzzleType type, Resources r,
                                           int width, int height, ScoreTable table, String date)
    {
        HtmlPages.writeHeader(sb);

        HtmlPages.openTable(sb);

        StatsTableWriter.writeStatsRow(sb, type, r, width, height, 4);
        HtmlPages.writeInfoRow(sb, date, 4);

        // Recent record times rows
        if (type.isTimed()) {
            // Recent rows show time and move columns side by side, so both flags are passed and
            // the header and each entry split the four columns between them.
            writeRecentHeader(sb, r, type.isShareable(), type.isScorable());

            int size = table.rows.size();
            // At most the first 10 recent records are shown, but never fewer than 5 rows: 3
            // records give 5 rows with the last 2 blank, and 14 records give 10 rows.
            int rows = Math.min(10, size);
            if (rows < 5) {
                rows = 5;
            }
            for (int i = 0; i < rows; i++) {
                // Indexes past the end of the list pass null, which writeRecentEntry renders as
                // dashes in every cell.
                MatchRecord e = (i < size) ? table.rows.get(i) : null;
                writeRecentEntry(sb, e, type.isShareable(), type.isScorable());
            }
        }

        // Time record rows
        if (type.isShareable())
        // Time records
        {
            // This localized word is both the title of the statistics and achievements headers and
            // the heading of their value column.
            String entryTitle = r.getString(R.string.highscores_time);
            String legacyName = type.getLegacyLabel();

            // Title row
            writeStatisticsHeader(sb, r, entryTitle, legacyName);

            String text;
            LabeledEntry key;

            // 01 entry
            text = r.getString(R.string.highscores_best,1);
            // The result goes straight to writeBestTimeRow, which reads value and stamp without a
            // null check, so each key looked up here must resolve to an entry. An unset record is
            // instead marked by a negative value or stamp.
            key = table.findEntry("Time:Best:01");
            writeBestTimeRow(sb, text, key);

            // 03 entry
            text = r.getString(R.string.highscores_best,3);
            key = table.findEntry("Time:Best:03");
            writeBestTimeRow(sb, text, key);

            // 05 entry
            text = r.getString(R.string.highscores_best,5);
            key = table.findEntry("Time:Best:05");
            writeBestTimeRow(sb, text, key);

            // Records
            {
                // Title row
                writeAchievementsHeader(sb, r, entryTitle, legacyName);

                // The history list gets up to 20 rows, padded to at least 5. With 2 records, rows
                // 3 to 5 are blank; with 30 records, only the first 20 are shown.
                int size = table.data.timeHistory.size();
                int rows = Math.min(20, size);
                if (rows < 5) {
                    rows = 5;
                }
                for (int i = 0; i < rows; i++) {
                    RecordEntry e = (i < size) ? table.data.timeHistory.get(i) : null;
                    // The row label is the 1-based position, formatted with Locale.US so the
                    // digits are ASCII whatever the device locale is.
                    text = String.format(Locale.US,"%d", i + 1);
                    writeTimeRow(sb, text, e);
                }
            }
        }

        // Move record rows
        if (type.isScorable())
        // Move records
        {
            String entryTitle = r.getString(R.string.highscores_move);
            String legacyName = type.getLegacyLabel();

            // Title row
            writeStatisticsHeader(sb, r, entryTitle, legacyName);

            String text;
            LabeledEntry key;

            // 01 entry
            text = r.getString(R.string.highscores_best,1);
            // Same three lookups as the time section, but with Move keys. writeBestMoveRow shows
            // the value through formatSeconds rather than formatTime.
            key = table.findEntry("Move:Best:01");
            writeBestMoveRow(sb, text, key);

            // 03 entry
            text = r.getString(R.string.highscores_best,3);
            key = table.findEntry("Move:Best:03");
            writeBestMoveRow(sb, text, key);

            // 05 entry
            text = r.getString(R.string.highscores_best,5);
            key = table.findEntry("Move:Best:05");
            writeBestMoveRow(sb, text, key);

            // Records
            {
                // Title row
                writeAchievementsHeader(sb, r, entryTitle, legacyName);

                // Move achievements come from data.moveHistory, as time achievements come from
                // data.timeHistory.
                int size = table.data.moveHistory.size();
                int rows = Math.min(20, size);
                if (rows < 5) {
                    rows = 5;
                }
                for (int i = 0; i < rows; i++) {
                    RecordEntry e = (i < size) ? table.data.moveHistory.get(i) : null;
                    text = String.format(Locale.US,"%d", i + 1);
                    writeMoveRow(sb, text, e);
                }
            }
        }

        HtmlPages.closeTable(sb);

        HtmlPages.closeDocument(sb);
    }

    // Title rows
    private static void writeAchievementsHeader(HtmlBuilder sb, Resources r,
                                                String entry, String kind)
    {
        // The header is a pair of rows: a full-width title reading entry, the achievements word
        // and the kind in parentheses, then column headings spanning 1+1+2. That layout matches
        // the grade, value and two-column date cells of writeTimeRow and writeMoveRow.
        String hdr_color = "#EFEFEF";

        HtmlPages.openRowColor(sb, hdr_color);
        HtmlPages.openCell(sb, 4);
        sb.appendText(entry);
        sb.appendText(" ");
        sb.appendText(r.getString(R.string.highscores_achievements));
        sb.appendText(" ("); sb.appendText(kind); sb.appendText(")");
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);

        HtmlPages.openRowColor(sb, hdr_color);
        HtmlPages.openCell(sb, 1);
        sb.appendText(r.getString(R.string.highscores_score));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_date));
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);

    }

    private static void writeRecentHeader(HtmlBuilder sb, Resources r,
                                          boolean timeFlag, boolean moveFlag)
    {
        final String hdr_color = "#EFEFEF";

        HtmlPages.openRowColor(sb, hdr_color);
        HtmlPages.openCell(sb, 4);
        sb.appendText(r.getString(R.string.highscores_recent));
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);

        // A recent section with neither flag has no columns to lay out, so that combination is
        // reported through ErrorReporter.fail.
        if (!timeFlag && !moveFlag) {
            ErrorReporter.fail();
        }
        // With both flags, each of the four cells spans 1; with one flag, its two cells span 2
        // each. Either way the row totals four columns.
        int span = (timeFlag && moveFlag) ? 1 : 2;

        HtmlPages.openRowColor(sb, hdr_color);
        if (timeFlag) {
            HtmlPages.openCell(sb, span);
            sb.appendText(r.getString(R.string.highscores_time));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, span);
            sb.appendText(r.getString(R.string.highscores_score));
            HtmlPages.closeCell(sb);
        }
        if (moveFlag) {
            HtmlPages.openCell(sb, span);
            sb.appendText(r.getString(R.string.highscores_move));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, span);
            sb.appendText(r.getString(R.string.highscores_score));
            HtmlPages.closeCell(sb);
        }
        HtmlPages.closeRow(sb);
    }

    private static void writeStatisticsHeader(HtmlBuilder sb, Resources r,
                                              String entry, String kind)
    {
        // Same layout as writeAchievementsHeader, but with a grade heading and the #CFCFFF colour
        // that writeBestTimeRow and writeBestMoveRow also use for the rows beneath it.
        final String hdr_color = "#CFCFFF";

        HtmlPages.openRowColor(sb, hdr_color);
        HtmlPages.openCell(sb, 4);
        sb.appendText(entry);
        sb.appendText(" ");
        sb.appendText(r.getString(R.string.highscores_statistics));
        sb.appendText(" ("); sb.appendText(kind); sb.appendText(")");
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);

        HtmlPages.openRowColor(sb, hdr_color);
        HtmlPages.openCell(sb, 1);
        sb.appendText(r.getString(R.string.highscores_grade));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_date));
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);
    }

    // Time/move entry
    private static void writeDateCell(HtmlBuilder sb, RecordEntry e) {
        // The cell is built by hand so it can carry a small-font style attribute. Its colspan of 2
        // completes the four columns after the grade and value cells.
        sb.appendText("<td colspan=\"2\" ");
        HtmlPages.openStyleAttribute(sb);
        HtmlPages.writeFontSize(sb, "small");
        HtmlPages.closeAttributes(sb);
        sb.appendText(">");
        if (e != null) {
            // %tF prints year-month-day, so e.date must be a type String.format's %t conversion
            // accepts, such as a long of milliseconds, Date or Calendar.
            String text = String.format("%tF", e.date);
            sb.appendText(text);
        }
        else sb.appendText("-");
        sb.appendText("</td>");
    }

    // Recent entry row
    private static void writeRecentEntry(HtmlBuilder sb, MatchRecord e, boolean timeFlag,
                                         boolean moveFlag)
    {
        if (!timeFlag && !moveFlag) {
            ErrorReporter.fail();
        }
        // Uses the same span rule as writeRecentHeader, so body cells line up under the heading
        // cells.
        int span = (timeFlag && moveFlag) ? 1 : 2;

        HtmlPages.openRowColor(sb, "#EFEFEF");
        if (timeFlag) {
            HtmlPages.openCell(sb, span);
            if (e != null) {
                sb.appendText(HtmlPages.formatTime(e.time, 2));
            }
            else sb.appendText("-");
            HtmlPages.closeCell(sb);

            HtmlPages.openCell(sb, span);
            if (e != null) {
                // The stored index is shown plus one, so a timeIndex of 0 prints as 1. moveIndex
                // below is treated the same way.
                long score = e.timeIndex + 1;
                sb.appendLong(score);
            }
            else sb.appendText("-");
            HtmlPages.closeCell(sb);
        }
        if (moveFlag) {
            HtmlPages.openCell(sb, span);
            if (e != null) {
                // The 1000L literal makes the multiplication long arithmetic before formatSeconds.
                // writeMoveRow scales the same way, while writeBestMoveRow passes
                // LabeledEntry.value unscaled.
                sb.appendText(HtmlPages.formatSeconds(e.move * 1000L, 0));
            }
            else sb.appendText("-");
            HtmlPages.closeCell(sb);

            HtmlPages.openCell(sb, span);
            if (e != null) {
                long score = e.moveIndex + 1;
                sb.appendLong(score);
            }
            else sb.appendText("-");
            HtmlPages.closeCell(sb);
        }
        HtmlPages.closeRow(sb);
    }

    // E.g.:
    // 1 time, date
    private static void writeTimeRow(HtmlBuilder sb, String entry, RecordEntry e) {
        // Writes one history row: the position label, the time through formatTime with 2, and the
        // date cell. A null entry leaves dashes in both the value and the date.
        HtmlPages.openRowColor(sb, "#EFEFEF");

        // Grade
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Time
        HtmlPages.openCell(sb, 1);
        if (e != null) {
            sb.appendText(HtmlPages.formatTime(e.time, 2));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        writeDateCell(sb, e);

        HtmlPages.closeRow(sb);
    }

    // Move items
    private static void writeMoveRow(HtmlBuilder sb, String entry, RecordEntry e) {
        // Mirrors writeTimeRow, except that the value is e.move scaled by 1000 and shown with
        // formatSeconds.
        HtmlPages.openRowColor(sb, "#EFEFEF");

        // Grade
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Move
        HtmlPages.openCell(sb, 1);
        if (e != null) {
            sb.appendText(HtmlPages.formatSeconds(e.move * 1000L, 0));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        writeDateCell(sb, e);

        HtmlPages.closeRow(sb);
    }

    private static void writeBestMoveRow(HtmlBuilder sb, String entry, LabeledEntry e) {
        // An entry counts as set only when both value and stamp are zero or more. For example,
        // value 0 with stamp -1 shows dashes in both cells. The league writer instead requires
        // strictly positive fields.
        boolean valid = e.value >= 0 && e.stamp >= 0;

        HtmlPages.openRowColor(sb, "#CFCFFF");

        // Grade
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Score
        HtmlPages.openCell(sb, 1);
        if (valid) {
            // The second argument differs from writeBestTimeRow, which calls formatTime with 3.
            String seconds = HtmlPages.formatSeconds(e.value,1);
            sb.appendText(seconds);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        writeBestDateCell(sb, e);

        HtmlPages.closeRow(sb);
    }

    private static void writeBestTimeRow(HtmlBuilder sb, String entry, LabeledEntry e) {
        boolean valid = e.value >= 0 && e.stamp >= 0;

        HtmlPages.openRowColor(sb, "#CFCFFF");

        // Grade
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Score
        HtmlPages.openCell(sb, 1);
        if (valid) {
            String time = HtmlPages.formatTime(e.value, 3);
            sb.appendText(time);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        writeBestDateCell(sb, e);

        HtmlPages.closeRow(sb);
    }

    // Time/move bests.
    private static void writeBestDateCell(HtmlBuilder sb, LabeledEntry e) {
        // Repeats the caller's validity test, so the value and date cells are blank together. The
        // stamp field is what gets formatted as the date.
        boolean valid = e.value >= 0 && e.stamp >= 0;

        sb.appendText("<td colspan=\"2\" ");
        HtmlPages.openStyleAttribute(sb);
        HtmlPages.writeFontSize(sb, "small");
        HtmlPages.closeAttributes(sb);
        sb.appendText(">");
        if (valid) {
            String text = String.format("%tF", e.stamp);
            sb.appendText(text);
        }
        else sb.appendText("-");
        sb.appendText("</td>");
    }
}
