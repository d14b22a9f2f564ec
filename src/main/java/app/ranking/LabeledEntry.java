/*
 * Carries one league result for upload; value and stamp stay -1 until LeaderboardUtil finds enough
 * records to fill them.
 */
package app.ranking;

import java.util.Locale;

public class LabeledEntry {

    // Public Properties
    public String label = "";
    public long value = -1;
    public long stamp = -1;

    @Override
    public String toString() {
        return String.format(Locale.US, "Label = %s " +
                "Value = %d " +
                "Stamp = %d", label, value, stamp);
    }
}
