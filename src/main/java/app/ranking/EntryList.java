/*
 * Wraps a single public, mutable list of RankedEntry values.
 */
package app.ranking;

import java.util.ArrayList;

public class EntryList {

    // Public Properties
    public final ArrayList<RankedEntry> entries = new ArrayList<>();
}
