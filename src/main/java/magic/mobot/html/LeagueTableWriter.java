/*
 * Builds an HTML league page for one puzzle type from a BestTable into the given HtmlBuilder, laid
 * out as a five-column table. writeLeagueTable writes the shared puzzle rows through
 * StatsTableWriter, then summary rows looked up by the keys Time:Best:01/03/05 and
 * Move:Best:01/03/05, then a three-row results banner. It ends with a ranked list for each of the
 * same six records, taken from table.summary. Time parts depend on isShareable and move parts on
 * isScorable. Summary rows span 2+1+2 and list rows span 1+1+3, so every row fills the five
 * columns.
 */
package magic.mobot.html;

import android.content.res.Resources;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlPages;
import app.help.html.HtmlUtils;
import app.puzzle2.PuzzleType;
import app.ranking.BestTable;
import app.ranking.EntryList;
import app.ranking.RankRecord;
import app.ranking.RankedEntry;

import java.util.Locale;

import magic.jumble.pro.R;

public class LeagueTableWriter {

    /**
     * Every summary comes before the banner, and every list comes after it, so the time and move
     * flags are each tested twice. The banner itself is written whatever the flags are.
     */
    public static void writeLeagueTable(HtmlBuilder sb, PuzzleType type, Resources r,
                                        int width, int height, BestTable table, String date) {

        HtmlPages.writeHeader(sb);

        HtmlPages.openTable(sb);

        // 5 is the column count all row helpers here assume, unlike the 4 used by the highscore
        // page.
        StatsTableWriter.writeStatsRow(sb, type, r, width, height, 5);
        HtmlPages.writeInfoRow(sb, date, 5);

        // Summaries and title rows
        if (type.isShareable())
        // Time league
        {
            // Title row
            writeTimeLeagueHeader(sb, r);

            // Summary
            {
                String text;
                RankRecord entry;

                text = r.getString(R.string.highscores_time_best, 1);
                // The record goes straight to writeTimeBestRow, which reads its fields without a
                // null check, so each key must resolve. Missing data is instead shown by
                // non-positive place, score or date.
                entry = table.findRecord("Time:Best:01");
                writeTimeBestRow(sb, text, entry);

                text = r.getString(R.string.highscores_time_best, 3);
                entry = table.findRecord("Time:Best:03");
                writeTimeBestRow(sb, text, entry);

                text = r.getString(R.string.highscores_time_best, 5);
                entry = table.findRecord("Time:Best:05");
                writeTimeBestRow(sb, text, entry);
            }

        }

        if (type.isScorable())
        // Move league title and summary
        {
            // Title row
            writeMoveLeagueHeader(sb, r);

            // Summary
            {
                String text;
                RankRecord entry;

                text = r.getString(R.string.highscores_move_best, 1);
                entry = table.findRecord("Move:Best:01");
                writeMoveBestRow(sb, text, entry);

                text = r.getString(R.string.highscores_move_best, 3);
                entry = table.findRecord("Move:Best:03");
                writeMoveBestRow(sb, text, entry);

                text = r.getString(R.string.highscores_move_best, 5);
                entry = table.findRecord("Move:Best:05");
                writeMoveBestRow(sb, text, entry);
            }
        }

        {
            // The banner is three full-width rows: a line of ten repeated characters, the
            // localized results title in #FFCFCF, and the same line again.
            HtmlPages.openRowColor(sb, "#EFEFEF");
            HtmlPages.openCell(sb, 5);
            sb.appendText("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);

            HtmlPages.openRowColor(sb, "#FFCFCF");
            HtmlPages.openCell(sb, 5);
            sb.appendText(r.getString(R.string.highscores_premier_league_results));
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);

            HtmlPages.openRowColor(sb, "#EFEFEF");
            HtmlPages.openCell(sb, 5);
            sb.appendText("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);
        }

        // Time league entries
        if (type.isShareable())
        {
            // Each list gets its own title and heading row before its entries. timeBest1,
            // timeBest3 and timeBest5 pair with the 1, 3 and 5 formatted into the titles.
            String kind = type.getLegacyLabel();
            String text;

            text = r.getString(R.string.highscores_time_best, 1);
            writeTimeLeagueTitle(sb, r, text, kind);
            writeTimeLeagueEntries(sb, table.summary.timeBest1);

            text = r.getString(R.string.highscores_time_best, 3);
            writeTimeLeagueTitle(sb, r, text, kind);
            writeTimeLeagueEntries(sb, table.summary.timeBest3);

            text = r.getString(R.string.highscores_time_best, 5);
            writeTimeLeagueTitle(sb, r, text, kind);
            writeTimeLeagueEntries(sb, table.summary.timeBest5);
        }

        // Move league entries
        if (type.isScorable())
        {
            String kind = type.getLegacyLabel();
            String text;

            text = r.getString(R.string.highscores_move_best, 1);
            writeMoveLeagueTitle(sb, r, text, kind);
            writeMoveLeagueEntries(sb, table.summary.moveBest1);

            text = r.getString(R.string.highscores_move_best, 3);
            writeMoveLeagueTitle(sb, r, text, kind);
            writeMoveLeagueEntries(sb, table.summary.moveBest3);

            text = r.getString(R.string.highscores_move_best, 5);
            writeMoveLeagueTitle(sb, r, text, kind);
            writeMoveLeagueEntries(sb, table.summary.moveBest5);
        }

        HtmlPages.closeTable(sb);

        HtmlPages.closeDocument(sb);
    }

    private static void writeMoveLeagueHeader(HtmlBuilder sb, Resources r) {
        // The heading spans 2+1+2, matching the league label, place and value cells of
        // writeMoveBestRow.
        String HDR_COLOR = "#CFCFFF";

        HtmlPages.openRowColor(sb, HDR_COLOR);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_league));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 1);
        sb.appendText(r.getString(R.string.highscores_place));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_move));
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);
    }

    private static void writeTimeLeagueHeader(HtmlBuilder sb, Resources r) {
        String HDR_COLOR = "#CFCFFF";

        HtmlPages.openRowColor(sb, HDR_COLOR);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_league));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 1);
        sb.appendText(r.getString(R.string.highscores_place));
        HtmlPages.closeCell(sb);
        HtmlPages.openCell(sb, 2);
        sb.appendText(r.getString(R.string.highscores_time));
        HtmlPages.closeCell(sb);
        HtmlPages.closeRow(sb);
    }

    private static void writeMoveLeagueTitle(HtmlBuilder sb, Resources r, String entry, String kind) {
        // The title row spans all five columns. The heading row splits them as place 1, move 1 and
        // name 3, matching writeMoveEntryRow.
        String HDR_COLOR = "#FFCFCF";

        {
            HtmlPages.openRowColor(sb, HDR_COLOR);
            HtmlPages.openCell(sb, 5);
            sb.appendText(entry);
            sb.appendText(" ("); sb.appendText(kind); sb.appendText(")");
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);

            HtmlPages.openRowColor(sb, HDR_COLOR);
            HtmlPages.openCell(sb, 1);
            sb.appendText(r.getString(R.string.highscores_place));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, 1);
            sb.appendText(r.getString(R.string.highscores_move));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, 3);
            sb.appendText(r.getString(R.string.highscores_name));
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);
        }
    }

    private static void writeTimeLeagueTitle(HtmlBuilder sb, Resources r, String entry, String kind) {
        String HDR_COLOR = "#FFCFCF";

        {
            HtmlPages.openRowColor(sb, HDR_COLOR);
            HtmlPages.openCell(sb, 5);
            sb.appendText(entry);
            sb.appendText(" ("); sb.appendText(kind); sb.appendText(")");
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);

            HtmlPages.openRowColor(sb, HDR_COLOR);
            HtmlPages.openCell(sb, 1);
            sb.appendText(r.getString(R.string.highscores_place));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, 1);
            sb.appendText(r.getString(R.string.highscores_time));
            HtmlPages.closeCell(sb);
            HtmlPages.openCell(sb, 3);
            sb.appendText(r.getString(R.string.highscores_name));
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);
        }
    }

    // Move bests
    private static void writeMoveBestRow(HtmlBuilder sb, String entry, RankRecord e) {
        // Place, score and date must all be positive. A zero date hides the place and score even
        // though the date itself is never shown.
        boolean valid = e.place > 0 && e.score > 0 && e.date > 0;

        HtmlPages.openRowColor(sb, "#CFCFFF");

        // League
        HtmlPages.openCell(sb, 2);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Place
        HtmlPages.openCell(sb, 1);
        if (valid) {
            // Place is printed as stored, with no offset, unlike the index-plus-one ranks of the
            // highscore page.
            long score = e.place;
            sb.appendLong(score);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.openCell(sb, 2);
        if (valid) {
            // Formatted the same way as the move best rows on the highscore page.
            String seconds = HtmlPages.formatSeconds(e.score, 1);
            sb.appendText(seconds);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.closeRow(sb);
    }

    // Time bests
    private static void writeTimeBestRow(HtmlBuilder sb, String entry, RankRecord e) {
        // Same rule as writeMoveBestRow: place 4 with score 0 shows "-" in both the place and time
        // cells.
        boolean valid = e.place > 0 && e.score > 0 && e.date > 0;

        HtmlPages.openRowColor(sb, "#CFCFFF");

        // League
        HtmlPages.openCell(sb, 2);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Place
        HtmlPages.openCell(sb, 1);
        if (valid) {
            long score = e.place;
            sb.appendLong(score);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.openCell(sb, 2);
        if (valid) {
            String seconds = HtmlPages.formatTime(e.score, 3);
            sb.appendText(seconds);
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.closeRow(sb);
    }

    // Move items
    private static void writeMoveLeagueEntries(HtmlBuilder sb, EntryList list) {
        int RECORDS_MAX = 20;

        int size = list.entries.size();
        // Caps the list at 20 rows and pads it to at least 5. An empty list gives five dash rows,
        // and 25 entries give only the first 20.
        int rows = Math.max(5, Math.min(RECORDS_MAX, size));

        for (int i = 0; i < rows; i++) {
            RankedEntry e = (i < size) ? list.entries.get(i) : null;
            String text;
            // The place label comes from the list position, not from the entry, so lists are shown
            // in the order they are stored.
            text = String.format(Locale.US,"%d", i + 1);
            writeMoveEntryRow(sb, text, e);
        }
    }

    // Place, move and nick row
    private static void writeMoveEntryRow(HtmlBuilder sb, String entry, RankedEntry e) {
        // Entries with mark set get the #FFFFAF highlight. Padding rows and unmarked entries share
        // the plain #EFEFEF.
        if (e == null) {
            HtmlPages.openRowColor(sb, "#EFEFEF");
        }
        else if (!e.mark) {
            HtmlPages.openRowColor(sb, "#EFEFEF");
        }
        else {
            HtmlPages.openRowColor(sb, "#FFFFAF");
        }

        // Place
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Move
        HtmlPages.openCell(sb, 1);
        if (e != null) {
            // e.cost goes to formatSeconds unscaled, unlike the move history on the highscore
            // page, which is multiplied by 1000 first.
            sb.appendText(HtmlPages.formatSeconds(e.cost, 1));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        // NICK
        HtmlPages.openCell(sb, 3);
        if (e != null) {
            // The nick is passed through HtmlUtils.escapeHtml before being appended. Titles and
            // numbers elsewhere are appended directly.
            sb.appendText(HtmlUtils.escapeHtml(e.nick));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.closeRow(sb);
    }

    // Time items
    private static void writeTimeLeagueEntries(HtmlBuilder sb, EntryList list) {
        int RECORDS_MAX = 20;

        int size = list.entries.size();
        // Same 5-to-20 row rule as writeMoveLeagueEntries.
        int rows = Math.max(5, Math.min(RECORDS_MAX, size));

        for (int i = 0; i < rows; i++) {
            RankedEntry e = (i < size) ? list.entries.get(i) : null;
            String text;
            text = String.format(Locale.US,"%d", i + 1);
            writeTimeEntryRow(sb, text, e);
        }
    }

    // Place, time and nick row
    private static void writeTimeEntryRow(HtmlBuilder sb, String entry, RankedEntry e) {
        if (e == null) {
            HtmlPages.openRowColor(sb, "#EFEFEF");
        }
        else if (!e.mark) {
            HtmlPages.openRowColor(sb, "#EFEFEF");
        }
        else {
            HtmlPages.openRowColor(sb, "#FFFFAF");
        }

        // Place
        HtmlPages.openCell(sb, 1);
        sb.appendText(entry);
        HtmlPages.closeCell(sb);

        // Time
        HtmlPages.openCell(sb, 1);
        if (e != null) {
            // Uses formatTime with 3, matching writeTimeBestRow.
            sb.appendText(HtmlPages.formatTime(e.cost, 3));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        // NICK
        HtmlPages.openCell(sb, 3);
        if (e != null) {
            sb.appendText(HtmlUtils.escapeHtml(e.nick));
        }
        else sb.appendText("-");
        HtmlPages.closeCell(sb);

        HtmlPages.closeRow(sb);
    }

}
