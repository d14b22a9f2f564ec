/*
 * Static writers that emit pieces of a help page into an HtmlBuilder: the XHTML header with the
 * opening body tag, the closing footer, inline style attributes, tables, rows and cells, headings,
 * paragraphs from string resources, embedded base64 PNG icons, and two time formatters.
 * writeHeader leaves body open at indent level 1 and closeDocument expects exactly that, so a page
 * is written as writeHeader, content, then closeDocument. Style attributes are built in three
 * steps: openStyleAttribute, any number of property writers each ending in "; ", then
 * closeAttributes. Most writers append text raw; only writeInfoRow escapes it.
 */
package app.help.html;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

import app.storage.BitmapEncoder;
import app.tabs.App;
import magic.jumble.pro.R;

public class HtmlPages 
{
    public static void writeStyleSheet(HtmlBuilder html)
    {
        // The style tags are written at the caller's indent level and the rule one level deeper.
        // The max-width rule keeps embedded images from overflowing the page width.
        html.writeIndent();
        html.appendText("<style type=\"text/css\">\n");
        html.writeIndentBy(1);
        html.appendText("img { width: auto; height: auto; max-width: 100%; }\n");
        html.writeIndent();
        html.appendText("</style>\n");
    }

    public static void openStyleAttribute(HtmlBuilder html)
    {
        html.appendText("style=\"");
    }
    public static void writeFontSize(HtmlBuilder html, String value)
    {
        html.appendText("font-size: ");
        html.appendText(value);
        html.appendText("; ");
    }
    public static void closeAttributes(HtmlBuilder html)
    {
        html.appendText("\" ");
    }
    public static void writeStyleProperty(HtmlBuilder html, String value)
    {
        html.appendText(value);
        html.appendText("; ");
    }

    public static void openTable(HtmlBuilder html)
    {
        html.appendText("<table ");
        // Produces style="font-size: large; background-color:#EFEFEF; ... " followed by
        // align="center". The table element is left open for rows and is closed by closeTable.
        HtmlPages.openStyleAttribute(html);
        HtmlPages.writeFontSize(html, "large");
        HtmlPages.writeStyleProperty(html, "background-color:#EFEFEF");
        HtmlPages.writeStyleProperty(html, "color:#000000");
        HtmlPages.writeStyleProperty(html, "text-align: center");
        HtmlPages.writeStyleProperty(html, "border-collapse: collapse");
        HtmlPages.writeStyleProperty(html, "border: 2px solid white");
        HtmlPages.closeAttributes(html);
        html.appendText("align=\"center\" >\n");
    }

    /**
     * colspan lets one cell stretch across columnCount columns; the cell stays open until
     * closeCell.
     */
    public static void openCell(HtmlBuilder html, int columnCount)
    {
        html.appendText("<td colspan=\"");
        html.appendInt(columnCount);
        html.appendText("\">");
    }

    public static void closeCell(HtmlBuilder html)
    {
        html.appendText("</td>");
    }

    public static void closeTable(HtmlBuilder html)
    {
        html.appendText("\n");
        html.appendText("</table>\n");
        html.appendText("\n");
    }

