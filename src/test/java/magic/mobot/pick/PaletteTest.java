/*
 * Robolectric tests of the palette screen and its pickers. palette opens PaletteActivity for a
 * genus with the random_themes preference set, and rows are found by their major label after the
 * list is fully laid out. pick taps a row's card and launches whichever picker activity it asked
 * for, with that intent. Choices are checked by the picker's result code, by the row's restore
 * icon after refreshAdapter, and by reloaded, which empties App's private graphs map by reflection
 * so getGraph has to read the palette from its files again.
 */
package magic.mobot.pick;

import static magic.jumble.pro.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.control.Graph;
import app.control.Table;
import app.tabs.App;
import geometry.Color2;
import geometry.ColorUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import magic.jumble.pro.R;
import magic.jumble.pro.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {

    private static <T extends View> T find(Activity activity, Class<T> type) {
        return Screens.find(activity.getWindow().getDecorView(), type);
    }

    private static RecyclerView list(Activity activity) {
        // idle first so pending adapter work has run, then a full layout, so every position has a
        // holder and findViewHolderForAdapterPosition doesn't return null.
        idle();
        return Screens.laidOut(find(activity, RecyclerView.class));
    }

    /**
     * Returns null when no row has the label, and callers chain straight on the result.
     */
    private static View row(Activity activity, String label) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Compares the whole text, so one label never matches another that merely begins with
            // it.
            if (((TextView) row.findViewById(R.id.palette_text_major)).getText().toString().equals(label)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> labels(Activity activity) {
        RecyclerView list = list(activity);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.palette_text_major)).getText().toString());
        }
        return labels;
    }

    private static PaletteActivity palette(String genus, boolean randomThemes) {
        // Committed before the activity is built so the screen reads the value when it is created.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putBoolean("random_themes", randomThemes).commit();
        Intent intent = new Intent(App.getInstance(), PaletteActivity.class);
        intent.putExtra("PALETTE_GENUS", genus);
        return Robolectric.buildActivity(PaletteActivity.class, intent).setup().get();
    }

    // Opens the picker that a row's tap asks for.
    private static <T extends Activity> T pick(PaletteActivity palette, String label, Class<T> picker) {
        // The card's click only asks for the picker. The shadow records the intent, which is
        // checked for the picker's class and then used to build it, so its extras reach the
        // picker.
        row(palette, label).findViewById(R.id.palette_card_view).performClick();
        Intent intent = shadowOf(palette).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    private static boolean restorable(PaletteActivity palette, String label) {
        // Rebinds the rows so the restore icon reflects whatever was stored since they were last
        // bound.
        palette.refreshAdapter();
        return row(palette, label).findViewById(R.id.palette_icon_restore).getVisibility() == View.VISIBLE;
    }

    // As if the app started again: the palettes are read from their files.
    private static Graph reloaded(String genus) throws Exception {
        // graphs is a private field; clearing it drops every cached palette, not only this genus.
        java.lang.reflect.Field cache = App.class.getDeclaredField("graphs");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(App.getInstance())).clear();
        return App.getInstance().getGraph(genus);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Goes through dispatchTouchEvent, so the view's own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void thePaletteListsTheKindsEntriesWithTheirValues() {
        PaletteActivity activity = palette("cracker_image", false);

        // Labels in list order, with the genus's display name as the title; nothing changed yet,
        // so no row offers a restore.
        assertEquals("[Front, Sides of the tiles, Background, Counters]", labels(activity).toString());
        assertEquals("Cracker of pictures", ((TextView) activity.findViewById(R.id.palette_text_title)).getText().toString());
        assertFalse(restorable(activity, "Background"));
        assertFalse(restorable(activity, "Front"));

        // With random_themes on, the Front entry for the picture is left out.
        assertEquals("random pictures hide the picture entries", "[Sides of the tiles, Background, Counters]", labels(palette("cracker_image", true)).toString());
    }

    @Test
    public void theAssetTableJoinsLabelsByName() {
        Table table = App.getInstance().getAssetTable("lasagna_digit");
        for (Table.Entry entry : table.entries) {
            // start is positive for every entry, so each has a label; index 7 is then checked in
            // full, including end as -1.
            assertTrue(entry.name, entry.start > 0);
        }
        Table.Entry rearText = table.entries.get(7);
        assertEquals("ZnText", rearText.name);
        assertEquals(R.string.palette_side_rear_text, rearText.start);
        assertEquals(-1, rearText.end);
    }

    @Test
    public void aPickedColorIsStoredAndLastsAndTheGameUsesIt() throws Exception {
        PaletteActivity palette = palette("cracker_digit", true);
        PickColorActivity picker = pick(palette, "Front", PickColorActivity.class);
        ColorPickerView view = find(picker, ColorPickerView.class);
        // The picker is measured, laid out and drawn at 480 by 600 so that touch points fall on a
        // drawn surface.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 600);
        view.draw(new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)));
        Color2 before = new Color2();
        view.readColor(before);

        // (360, 300) lies right of the centre x of 240 at mid height; the touch must change the
        // colour.
        touch(view, MotionEvent.ACTION_DOWN, 360, 300);
        touch(view, MotionEvent.ACTION_UP, 360, 300);
        Color2 picked = new Color2();
        view.readColor(picked);
        assertNotEquals(ColorUtil.toArgb(before), ColorUtil.toArgb(picked));
        // Undo goes back to the colour read when the picker opened.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.undo));
        view.readColor(picked);
        assertEquals("undo goes back to the stored color", ColorUtil.toArgb(before), ColorUtil.toArgb(picked));

        // The same touch again, kept this time: the picked colour is read before accepting.
        touch(view, MotionEvent.ACTION_DOWN, 360, 300);
        touch(view, MotionEvent.ACTION_UP, 360, 300);
        view.readColor(picked);
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.palette_accept));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(restorable(palette, "Front"));

        Color2 stored = new Color2();
        // The Front row's colour is stored under Zp and read back from the files after the reload.
        reloaded("cracker_digit").colors.getInto("Zp", stored);
        assertEquals("it lasts", ColorUtil.toArgb(picked), ColorUtil.toArgb(stored));
        // A fresh scene graph for cracker_digit 3 merges the app's palette over its own, and the
        // picked colour must win.
        Graph game = app.puzzle.SceneFactory.findSceneInfo(new app.control.RouteOptions("cracker_digit", 3)).getGraph();
        game.mergeFrom(App.getInstance().getGraph("cracker_digit"));
        game.colors.getInto("Zp", stored);
        assertEquals("the game screen's merge takes it", ColorUtil.toArgb(picked), ColorUtil.toArgb(stored));
    }

    @Test
    public void backOnTheColorPickerAsksToDiscard() {
        PickColorActivity picker = pick(palette("cracker_digit", true), "Background", PickColorActivity.class);

        // Back only opens a confirm dialog; its positive button discards the change and finishes
        // with RESULT_CANCELED.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void aPictureAndAPaintArePickedFromTheirGrids() throws Exception {
        PaletteActivity palette = palette("cracker_image", false);
        PickImageActivity images = pick(palette, "Front", PickImageActivity.class);
        // scrollPosition is the adapter index of the current picture, theme_bottles_a, and that
        // holder shows its radio box.
        assertEquals("the current picture is marked", images.adapter.items.indexOf("theme_bottles_a"), images.scrollPosition);
        RecyclerView grid = list(images);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(images.scrollPosition).itemView.findViewById(R.id.pick_image_radio_box).getVisibility());
        // Clicking item 5 chooses it at once: the result is OK, and after the reload the Zp choice
        // is item 5's name.
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.pick_image_card_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        assertEquals(images.adapter.items.get(5), reloaded("cracker_image").themes.choiceSets.get("Zp").getValue());

        PickPaintActivity paints = pick(palette, "Sides of the tiles", PickPaintActivity.class);
        // The first paint in the grid is stored under side as hidden_facet_blue.
        list(paints).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pick_image_card_view).performClick();
        assertEquals("hidden_facet_blue", reloaded("cracker_image").paints.choiceSets.get("side").getValue());
        assertTrue(restorable(palette, "Sides of the tiles"));

        PickImageActivity unchanged = pick(palette, "Front", PickImageActivity.class);
        // Leaving without a choice gives RESULT_CANCELED.
        unchanged.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
    }

    @Test
    public void aRestoredEntryAsksFirstAndThenReadsAsUnchanged() throws Exception {
        PaletteActivity palette = palette("cracker_image", false);
        // selectImage(3) chooses directly, with no click, and the row then offers a restore.
        pick(palette, "Front", PickImageActivity.class).selectImage(3);
        assertTrue(restorable(palette, "Front"));

        row(palette, "Front").findViewById(R.id.palette_icon_restore).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps the change and the icon stays; the positive answer below
        // restores it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(restorable(palette, "Front"));
        row(palette, "Front").findViewById(R.id.palette_icon_restore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(restorable(palette, "Front"));
        Graph graph = reloaded("cracker_image");
        // After the restore the choice set has no current pick, and its value is theme_bottles_a
        // again, the picture marked current before any change.
        assertFalse(graph.themes.choiceSets.get("Zp").hasCurrent());
        assertEquals("theme_bottles_a", graph.themes.choiceSets.get("Zp").getValue());
    }
}
