/*
 * Base for an element that holds a variable number of items of one node type, each converted to
 * and from a plain value of type V. Subclasses supply createItem, which fixes the item tag, plus
 * toValue and fromValue; toList and fromList move the whole collection in and out. Parsing counts
 * the matching item tags as a capacity hint, then parses items one at a time until one fails.
 * Writing puts each item on its own line inside the list tags, and measure mirrors write exactly.
 */
package app.xml;

import java.util.ArrayList;

public abstract class TypedList<T extends Node, V> extends Node
{
    // ---- [public] ----

    @Override
    public void reset()
    {
        // Clearing discards all items, so a reset list writes as an empty tag pair.
        items.clear();
    }

    @Override
    public boolean parseAt(String buffer, Cursor c)
    {
        // Resetting first means that a missing list tag leaves the list empty.
        reset();

        Cursor spanCursor = Cursor.findSpan(c, openTag, closeTag, buffer);
        if (spanCursor == null) {
            return false;
        }

        // This item is used both to learn the item tags for counting and as the first item parsed.
        T n = createItem();
        int hint = Cursor.countMatches(spanCursor, n.openTag, n.closeTag, buffer);
        if (hint <= 0) {
            // expecting nodes, didn't get any.
            return true;
        }

        // The count is only a capacity hint; how many items are actually added depends on the
        // parse loop below.
        items.ensureCapacity(hint);

        // Unlike in GroupNode, the same spanCursor is passed to every item rather than a copy.
        boolean parsedAny = n.parseAt(buffer, spanCursor);
        if (parsedAny) {
            items.add(n);
        }

        // The loop ends at the first item whose parseAt returns false, and that item is discarded.
        while (parsedAny) {
            n = createItem();
            parsedAny = n.parseAt(buffer, spanCursor);
            if (parsedAny) {
                items.add(n);
            }
        }

        return true;
    }

    @Override
    public void write(StringBuilder buffer, Formatter fmt)
    {
        fmt.appendIndent(buffer);
        buffer.append(openTag);
        // No suppress is pushed, so when pretty printing each item starts on its own indented
        // line.
        fmt.appendNewline(buffer);

        fmt.pushIndent();
        for(T item : items) {
            item.write(buffer, fmt);
        }
        fmt.popIndent();

        fmt.appendIndent(buffer);
        buffer.append(closeTag);
        fmt.appendNewline(buffer);
    }

    @Override
    public int measure(Formatter fmt, StringBuilder scratch)
    {
        int result = 0;
        result += fmt.indentWidth();
        result += openTag.length();
        result += fmt.newlineWidth();

        fmt.pushIndent();
        {
            for(T item : items) {
                result += item.measure(fmt, scratch);
            }
        }
        fmt.popIndent();

        result += fmt.indentWidth();
        result += closeTag.length();
        result += fmt.newlineWidth();
        return result;
    }

    public T get(int idx)
    {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0..size-1.
        return items.get(idx);
    }

    public void toList(ArrayList<V> list)
    {
        // The caller's list is cleared first, then one value is appended per item, in item order.
        list.clear();
        int nValues = items.size();
        list.ensureCapacity(nValues);
        for(int i = 0 ; i < nValues ; ++i) {
            list.add(toValue(get(i)));
        }
    }

    public void fromList(ArrayList<V> list)
    {
        // Existing items are replaced by new ones from createItem; e.g. a list of 3 values yields
        // 3 fresh items.
        items.clear();
        int nValues = list.size();
        items.ensureCapacity(nValues);
        for(int i = 0 ; i < nValues ; ++i) {
            T t = createItem();
            fromValue(t, list.get(i));
            items.add(t);
        }
    }

    // ---- [protected] ----

    protected TypedList(String tag)
    {
        super(tag);
    }

    protected abstract T createItem();
    protected abstract V toValue(T node);
    protected abstract void fromValue(T node, V value);

    private final ArrayList<T> items = new ArrayList<>();
}
