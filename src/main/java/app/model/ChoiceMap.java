/*
 * Registry of ChoiceSet objects, one per key. Adding a key twice, or passing a null default or
 * null values, is reported through ErrorReporter.fail. resetAll clears each set's current pick, so
 * getValue falls back to defaults.
 */
package app.model;

import app.util.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

public class ChoiceMap
{
    public final HashMap<String, ChoiceSet> choiceSets;

    public ChoiceMap() {
        this.choiceSets = new HashMap<String, ChoiceSet>();
    }

    public void addChoiceSet(final String key, final String defaultValue, final String[] values) {
        if (this.choiceSets.containsKey(key)) {
            ErrorReporter.fail();
        }
        if (defaultValue == null) {
            ErrorReporter.fail();
        }
        if (values == null) {
            ErrorReporter.fail();
        }
        this.choiceSets.put(key, new ChoiceSet(defaultValue, values));
    }

    public void resetAll() {
        for (final Map.Entry<String, ChoiceSet> entry : this.choiceSets.entrySet()) {
            entry.getValue().clearCurrent();
        }
    }

    /**
     * Puts the same ChoiceSet instances rather than copies, so both maps share them and a
     * setCurrent made through one is seen by the other.
     */
    public void copyFrom(final ChoiceMap choiceMap) {
        this.choiceSets.clear();
        for (final Map.Entry<String, ChoiceSet> entry : choiceMap.choiceSets.entrySet()) {
            this.choiceSets.put(entry.getKey(), entry.getValue());
        }
    }
}
