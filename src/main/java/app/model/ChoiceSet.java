/*
 * Holds an ordered list of allowed strings, plus a current pick and a default that are both
 * checked against the list without regard to case. getValue prefers the current pick, then the
 * default, and pickRandom draws values that are not in a given exclusion set.
 */
package app.model;

import app.util.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public class ChoiceSet
{
    private final ArrayList<String> choices;
    private String current;
    private String defaultValue;

    public ChoiceSet(final String defaultValue, final String[] values) {
        this.choices = new ArrayList<String>();
        Collections.addAll(this.choices, values);
        this.current = "";
        if (!this.isChoice(defaultValue)) {
            ErrorReporter.fail();
        }
        this.defaultValue = defaultValue;
    }

    public ArrayList<String> getChoices() {
        return this.choices;
    }

    /**
     * Falls back to the default when current does not match any choice; it returns null only if
     * the default also fails to match.
     */
    public String getValue() {
        if (this.isChoice(this.current)) {
            return this.current;
        }
        if (this.isChoice(this.defaultValue)) {
            return this.defaultValue;
        }
        return null;
    }

    /**
     * Checks first that at least one choice lies outside set, then draws by rejection until one
     * does. Example: for choices [a, b, c] and set {a, b}, each draw hits c with chance 1/3, about
     * three draws on average. Membership in set is exact and case-sensitive, unlike isChoice.
     */
    public String pickRandom(final Random random, final HashSet<String> set) {
        boolean hasFree = false;
        for (final String key : this.choices) {
            if (!set.contains(key)) {
                hasFree = true;
            }
        }
        if (!hasFree) {
            ErrorReporter.fail();
        }
        final int size = this.choices.size();
        String choice;
        do {
            final int nextInt = random.nextInt(size);
            choice = this.choices.get(nextInt);
        } while (set.contains(choice));
        return choice;
    }

    public boolean hasCurrent() {
        return !this.current.isEmpty();
    }

    /**
     * Linear scan using equalsIgnoreCase. str must be non-null, because the method is called on
     * it.
     */
    public boolean isChoice(final String str) {
        final Iterator<String> iterator = this.choices.iterator();
        while (iterator.hasNext()) {
            if (str.equalsIgnoreCase(iterator.next())) {
                return true;
            }
        }
        return false;
    }

    public void clearCurrent() {
        this.current = "";
    }

    /**
     * Stores the argument in the caller's spelling rather than the list's, and getValue returns it
     * that way.
     */
    public void setCurrent(final String current) {
        if (!this.isChoice(current)) {
            ErrorReporter.fail();
        }
        this.current = current;
    }
}
