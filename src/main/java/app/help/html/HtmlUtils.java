/*
 * Text helpers for the HTML pages: encoding a page string to base64 for loading into a WebView,
 * and escaping text so it displays literally inside markup. escapeHtml walks the string one char
 * at a time and maps each special or listed punctuation character to an entity, using
 * appendNumericEntity for the numeric form.
 */
package app.help.html;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.StringCharacterIterator;
import java.util.Locale;

public class HtmlUtils
{
    public static String encodeBase64(String string)
    {
        // Returns null instead of throwing when encoding fails; a null input fails at getBytes and
        // also returns null. HtmlFragment checks for that null before loading the page.
        // Base64.DEFAULT wraps the output into lines ending in a newline, and every 3 input bytes
        // become 4 characters, e.g. 6 bytes become 8 characters plus the line break.
        try {
            // Obtain string as UTF-8
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            // Encode the bytes into a string using Base 64.
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return string;
    }

    /**
     * Writes c as a decimal numeric character reference; callers pass the character's code point.
     */
    private static void appendNumericEntity(StringBuilder result, int c)
    {
        result.append("&#");
        // Always at least three digits: '!' (33) becomes "&#033;" and '~' (126) becomes "&#126;".
        result.append(String.format(Locale.US, "%03d", c));
        result.append(";");
    }

    /*
    Escapes the HTML special characters with named entities and the listed ASCII characters
    with three-digit numeric character references.
    */
    public static String escapeHtml(String input)
    {
        StringBuilder output = new StringBuilder();
        // For an empty input, current() returns DONE at once, so the result is an empty string.
        StringCharacterIterator iterator = new StringCharacterIterator(input);
        // Characters are tested in order: the named HTML entities first, then the listed ASCII
        // punctuation, and anything else is copied unchanged.
        char character =  iterator.current();
        // Letters, digits, space, newline and all non-ASCII characters pass through unchanged.
        // Surrogate pairs are copied char by char and stay intact. Tab is the only control
        // character encoded. A single quote becomes "&#039;" because only the double quote gets a
        // named entity.
        while (character != StringCharacterIterator.DONE){
            /*
             * HTML Special Chars.
             */
            if (character == '<')
                output.append("&lt;");
            else if (character == '>')
                output.append("&gt;");
            else if (character == '&')
                output.append("&amp;");
            else if (character == '\"')
                output.append("&quot;");

            /*
             * ASCII Chars.
             */
            else if (character == 0x09)
                appendNumericEntity(output, 0x09);
            else if (character == 0x21)
                appendNumericEntity(output, 0x21);
            else if (character == 0x23)
                appendNumericEntity(output, 0x23);
            else if (character == 0x24)
                appendNumericEntity(output, 0x24);
            else if (character == 0x25)
                appendNumericEntity(output, 0x25);
            else if (character == 0x27)
                appendNumericEntity(output, 0x27);
            else if (character == 0x28)
                appendNumericEntity(output, 0x28);
            else if (character == 0x29)
                appendNumericEntity(output, 0x29);
            else if (character == 0x2A)
                appendNumericEntity(output, 0x2A);
            else if (character == 0x2B)
                appendNumericEntity(output, 0x2B);
            else if (character == 0x2C)
                appendNumericEntity(output, 0x2C);
            else if (character == 0x2D)
                appendNumericEntity(output, 0x2D);
            else if (character == 0x2E)
                appendNumericEntity(output, 0x2E);
            else if (character == 0x2F)
                appendNumericEntity(output, 0x2F);
            else if (character == 0x3A)
                appendNumericEntity(output, 0x3A);
            else if (character == 0x3B)
                appendNumericEntity(output, 0x3B);
            else if (character == 0x3D)
                appendNumericEntity(output, 0x3D);
            else if (character == 0x3F)
                appendNumericEntity(output, 0x3F);
            else if (character == 0x40)
                appendNumericEntity(output, 0x40);
            else if (character == 0x5B)
                appendNumericEntity(output, 0x5B);
            else if (character == 0x5C)
                appendNumericEntity(output, 0x5C);
            else if (character == 0x5D)
                appendNumericEntity(output, 0x5D);
            else if (character == 0x5E)
                appendNumericEntity(output, 0x5E);
            else if (character == 0x5F)
                appendNumericEntity(output, 0x5F);
            else if (character == 0x60)
                appendNumericEntity(output, 0x60);
            else if (character == 0x7B)
                appendNumericEntity(output, 0x7B);
            else if (character == 0x7C)
                appendNumericEntity(output, 0x7C);
            else if (character == 0x7D)
                appendNumericEntity(output, 0x7D);
            else if (character == 0x7E)
                appendNumericEntity(output, 0x7E);
            else
                output.append(character);
            // next() returns DONE after the last char, which ends the loop.
            character = iterator.next();
        }
        return output.toString();
    }
}
