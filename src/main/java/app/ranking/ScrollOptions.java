/*
 * Keeps six ScorePropertyAdapter lists as child nodes, for best times and best moves over 1, 3 and
 * 5 results, and converts them into a BestSummary.
 */
package app.ranking;

import app.xml.GroupNode;

public class ScrollOptions extends GroupNode {

    public final ScorePropertyAdapter time1Scroll = new ScorePropertyAdapter("scrollTime1");
    public final ScorePropertyAdapter time3Scroll;
    public final ScorePropertyAdapter time5Scroll;
    public final ScorePropertyAdapter move1Scroll;
    public final ScorePropertyAdapter move3Scroll;
    public final ScorePropertyAdapter move5Scroll;

    /**
     * Children are added in the order time 1, 3, 5 and then move 1, 3, 5, and reset runs only
     * after all six are attached.
     */
    public ScrollOptions(String name) {
        super(name);
        addChild(time1Scroll);
        time3Scroll = new ScorePropertyAdapter("scrollTime3");
        addChild(time3Scroll);
        time5Scroll = new ScorePropertyAdapter("scrollTime5");
        addChild(time5Scroll);
        move1Scroll = new ScorePropertyAdapter("scrollMove1");
        addChild(move1Scroll);
        move3Scroll = new ScorePropertyAdapter("scrollMove3");
        addChild(move3Scroll);
        move5Scroll = new ScorePropertyAdapter("scrollMove5");
        addChild(move5Scroll);
        reset();
    }

    /**
     * Each adapter's items go into the same-numbered EntryList of a new BestSummary, time scrolls
     * into timeBest lists and move scrolls into moveBest lists, ready for BestBuilder.fillTable.
     */
    public BestSummary toSummary() {
        BestSummary result = new BestSummary();
        time1Scroll.toList(result.timeBest1.entries);
        time3Scroll.toList(result.timeBest3.entries);
        time5Scroll.toList(result.timeBest5.entries);
        move1Scroll.toList(result.moveBest1.entries);
        move3Scroll.toList(result.moveBest3.entries);
        move5Scroll.toList(result.moveBest5.entries);
        return result;
    }
}
