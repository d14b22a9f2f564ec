/*
 * Finds tagged spans in a String by plain substring search. A Cursor holds a half-open range
 * [start, limit) and a position inside it. findSpan searches from the parent cursor's position,
 * returns a new cursor over the text between the start and end tags, and moves the parent past the
 * end tag, so repeated calls walk sibling elements in order. countMatches only counts start tags
 * and never moves the cursor. Both rely on indexOf, which accepts a match only if it lies wholly
 * before its limit.
 */
package app.xml;

// an XML Cursor that's 'stabbed' in place of a pointer
//
public class Cursor
{
    // ---- [public] ----

    // counts the start tags found within the cursor's remaining range
    public static int countMatches(Cursor cursor, String startTag, String endTag, String buffer)
    {
        final int OPEN_LEN = startTag.length();
        final int CLOSE_LEN = endTag.length();
        final int REQUIRES_UNCLOSED_TAGS = OPEN_LEN + CLOSE_LEN;

        // bufLen is the range length plus one. With "<a>" and "</a>" at least 7 is needed, so
        // position 0 with limit 6 passes, while limit 5 returns 0.
        int bufLen = (cursor.getLimit() - cursor.getPosition() + 1);
        if (bufLen < REQUIRES_UNCLOSED_TAGS) {
            return 0;
        }

        int depth = cursor.getPosition();
        int result = 0;

        for(;;)
        {
            // A start tag must leave CLOSE_LEN chars before the limit.
            int limit = cursor.getLimit() - CLOSE_LEN;
            // indexOf only accepts a hit that ends at or before limit, so depth after it is at
            // most limit.
            int hit = indexOf(buffer, startTag, depth, limit);
            if (hit == -1) {
                break;
            }

            // The next search starts after this start tag, so overlapping matches are not counted.
            depth = hit + OPEN_LEN;
            // A start tag ending exactly at limit makes depth equal to limit and stops the loop
            // without being counted. Example: with limit 20 and "</a>", limit is 16, and a "<a>"
            // at 13 ends at 16 and is not counted.
            if (depth >= limit) {
                break;
            }

            ++result;
        }

        return result;
    }

    // finds '<tag>...</tag>'. NOTE: span is half-open; limit is 'one past' the last valid indexable byte.
    public static Cursor findSpan(Cursor c, String startTag, String endTag, String buffer)
    {
        final int OPEN_LEN = startTag.length();
        final int CLOSE_LEN = endTag.length();
        final int REQUIRES_UNCLOSED_TAGS = OPEN_LEN + CLOSE_LEN;

        int bufLen = (c.getLimit() - c.getPosition() + 1);
        if (bufLen < REQUIRES_UNCLOSED_TAGS) {
            return null;
        }

        // note: starting position is inclusive
        int hit = indexOf(buffer, startTag, c.getPosition(), c.getLimit() - CLOSE_LEN);
        if (hit == -1) {
            return null;
        }

        int hitLimit = hit + OPEN_LEN;
        if (hit >= c.getLimit()) {
            return null;
        }

        if (hit + OPEN_LEN > c.getLimit()) {
            return null;
        }

        if ((c.getLimit() - hit + 1) < REQUIRES_UNCLOSED_TAGS) {
            return null;
        }

        // The span ends at the first matching close tag; nesting of the same tag is not tracked.
        hit = indexOf(buffer, endTag, hitLimit, c.getLimit());
        if (hit == -1) {
            return null;
        }

        if (hit >= c.getLimit()) {
            return null;
        }

        if (hit + CLOSE_LEN > c.getLimit()) {
            return null;
        }

        // Consumes the element so the next call on c finds the next sibling.
        c.setPosition(hit + CLOSE_LEN);

        // The returned cursor covers only the content between the tags: 3 to 5, "xy", in that
        // example, while the parent's position moves to 9.
        Cursor result = new Cursor();
        {
            result.start = hitLimit;
            result.position = hitLimit;
            result.limit = hit;
        }
        return result;
    }

    public int getLimit()
    {
        return limit;
    }

    public int getPosition()
    {
        return position;
    }

    public int getStart()
    {
        return start;
    }

    /**
     * Silently ignored when the cursor is unset or empty, or when src is outside [start, limit].
     */
    public void setPosition(int src)
    {
        // An empty cursor, such as a span with no content, keeps its position. A value equal to
        // limit is accepted, which lets findSpan step just past a close tag that ends the range.
        if (start < 0) {
            return;
        } else if (start >= limit) {
            return;
        } else if (src < start) {
            return;
        } else if (src > limit) {
            return;
        }

        position = src;
    }

    /**
     * -1 in all three fields marks the cursor as unset, and setPosition then ignores every call.
     */
    public void reset()
    {
        start = -1;
        limit = -1;
        position = -1;
    }

    // ---- [protected] ----

    protected Cursor()
    {
        reset();
    }

    /**
     * Gives an independent position over the same range.
     */
    public Cursor(Cursor src)
    {
        this.start = src.start;
        this.limit = src.limit;
        this.position = src.position;
    }

    /**
     * Covers the whole buffer, from 0 to its length.
     */
    public Cursor(String buffer)
    {
        this.start = 0;
        this.position = start;
        this.limit = buffer.length();
    }

    /**
     * Returns the first index of subBuffer that fits wholly before limit, or -1. An empty
     * subBuffer always returns -1.
     */
    protected static int indexOf(String buffer, String subBuffer, int from, int limit)
    {
        final int SUB_LEN = subBuffer.length();
        if (SUB_LEN <= 0) {
            return -1;
        }

        // Stopping at limit minus the pattern length keeps the whole match inside [from, limit).
        // Only the first character is compared before the inner loop checks the rest.
        for (int i = from ; i <= limit - SUB_LEN ; ++i)
        {
            if (buffer.charAt(i) == subBuffer.charAt(0))
            {
                int j = 1;
                while (j < SUB_LEN && buffer.charAt(i + j) == subBuffer.charAt(j)) {
                    ++j;
                }
                if (j == SUB_LEN) {
                    return i;
                }
            }
        }

        return -1;
    }

    private int start;
    private int position;
    private int limit;
}
