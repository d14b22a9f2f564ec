/*
 * Accumulates HTML text in one StringBuilder together with a current indent depth that callers
 * raise and lower around nested elements. Most append methods return the builder for chaining, and
 * toString yields the finished page. It also carries an image width percentage fixed from the
 * screen size at construction, and it resolves string resources through the Context.
 */
package app.help.html;

import android.content.Context;

public class HtmlBuilder
{
    private final Context context;
    private final StringBuilder buffer = new StringBuilder();
    private final int imageWidthPercent;
    private int indentLevel = 0;

    public HtmlBuilder(Context context, int width, int height)
    {
        this.context = context;
        // 90% of the width on screens taller than wide, less on wider ones: 1080x1920 gives 90,
        // and 1920x1080 gives 90*1080/1920 = 50 after integer division. width must be non-zero.
        this.imageWidthPercent = 90 * Math.min(width, height) / width;
    }

    public static class Indent
    {
        private static final String[] indents;
        private static final int MAX_DEPTH = 16;
        static
        {
            // Built once at class load: entry n holds n spaces.
            indents = new String[MAX_DEPTH];
            indents[0] = "";
            for (int depth = 1; depth < MAX_DEPTH; ++depth)
                indents[depth] = indents[depth-1] + " ";
        }

        public static void appendIndent(StringBuilder buffer, int depth)
        {
            // Depth is clamped to 0..15, so a level driven negative by an extra decreaseIndent
            // writes no spaces, and deep nesting stops growing at 15.
            int index = Math.max(0, Math.min(MAX_DEPTH - 1, depth));
            String indent = indents[index];
            buffer.append(indent);
        }
    }

    public void increaseIndent()
    {
        ++indentLevel;
    }

    public void decreaseIndent()
    {
        --indentLevel;
    }

    public HtmlBuilder appendText(String text)
    {
        buffer.append(text);
        return this;
    }

    public HtmlBuilder appendInt(int value)
    {
        buffer.append(value);
        return this;
    }

    public void appendLong(long value)
    {
        buffer.append(value);
    }

    public HtmlBuilder writeIndentBy(int amount)
    {
        Indent.appendIndent(buffer, indentLevel + amount);
        return this;
    }

    public HtmlBuilder writeIndent()
    {
        return writeIndentBy(0);
    }

    @Override
    public String toString()
    {
        return buffer.toString();
    }

    public int getImageWidthPercent()
    {
        return imageWidthPercent;
    }

    public String getString(int stringResourceId)
    {
        return context.getString(stringResourceId);
    }
}
