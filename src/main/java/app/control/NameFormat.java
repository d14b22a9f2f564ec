/*
 * Builds indexed names: formatIndexed("wall", 7) returns "wall_07".
 */
package app.control;

import java.util.Locale;

public class NameFormat {
    
    public static String formatIndexed(String name, int index) {
        return String.format(Locale.US, "%s_%02d", name, index);
    }
}
