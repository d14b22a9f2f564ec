/*
 * Writes the puzzle description rows shared by the highscore and league pages, and two one-column
 * cards. writeStatsRow emits four rows: a preview image, the name, the size text and the rules.
 * Each row spans whatever column count its caller passes. The card methods wrap it with the
 * document header, table open and close, and a date row.
 */
package magic.mobot.html;

import android.content.res.Resources;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlPages;
import app.puzzle2.PuzzleType;

public class StatsTableWriter {

    public static void writeTimeCard(HtmlBuilder sb, PuzzleType kind, Resources r,
                                     int width, int height, String date)
    {
        // The card is a single column. writeTimeCard adds the date with writeFullWidthRow, and
        // writeMoveCard adds it with writeRow.
        int span = 1;

        HtmlPages.writeHeader(sb);

        HtmlPages.openTable(sb);

        writeStatsRow(sb, kind, r, width, height, span);
        HtmlPages.writeFullWidthRow(sb, date, span);

        HtmlPages.closeTable(sb);

        HtmlPages.closeDocument(sb);
    }

    public static void writeMoveCard(HtmlBuilder sb, PuzzleType kind, Resources r,
                                     int width, int height, String date)
    {
        int span = 1;

        HtmlPages.writeHeader(sb);

        HtmlPages.openTable(sb);

        writeStatsRow(sb, kind, r, width, height, span);
        HtmlPages.writeRow(sb, date, span);

        HtmlPages.closeTable(sb);

        HtmlPages.closeDocument(sb);
    }

    public static void writeStatsRow(HtmlBuilder sb, PuzzleType kind, Resources r,
                                      int width, int height, int span)
    {
        // Puzzle image
        {
            // The icon size is a tenth of the smaller dimension, using integer division: 1080 by
            // 1920 gives 108, and any dimension under 10 gives 0.
            int size = Math.min(width, height) / 10;

            HtmlPages.openRowColor(sb, "#EFEFEF");
            HtmlPages.openCell(sb, span);
            HtmlPages.writeIconSized(sb, kind.getPreviewImage(true), size);
            HtmlPages.closeCell(sb);
            HtmlPages.closeRow(sb);
        }

        // Puzzle name
        {
            HtmlPages.openRowColor(sb, "#EFEFEF");

            // The text cell is built by hand so it can carry an x-large font style. Its colspan
            // comes from span, so the row fills the caller's table, for example 4 or 5 columns.
            sb.appendText("<td colspan=\""); sb.appendInt(span); sb.appendText("\" ");
            HtmlPages.openStyleAttribute(sb);
            HtmlPages.writeFontSize(sb, "x-large");
            HtmlPages.closeAttributes(sb);
            sb.appendText(">");
            sb.appendText(kind.getLabel(r));
            sb.appendText("</td>");

            HtmlPages.closeRow(sb);
        }

        // Puzzle size
        {
            HtmlPages.openRowColor(sb, "#EFEFEF");

            sb.appendText("<td colspan=\""); sb.appendInt(span); sb.appendText("\" ");
            HtmlPages.openStyleAttribute(sb);
            HtmlPages.writeFontSize(sb, "x-large");
            HtmlPages.closeAttributes(sb);
            sb.appendText(">");
            sb.appendText(kind.getSizeText());
            sb.appendText("</td>");

            HtmlPages.closeRow(sb);
        }

        // Game rules
        {
            HtmlPages.openRowColor(sb, "#EFEFEF");

            sb.appendText("<td colspan=\""); sb.appendInt(span); sb.appendText("\" ");
            HtmlPages.openStyleAttribute(sb);
            HtmlPages.writeFontSize(sb, "x-large");
            HtmlPages.closeAttributes(sb);
            sb.appendText(">");
            sb.appendText(kind.getRulesText(r));
            sb.appendText("</td>");

            HtmlPages.closeRow(sb);
        }
    }
}
