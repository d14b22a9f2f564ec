/*
 * Abstract base that holds four parallel lists (key, pose, group and holder) with one entry per
 * add call; index i in each list belongs to the same entry. size() reports any difference in the
 * four lengths.
 */
package app.model;

import app.util.ErrorReporter;
import geometry.Matrix34;

import java.util.ArrayList;

public abstract class ProbeList {
    private final ArrayList<String> keys;
    private final ArrayList<Matrix34> poses;
    private final ArrayList<ProbeGroup> groups;
    private final ArrayList<Holder> states;

    protected ProbeList() {
        this.keys = new ArrayList<String>();
        this.poses = new ArrayList<Matrix34>();
        this.groups = new ArrayList<ProbeGroup>();
        this.states = new ArrayList<Holder>();
    }

    /**
     * Only a null key is checked and reported; null poses, groups or holders are stored without a
     * check.
     */
    public void add(final String s, final Matrix34 matrix34, final ProbeGroup probeGroup, final Holder state) {
        if (s == null) {
            ErrorReporter.fail();
        }
        this.keys.add(s);
        this.poses.add(matrix34);
        this.groups.add(probeGroup);
        this.states.add(state);
    }

    /**
     * These getters return the live lists, so adding or removing through them changes one length
     * only, and size() would then report it.
     */
    public ArrayList<ProbeGroup> getGroups() {
        return this.groups;
    }

    public ArrayList<String> getKeys() {
        return this.keys;
    }

    public ArrayList<Matrix34> getPoses() {
        return this.poses;
    }

    /**
     * Raises capacity in all four lists together before a known number of adds; it does not change
     * size().
     */
    protected void reserve(final int capacity) {
        this.keys.ensureCapacity(capacity);
        this.poses.ensureCapacity(capacity);
        this.groups.ensureCapacity(capacity);
        this.states.ensureCapacity(capacity);
    }

    public int size() {
        final int size = this.keys.size();
        if (this.poses.size() != size) {
            ErrorReporter.fail();
        }
        if (this.groups.size() != size) {
            ErrorReporter.fail();
        }
        if (this.states.size() != size) {
            ErrorReporter.fail();
        }
        return size;
    }
}
