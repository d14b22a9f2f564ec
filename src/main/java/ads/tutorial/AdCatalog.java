/*
 * Builds and searches an in-memory catalog of ad items. loadAll makes one AdGroup per default
 * scene name and fills it with one DetailedAdItem per index from that name's IndexView, taking
 * labels, size text and icon resources from a PuzzleType made for the same name and size. findItem
 * then returns those same item objects, whose selected flag the selection code toggles, so loadAll
 * must run before any lookup.
 */
package ads.tutorial;

import android.content.Context;
import android.content.res.Resources;

import app.element.IndexView;
import app.util.ErrorReporter;
import app.puzzle2.PuzzleFactory;
import app.puzzle2.PuzzleType;
import app.tabs.App;
import app.puzzle.SceneFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ad items in all of the available games, with details needed to display in a tabbed view.
 */
public class AdCatalog {

    public final ArrayList<AdGroup> groups;

    public AdCatalog() {

        groups = new ArrayList<>();
    }

    /**
     * Scans every group and item linearly, comparing type names ignoring case and sizes exactly,
     * so a lookup for ("Foo", 3) finds an item stored as ("foo", 3); returns null when nothing
     * matches.
     */
    public DetailedAdItem findItem(String targetType, int targetSize) {

        for (AdGroup group : groups) {

            if (!group.targetType.equalsIgnoreCase(targetType)) {
                continue;
            }

            for (DetailedAdItem item : group.getItems()) {

                if (!item.targetType.equalsIgnoreCase(targetType) || item.targetSize != targetSize) {
                    continue;
                }

                return item;
            }
        }

        return null;
    }

    public void loadAll(Context context) {

        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // groups, and every earlier item object, with its selected flag, is dropped.
        this.groups.clear();

        Resources res = context.getResources();

        // Build a list of sizes needed for all possible names.

        HashMap<String, IndexView> indexViews = App.getInstance().getIndexViews();

        for (String targetType : SceneFactory.getDefaultNames()) {

            AdGroup group = new AdGroup(targetType);
            // The group's PuzzleType uses the size the group was built with, which AdGroup passes
            // as -1.
            PuzzleType type = PuzzleFactory.createWithSize(group.targetType, group.targetSize);
            group.label = type.getLabel(res);
            group.order = type.getIconRes(true);
            group.size = type.getIconRes(false);

            if (!indexViews.containsKey(targetType)) {
                ErrorReporter.fail();
            }
            // One item per index reported by the IndexView, so an empty index list gives a group
            // with no items.
            for (Integer targetSize : indexViews.get(targetType).getIndices()) {
                DetailedAdItem item = new DetailedAdItem(targetType, targetSize);
                type = PuzzleFactory.createWithSize(item.targetType, item.targetSize);
                item.title = type.getLabel(res);
                item.subtitle = type.getSizeText();
                item.position = type.getIconRes(true);
                item.rank = type.getIconRes(false);
                group.getItems().add(item);
            }

            this.groups.add(group);
        }
    }
}
