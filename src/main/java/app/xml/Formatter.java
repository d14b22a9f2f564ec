/*
 * Tracks indentation state for XML output so that writing and measuring give identical character
 * counts. depth counts nested indent levels and becomes one space per level, capped at 64.
 * suppressDepth counts open compact regions, and while it is above zero no indent or newline is
 * emitted. Each append method has a width twin that returns how many characters it would add, for
 * use in measure passes. The push and pop calls must come in balanced pairs, and any underflow is
 * passed to ErrorReporter.fail.
 */
package app.xml;

import app.util.ErrorReporter;

public class Formatter
{
    // ---- [public] ----

    public Formatter(boolean prettyPrint)
    {
        pretty = prettyPrint;
        depth = 0;
        suppressDepth = 0;
    }

    public void appendIndent(StringBuilder buffer)
    {
        // When pretty is false, no indent or newline is produced at all.
        if (!pretty) {
            return;
        }
        else if (suppressDepth > 0) {
            return;
        }

        int nToAppend = clampedDepth();

        // Appends clampedDepth() spaces from the shared array; at depth 3 this writes three
        // spaces.
        buffer.append(SPACES, 0, nToAppend);
    }

    public int indentWidth()
    {
        if (!pretty) {
            return 0;
        }
        else if (suppressDepth > 0) {
            return 0;
        }
        // Must return exactly what appendIndent would add, or the length check in Node.toXml
        // fails.
        return clampedDepth();
    }

    public void appendNewline(StringBuilder buffer)
    {
        if (!pretty) {
            return;
        }
        else if (suppressDepth > 0) {
            return;
        }

        buffer.append("\n");
    }

    public int newlineWidth()
    {
        if (!pretty) {
            return 0;
        }
        else if (suppressDepth > 0) {
            return 0;
        }
        // Matches the single '\n' that appendNewline appends.
        return 1;
    }

    public void popSuppress(boolean enabled)
    {
        // A false flag makes the pop a no-op, so callers pass the same flag to pushSuppress and
        // popSuppress.
        if (!enabled) {
            return;
        }

        --suppressDepth;
        if (suppressDepth < 0) {
            ErrorReporter.fail();
        }
    }

    public void pushSuppress(boolean enabled)
    {
        if (!enabled) {
            return;
        }

        // Counted even when pretty is false, though then it has no effect on output.
        ++suppressDepth;
    }

    public void popIndent()
    {
        if (!pretty) {
            return;
        }

        --depth;

        if (depth < 0) {
            ErrorReporter.fail();
        }
    }

    public void pushIndent()
    {
        // Depth is not tracked when pretty is false; popIndent skips the same way.
        if (!pretty) {
            return;
        }

        ++depth;
    }

    // ---- [protected] ----

    protected int clampedDepth()
    {
        if (!pretty) {
            return 0;
        }

        // Clamps into 0..64; e.g. depth 70 gives 64 spaces and a negative depth gives none.
        return Math.max(0, Math.min(SPACES.length, depth));
    }


    /**
     * 64 spaces, which is the deepest indent that can be written.
     */
    private static final char[] SPACES = {
                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',

                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',

                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',

                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                    ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
    };

    private final boolean pretty;
    private int depth;
    private int suppressDepth;
}
