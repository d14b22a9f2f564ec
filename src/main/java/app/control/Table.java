/*
 * Base type for a list of named entries. Each entry keeps a name and an index fixed at creation,
 * plus mutable start and end values that begin at -1. isZero, isOne and isTwo test an int against
 * those constants.
 */
package app.control;

import java.util.ArrayList;

/**
 * Base class holding a list of named, indexed entries.
 */
public abstract class Table {
    protected Table() {
    }

    public static class Entry {
        public final String name;
        public final int index;
        public int end;
        public int start;

        public Entry(String name, int index) {
            this.name = name;
            this.index = index;
            start = -1;
            end = -1;
        }
    }
    public static boolean isOne(int i) {
        return 1 == i;
    }
    public static boolean isTwo(int i) {
        return 2 == i;
    }
    public static boolean isZero(int i) {
        return i == 0;
    }

    public final ArrayList<Entry> entries = new ArrayList<>();
}