    public static void writeHeader(HtmlBuilder html)
    {
        // HTML Header
        html.appendText("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        html.appendText("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"https://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
        html.appendText("<html xmlns=\"https://www.w3.org/1999/xhtml\">\n");

        // Indent trace: head sits at level 1, meta and title at 2, and the style block at 2 with
        // its rule at 3. The level then drops to 0 for the blank line and rises to 1 for body,
        // which is left open at level 1 for closeDocument.
        html.increaseIndent();
        html.writeIndent();
        html.appendText("<head>\n");
        html.writeIndentBy(1);
        html.appendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
        html.writeIndentBy(1);
        html.appendText("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n");
        html.writeIndentBy(1);
        // The app name from string resources is written without escaping.
        html.appendText("<title>").appendText(html.getString(R.string.app_name)).appendText("</title>\n");

        html.increaseIndent();
        writeStyleSheet(html);
        html.decreaseIndent();

        html.writeIndent();
        html.appendText("</head>\n");
        html.decreaseIndent();

        html.appendText("\n");

        html.increaseIndent();
        html.writeIndent();
        html.appendText("<body ");
        HtmlPages.openStyleAttribute(html);
        HtmlPages.writeStyleProperty(html, "background-color:#EFEFEF");
        HtmlPages.writeStyleProperty(html, "color:#000000");
        HtmlPages.writeStyleProperty(html, "align: center");
        // Closes the quoted style value; the following '>' completes the body start tag, which
        // closeDocument ends.
        HtmlPages.closeAttributes(html);
        html.appendText(">\n");
    }

    public static void closeDocument(HtmlBuilder html)
    {
        // HTML Footer
        html.writeIndent();
        // Expects indent level 1 as left by writeHeader: body closes at that level, then the level
        // drops to 0 for html.
        html.appendText("</body>\n");
        html.decreaseIndent();

        html.writeIndent();
        html.appendText("</html>\n");
    }

    public static void writeHeading(HtmlBuilder html, int headingId)
    {
        // Heading text comes from a string resource and is inserted as-is, so any markup in the
        // resource is kept.
        html.appendText("<h3>");
        html.appendText(html.getString(headingId));
        html.appendText("</h3>\n");
    }

    /**
     * Unlike writeRow, the text is escaped first, so characters such as '<' or '&' show literally
     * instead of forming markup. width is the colspan.
     */
    public static void writeInfoRow(HtmlBuilder html, String text, int width)
    {
        html.appendText("<tr align=\"center\"><td colspan=\"");
        html.appendInt(width);
        html.appendText("\" ");
        openStyleAttribute(html);
        writeStyleProperty(html, "background-color:#CFCFFF");
        writeFontSize(html, "x-large");
        closeAttributes(html);
        html.appendText(">");
        String entitied = HtmlUtils.escapeHtml(text);
        html.appendText(entitied);
        html.appendText("</td></tr>\n");
    }

    public static void closeRow(HtmlBuilder html)
    {
        html.appendText("</tr>\n");
    }
    public static void openRowColor(HtmlBuilder html, String rowColour)
    {
        // The colour string goes into the style attribute unescaped; the row stays open until
        // closeRow.
        html.appendText("<tr align=\"center\" style=\"background-color:");
        html.appendText(rowColour);
        html.appendText("\">");
    }

    /**
     * The text is inserted raw between newlines, so callers may pass markup such as an image tag;
     * width is the colspan.
     */
    public static void writeRow(HtmlBuilder html, String text, int width)
    {
        html.appendText("<tr align=\"center\"><td colspan=\"");
        html.appendInt(width);
        html.appendText("\" ");
        openStyleAttribute(html);
        writeStyleProperty(html, "background-color:#EFEFEF");
        writeFontSize(html, "x-large");
        closeAttributes(html);
        html.appendText(">");
        html.appendText("\n");
        html.appendText(text);
        html.appendText("\n");
        html.appendText("</td></tr>\n");
    }

    /**
     * Writes the same markup as writeRow: one centred cell spanning span columns with the raw text
     * inside.
     */
    public static void writeFullWidthRow(HtmlBuilder html, String text, int span)
    {
        html.appendText("<tr align=\"center\"><td colspan=\"");
        html.appendInt(span);
        html.appendText("\" ");
        openStyleAttribute(html);
        writeStyleProperty(html, "background-color:#EFEFEF");
        writeFontSize(html, "x-large");
        closeAttributes(html);
        html.appendText(">");
        html.appendText("\n");
        html.appendText(text);
        html.appendText("\n");
        html.appendText("</td></tr>\n");
    }

    /**
     * Decodes a drawable resource at reduced resolution for embedding. inScaled is off, so the
     * bitmap keeps the resource's pixel size instead of being scaled for screen density, and the
     * sample size then shrinks it by a power of two. Example: a shorter screen side of 1080 gives
     * 360, and sampleSizeFor(360, 512) is 2, so the image is decoded at half width and height.
     */
    private static String loadIconBase64(int imageId)
    {
        Context context = App.getInstance().getBaseContext();
        int screenSize = DisplayUtils.getMinScreenSize(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        final int imageWidth = 512;
        options.inScaled = false;
        options.inSampleSize = DisplayUtils.sampleSizeFor(screenSize / 3, imageWidth);
        Resources resources = App.getInstance().getResources();
        Bitmap image = BitmapFactory.decodeResource(resources, imageId, options);
        return BitmapEncoder.encode(image);
    }

    /**
     *
     * Write an icon using a resource id for the image.
     */
    public static void writeIcon(HtmlBuilder html, int imageId)
    {
        String base64 = loadIconBase64(imageId);
        // writeIconImage writes "-" instead of an image tag when the string is null.
        writeIconImage(html, base64);
    }

    private static void writeIconImage(HtmlBuilder html, String base64)
    {
        // The image sits in a centred paragraph, and its width is the builder's percentage of the
        // page, e.g. width="90%" in portrait. The stylesheet's max-width still caps it at the page
        // width.
        html.appendText("<p style=\"text-align:center;\">");
        if (base64 != null) {
            html.appendText("\n");
            html.appendText("<img");
            html.appendText(" ");
            html.appendText("src=\"data:image/png;base64,");
            html.appendText(base64);
            html.appendText("\"");
            html.appendText(" ");
            html.appendText("alt=\"icon\"");
            html.appendText(" ");
            html.appendText("width=\"");
            html.appendInt(html.getImageWidthPercent());
            html.appendText("%\"");
            html.appendText(" ");
            html.appendText("/>\n");
        } else
            html.appendText("-");
        html.appendText("</p>\n");
    }

    /**
     * Write an icon using an explicit base64-encoded image.
     */
    public static void writeIconSized(HtmlBuilder html, String base64, int size)
    {
        // There is no paragraph wrapper here. Height and width are both set to size, so the image
        // is drawn square in CSS pixels, and a null image writes "-" instead.
        if (base64 != null) {
            html.appendText("\n");
            html.appendText("<img");
            html.appendText(" ");
            html.appendText("src=\"data:image/png;base64,");
            html.appendText(base64);
            html.appendText("\"");
            html.appendText(" ");
            html.appendText("alt=\"icon\"");
            html.appendText(" ");
            html.appendText("height=\"");
            html.appendInt(size);
            html.appendText("\"");
            html.appendText(" ");
            html.appendText("width=\"");
            html.appendInt(size);
            html.appendText("\"");
            html.appendText(" ");
            html.appendText("/>\n");
        } else
            html.appendText("-");
    }

    public static String formatSeconds(long second, int fraction)
    {
        // The value is divided by 1000.0, so it is read as milliseconds: 1234 with fraction 2
        // gives "1.23", and with fraction 0 gives "1". A fraction of 3 or more keeps three
        // decimals, and any value below 1 keeps none. Locale.US keeps '.' as the decimal
        // separator.
        if (fraction >= 3)
            return String.format(Locale.US, "%5.3f", second / 1000.0);
        if (fraction == 2)
            return String.format(Locale.US, "%4.2f", second / 1000.0);
        if (fraction == 1)
            return String.format(Locale.US, "%3.1f", second / 1000.0);
        return String.format(Locale.US, "%1.0f", second / 1000.0);

    }

    /**
     * Formats a duration in milliseconds as hours:minutes:seconds with up to three fraction
     * digits. Leading zero hour and minute fields are left out; the seconds unit is always shown.
     * @return "NaN" for a negative duration or one of 1000 hours or more.
    */
    public static String formatTime(long timeInMillis, int fractionDigitCount)
    {
        if (timeInMillis < 0)
            return "NaN";

        // Each field is one decimal digit, picked by integer division and then modulo. The tens of
        // minutes and of seconds use modulo 6 because those places are base 60. fraction2 is
        // tenths, fraction1 hundredths and fraction0 thousandths of a second.
        int fraction0 = (int)((timeInMillis /    1L) % 10);
        int fraction1 = (int)((timeInMillis /   10L) % 10);
        int fraction2 = (int)((timeInMillis /  100L) % 10);

        int seconds3  = (int)((timeInMillis /  100L / 10) % 10);
        int seconds2  = (int)((timeInMillis /  100L / 10 / 10) % 6); // base 60
        int minutes1  = (int)((timeInMillis /  100L / 10 / 10 / 6) % 10);
        int minutes0  = (int)((timeInMillis /  100L / 10 / 10 / 6 / 10) % 6); // base 60
        // hours1 is the units digit and hours0 the tens digit of the hour count, which is
        // timeInMillis / 3,600,000.
        int hours1    = (int)((timeInMillis /  100L / 10 / 10 / 6 / 10 / 6) % 10);
        int hours0    = (int)((timeInMillis /  100L / 10 / 10 / 6 / 10 / 6 / 10) % 10);
        int hoursHundreds = (int)((timeInMillis /  100L / 10 / 10 / 6 / 10 / 6 / 10 / 10) % 10);
        // A duration of 1000 hours or more does not fit the three hour digits.
        if (timeInMillis /  100L / 10 / 10 / 6 / 10 / 6 / 10 / 10 / 10 > 0)
            return "NaN";

        // Once the first non-zero digit is seen, printing stays true, so every later digit prints
        // and inner zeros are kept. Example: 65,432 ms with two fraction digits gives "1:05.43",
        // and 3,600,000 ms gives "1:00:00".
        boolean printing = false;
        StringBuilder result = new StringBuilder();
        printing |= hoursHundreds > 0;
        if (printing) result.append(hoursHundreds);
        printing |= hours0 > 0;
        if (printing) result.append(hours0);
        printing |= hours1 > 0;
        if (printing) result.append(hours1);
        // A colon follows the hour digits only when some hour digit was printed.
        if (printing) result.append(":");
        printing |= minutes0 > 0;
        if (printing) result.append(minutes0);
        printing |= minutes1 > 0;
        if (printing) result.append(minutes1);
        if (printing) result.append(":");
        printing |= seconds2 > 0;
        if (printing) result.append(seconds2);
        // seconds is always printed as a minimum
        result.append(seconds3);
        // A count of zero or less returns whole seconds with no point; counts above 3 still give
        // only three digits.
        if (fractionDigitCount <= 0)
            return result.toString();
        result.append(".");

        result.append(fraction2);
        if (fractionDigitCount <= 1)
            return result.toString();
        result.append(fraction1);
        if (fractionDigitCount <= 2)
            return result.toString();
        result.append(fraction0);

        return result.toString();
    }

    public static void writeBoldPair(HtmlBuilder html, int titleId, int aboutId)
    {
        // The bold title, a space and the about text, both taken from string resources and
        // inserted unescaped.
        html.appendText("<p><b>");
        html.appendText(html.getString(titleId));
        html.appendText("</b>");
        html.appendText(" ");
        html.appendText(html.getString(aboutId));
        html.appendText("</p>\n");
    }

    public static void writeParagraph(HtmlBuilder html, int textId)
    {
        html.appendText("<p>");
        html.appendText(html.getString(textId));
        html.appendText("</p>\n");
    }
}
