/*
 * Groups six RankedEntry lists: best times and best moves over 1, 3 and 5 results, each created
 * once and never replaced.
 */
package app.ranking;

public class BestSummary {

    // Public Properties
    public final EntryList timeBest1 = new EntryList();
    public final EntryList timeBest3 = new EntryList();
    public final EntryList timeBest5 = new EntryList();
    public final EntryList moveBest1 = new EntryList();
    public final EntryList moveBest3 = new EntryList();
    public final EntryList moveBest5 = new EntryList();
}
