/*
 * Holds the five fields of one RankedEntry as child nodes rank, nick, cost, date and mark, added
 * in that order, with -1 and false as defaults.
 */
package app.ranking;

import app.xml.BoolNode;
import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.LongNode;
import app.xml.StringNode;

public class ScoreProps extends GroupNode {

    public final IntNode rank = new IntNode("rank", -1);
    public final StringNode nick;
    public final LongNode cost;
    public final LongNode date;
    public final BoolNode mark;

    public ScoreProps(String name) {
        super(name);
        addChild(rank);
        nick = new StringNode("nick");
        addChild(nick);
        cost = new LongNode("cost", -1L);
        addChild(cost);
        date = new LongNode("date", -1L);
        addChild(date);
        mark = new BoolNode("mark", false);
        addChild(mark);
        reset();
    }

    /**
     * Dates are stored divided by 1000 and multiplied back on read, so a date of 12345 is kept as
     * 12 and returns as 12000; the last three digits never survive a round trip.
     */
    public void copyTo(RankedEntry record) {
        record.rank = rank.getValue();
        record.nick = nick.getValue();
        record.cost = cost.getValue();
        record.date = date.getValue() * 1000L;
        record.mark = mark.getValue();
    }

    public void copyFrom(RankedEntry record) {
        this.reset();
        this.rank.setValue(record.rank);
        this.nick.setValue(record.nick);
        this.cost.setValue(record.cost);
        this.date.setValue(record.date / 1000L);
        this.mark.setValue(record.mark);
    }
}
