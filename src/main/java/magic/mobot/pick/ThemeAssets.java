/*
 * Builds asset paths from fixed folder names and extensions, looks names up case-insensitively,
 * and clears cached genus data through App.
 */
package magic.mobot.pick;

import java.util.ArrayList;

import app.util.ErrorReporter;
import app.tabs.App;
import app.puzzle.SceneFactory;

public class ThemeAssets {

    public static String themeIconPath(String asset) {
        return themeIconDir() + "/" + asset + ".jpg";
    }

    public static String themeMainPath(String asset) {
        return themeMainDir() + "/" + asset + ".jpg";
    }

    public static String paintIconPath(String asset) {
        return paintIconDir() + "/" + asset + ".png";
    }

    /**
     * Returns the first case-insensitive match. A null name or no match both yield 0, the same
     * result as a match at index 0. An empty list is reported through ErrorReporter.fail.
     */
    public static int indexOfIgnoreCase(String name, ArrayList<String> names) {
        int count = names.size();
        if (count <= 0) {
            ErrorReporter.fail();
        }
        if (name == null) return 0;
        for (int index = 0; index < count; index++) {
            if (name.equalsIgnoreCase(names.get(index))) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Clears App's store for the genus first, then calls clearAll on the graph that getGraph
     * returns afterwards.
     */
    public static void clearCache(String genus) {
        App.getInstance().clear(genus);
        App.getInstance().getGraph(genus).clearAll();
    }

    public static void clearAll() {
        // Applies clearCache to every name that SceneFactory lists.
        for (String name : SceneFactory.getNames()) {
            clearCache(name);
        }
    }

    public static String themeIconDir() {
        return "theme_icon";
    }

    public static String themeMainDir() {
        return "theme_main";
    }

    public static String paintIconDir() {
        return "paint_icon";
    }
}
