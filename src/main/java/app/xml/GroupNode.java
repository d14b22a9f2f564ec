/*
 * Base for elements that hold a fixed, ordered set of child nodes registered through addChild.
 * Parsing finds this element's span, lets each child search it, and resets any child that reports
 * failure. Writing and measuring walk the children in registration order between the open and
 * close tags. A compact group turns off indentation and newlines inside itself through the
 * Formatter's suppress counter, so its children come out on one line.
 */
package app.xml;

import java.util.ArrayList;

public abstract class GroupNode extends Node
{
    // ---- [public] ----

    @Override
    public void reset()
    {
        for(Node n : children) {
            n.reset();
        }
    }

    @Override
    public boolean parseAt(String buffer, Cursor c)
    {
        // Null means the tags were not found; in that case the children are left untouched.
        Cursor spanCursor = Cursor.findSpan(c, openTag, closeTag, buffer);
        if (spanCursor == null) {
            return false;
        }

        for(Node n : children) {
            // Each child gets a fresh copy of the span cursor, so one child's search does not
            // change where the next child starts.
            if (!n.parseAt(buffer, new Cursor(spanCursor))) {
                // A child that reports failure is restored to its defaults, and the group as a
                // whole still succeeds.
                n.reset();
            }
        }
        return true;
    }

    @Override
    public void write(StringBuilder buffer, Formatter fmt)
    {
        fmt.appendIndent(buffer);
        buffer.append(openTag);
        // Suppress is pushed before the newline, so a compact group's open tag gets no line break
        // and its children get no indent or newlines.
        fmt.pushSuppress(compact);
        fmt.appendNewline(buffer);

        fmt.pushIndent();
        for(Node child : children) {
            child.write(buffer, fmt);
        }
        fmt.popIndent();

        fmt.appendIndent(buffer);
        // The closing indent is taken while still suppressed, and the pop comes before the
        // trailing newline. When pretty printing, a compact group therefore renders as
        // <g><a>1</a></g> followed by one newline at the outer level.
        fmt.popSuppress(compact);
        buffer.append(closeTag);
        fmt.appendNewline(buffer);
    }

    @Override
    public int measure(Formatter fmt, StringBuilder scratch)
    {
        // Mirrors write step by step, including where suppress is pushed and popped; a change to
        // one must be made to the other.
        int result = 0;
        result += fmt.indentWidth();
        result += openTag.length();
        fmt.pushSuppress(compact);
        result += fmt.newlineWidth();

        fmt.pushIndent();
        {
            for(Node child : children) {
                result += child.measure(fmt, scratch);
            }
        }
        fmt.popIndent();

        result += fmt.indentWidth();
        fmt.popSuppress(compact);
        result += closeTag.length();
        result += fmt.newlineWidth();
        return result;
    }

    // ---- [protected] ----

    protected void addChild(Node n)
    {
        // Children are written in the order they are added.
        children.add(n);
    }

    protected GroupNode(String tag)
    {
        super(tag);

        compact = false;
    }

    protected GroupNode(String tag, boolean compact)
    {
        super(tag);

        this.compact = compact;
    }

    private final ArrayList<Node> children = new ArrayList<>();
    private final boolean compact;
}
