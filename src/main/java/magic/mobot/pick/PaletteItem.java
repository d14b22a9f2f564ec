/*
 * Pairs a genus with a table entry's name and index, stored as asset and kind; label and detail
 * stay settable.
 */
package magic.mobot.pick;

import app.control.Table;

public class PaletteItem {
    public final String genus;
    public final String asset;
    public final int kind;
    public String label;
    public String detail;

    public PaletteItem(String genus, Table.Entry entry) {
        this.genus = genus;
        this.asset = entry.name;
        this.kind = entry.index;
    }
}
