/*
 * Keeps a string value per setting key in stringValues, next to a Token per key in objectValues.
 * saveTo and loadFrom copy the string values to and from a ThemeList as key/tag pairs, and each
 * one replaces the target's contents. randomizeValues then walks the objectValues keys and fills
 * any key whose stored value is missing, empty or no longer a valid choice, so that afterwards
 * both maps should have the same key set.
 */
package app.control;

import app.prefs.ThemeList;
import app.prefs.TagValue;
import app.util.ErrorReporter;
import atlas.model.Token;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

public abstract class ConfigStore {
    /**
     * Should hold exactly the objectValues keys once randomizeValues has run; loadFrom can bring
     * in other keys, and the size check at the end of randomizeValues reports them.
     */
    protected final HashMap<String, String> stringValues;
    protected final HashMap<String, Token> objectValues;

    protected ConfigStore() {
        this.stringValues = new HashMap<String, String>();
        this.objectValues = new HashMap<String, Token>();
    }

    /**
     * Returns the live map rather than a copy, so callers that add keys here change which keys
     * randomizeValues fills.
     */
    public HashMap<String, Token> getObjectValues() {
        return this.objectValues;
    }

    public HashMap<String, String> getStringValues() {
        return this.stringValues;
    }

    public void saveTo(final ThemeList themeList) {
        // Cleared first so the list holds only this store's pairs; their order follows HashMap
        // iteration, which is unspecified.
        themeList.themes.clear();
        for (final Map.Entry<String, String> entry : this.stringValues.entrySet()) {
            final TagValue tagValue = new TagValue();
            tagValue.key = entry.getKey();
            tagValue.tag = entry.getValue();
            themeList.themes.add(tagValue);
        }
    }

    public void clearValues() {
        this.stringValues.clear();
    }

    public void loadFrom(final ThemeList themeList) {
        this.stringValues.clear();
        for (final TagValue tagValue : themeList.themes) {
            // A key that appears twice in the list is reported through ErrorReporter.fail.
            if (this.stringValues.containsKey(tagValue.key)) {
                ErrorReporter.fail();
            }
            this.stringValues.put(tagValue.key, tagValue.tag);
        }
    }

    /**
     * Keeps a stored value that is non-empty and still a valid choice (case-insensitive). Other
     * keys get a random value, distinct across keys in this call, or the choice set's
     * current/default. Every objectValues key needs a choice set in graph.themes.
     */
    public void randomizeValues(final Graph graph, final boolean randomize, final Random random) {
        final HashMap<String, Token> objectValues = this.getObjectValues();
        // Collects only the values drawn during this call, and pickRandom avoids them; values kept
        // from before are not added, so a drawn value may still equal a kept one.
        final HashSet<String> set = new HashSet<String>();
        for (final Map.Entry<String, Token> entry : objectValues.entrySet()) {
            final String key = entry.getKey();
            if (this.stringValues.containsKey(key)) {
                final String current = this.stringValues.get(key);
                if (current != null && !current.isEmpty() && graph.themes.choiceSets.get(key).isChoice(current)) {
                    continue;
                }
            }
            String value;
            if (randomize) {
                value = graph.themes.choiceSets.get(key).pickRandom(random, set);
                if (set.contains(value)) {
                    ErrorReporter.fail();
                }
                set.add(value);
            }
            else {
                value = graph.themes.choiceSets.get(key).getValue();
            }
            if (value == null) {
                ErrorReporter.fail();
            }
            this.stringValues.put(key, value);
        }
        // By this point every objectValues key has a value, so a size difference means
        // stringValues also holds keys that objectValues lacks.
        if (this.stringValues.size() != this.objectValues.size()) {
            ErrorReporter.fail();
        }
    }
}
