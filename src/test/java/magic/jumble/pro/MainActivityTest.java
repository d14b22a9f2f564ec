/*
 * Robolectric tests of the main screen, run with native graphics so views really draw. start
 * launches whatever activity the manifest names as the launcher, so calling it again later in a
 * test reads the saved favorites back the way a new launch would. tab switches the pager, finds
 * the RecyclerView bound to that tab's adapter and lays it out whole, so rows can be read and
 * clicked by adapter position. After a click that changes a list, the tests call tab again to see
 * the rebuilt rows. Started activities are checked through the shadow's queue of started intents,
 * and each read takes one intent off the queue.
 */
package magic.jumble.pro;

import static magic.jumble.pro.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import ads.tutorial.AdItem;
import app.swipe.ReorderTouchCallback;
import app.tabs.App;
import app.tabs.EmbraceFragment;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.pick.PaletteActivity;
import magic.mobot.resources.TutorialOnboarding;
import magic.mobot.resources.TutorialRulesCracker;
import magic.mobot.settings.SettingsActions;
import magic.mobot.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    // As a device starts the app: the application, then the launcher activity of the manifest.
    private static MainActivity start() throws Exception {
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        // The launcher class comes from the manifest intent, so if the launcher is not a
        // MainActivity the cast below fails.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return activity;
    }

    // The tab's list, laid out whole.
    private static RecyclerView tab(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(position, false);
        idle();
        // Positions 0, 1 and 2 map to the favorites, gallery and tutorials adapters. Any other
        // position falls through to the tutorials adapter.
        RecyclerView.Adapter<?> adapter = position == 0 ? activity.embraceAdapter : position == 1 ? activity.galleryAdapter : activity.tuitionAdapter;
        RecyclerView list = null;
        for (View view : Screens.views(activity.getWindow().getDecorView())) {
            // If several views match, the last one wins. If none matches, list stays null and is
            // passed to laidOut as is.
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) {
                list = (RecyclerView) view;
            }
        }
        return Screens.laidOut(list);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Only bound holders can be found, which is why tab lays the list out whole first. A
        // position with no holder makes this line throw.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static String favorites(MainActivity activity) {
        StringBuilder text = new StringBuilder();
        for (AdItem item : activity.selection.items) {
            // Type and size are joined with no separator, so burrito_image at size 3 reads
            // burrito_image3.
            text.append(item.targetType).append(item.targetSize).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void startsOnThreeTabsWithIconsAndTitles() throws Exception {
        MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = { "Favorites", "Gallery", "Tutorials" };
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }

        // The start command: a picture of the window and its visible texts.
        View root = activity.getWindow().getDecorView();
        // The bitmap is the decor view's full laid-out size, in 32-bit ARGB.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The folder is created first because FileOutputStream does not create missing
        // directories. Only texts that are non-empty and have a visible area are printed.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (View view : Screens.views(root)) {
            if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
                System.out.println("SCREEN TEXT: " + ((TextView) view).getText());
            }
        }
    }

    @Test
    public void theFirstStartSeedsTheFavoritesAndOpensTheFirstTutorial() throws Exception {
        MainActivity activity = start();

        assertEquals("burrito_image3 cracker_image3 cracker_digit3", favorites(activity));
        // The first start also starts the onboarding tutorial, and that intent is the first one on
        // the shadow's queue.
        assertEquals(TutorialOnboarding.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoritesAreReorderedRemovedPlayedAndCleared() throws Exception {
        MainActivity activity = start();
        RecyclerView list = tab(activity, 0);
        assertEquals("Burrito of pictures", text(list, 0, R.id.embrace_text_type));
        // Takes the onboarding intent off the queue, so later reads see only intents from this
        // test.
        shadowOf(activity).getNextStartedActivity();

        // Calling onMove directly swaps rows 0 and 1 as a drag would. The new start then reads the
        // saved order back.
        new ReorderTouchCallback(activity.embraceAdapter).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("the order is saved", "cracker_image3 burrito_image3 cracker_digit3", favorites(start()));

        list = tab(activity, 0);
        // The list is fetched again so its holders match the reordered data. The star on row 2
        // removes cracker_digit3, and the removal is saved too.
        row(list, 2, R.id.embrace_icon_star).performClick();
        assertEquals("cracker_image3 burrito_image3", favorites(activity));
        assertEquals("cracker_image3 burrito_image3", favorites(start()));

        // Row 1 now holds burrito_image3, so the game starts with the type and size in two
        // separate extras.
        row(list, 1, R.id.embrace_card_view).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityGlesActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("burrito_image", play.getStringExtra("ENTITY_TYPE"));
        assertEquals(3, play.getIntExtra("ENTITY_SIZE", 0));

        Fragment favoritesTab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EmbraceFragment) {
                favoritesTab = fragment;
            }
        }
        // The fragment's menu handler is called directly with a fake item, which opens the
        // confirmation dialog.
        favoritesTab.onOptionsItemSelected(new RoboMenuItem(R.id.clear_favorites));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("no keeps them", "cracker_image3 burrito_image3", favorites(activity));
        favoritesTab.onOptionsItemSelected(new RoboMenuItem(R.id.clear_favorites));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", favorites(activity));
        // The tab is fetched again, and its rebuilt adapter is empty as well.
        assertEquals(0, tab(activity, 0).getAdapter().getItemCount());
        assertEquals("a cleared list stays empty at the next start", "", favorites(start()));

        // restoreFavorites brings back the three seeded favorites in their first order.
        SettingsActions.restoreFavorites(activity);
        assertEquals("burrito_image3 cracker_image3 cracker_digit3", favorites(start()));
    }

    @Test
    public void theGalleryOpensAKindWithItsSizesAndPalette() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        RecyclerView list = tab(activity, 1);
        int closed = list.getAdapter().getItemCount();
        // 17 rows: nine kinds, with an ad row between each neighbouring pair. Row 1 is such an ad
        // row, with view type 6.
        assertEquals("nine kinds and a native ad between each two", 9 + 8, closed);
        assertEquals("Cracker of movies", text(list, 0, R.id.gallery_text_type));
        assertEquals(6, list.getAdapter().getItemViewType(1));

        // Tapping row 2, Cracker of pictures, expands it in place. Six sizes take rows 3 to 8,
        // starting at 3×3, and the palette row follows on row 9: seven rows in all.
        row(list, 2, R.id.gallery_card_view).performClick();
        list = tab(activity, 1);
        assertEquals("Cracker of pictures", text(list, 2, R.id.gallery_text_type));
        assertEquals("3\u00d73", text(list, 3, R.id.gallery_text_size));
        assertEquals("six sizes and the palette", closed + 7, list.getAdapter().getItemCount());

        // Row 4 is the 4×4 size. Its star adds cracker_image4 to the end of the favorites, and a
        // second tap on the rebuilt row removes it.
        row(list, 4, R.id.gallery_icon_star).performClick();
        assertTrue(favorites(activity).endsWith("cracker_image4"));
        list = tab(activity, 1);
        row(list, 4, R.id.gallery_icon_star).performClick();
        assertFalse(favorites(activity).contains("cracker_image4"));

        list = tab(activity, 1);
        row(list, 4, R.id.gallery_card_view).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityGlesActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("ENTITY_SIZE", 0));

        // Row 9 is the palette row, and it opens the palette for the kind rather than a game.
        row(list, 9, R.id.gallery_card_view).performClick();
        Intent palette = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaletteActivity.class.getName(), palette.getComponent().getClassName());
        assertEquals("cracker_image", palette.getStringExtra("PALETTE_GENUS"));

        row(list, 2, R.id.gallery_card_view).performClick();
        assertEquals("a second tap closes it", closed, tab(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void theGalleryHasNoNativeAdsWhenAdFree() throws Exception {
        // Set before start, so the gallery is built without its eight ad rows.
        App.getInstance().getAdSettings().setAdsFree(true);

        assertEquals(9, tab(start(), 1).getAdapter().getItemCount());
    }

    @Test
    public void theTutorialsTabShowsDoneOnesApartAndStartsThem() throws Exception {
        App.getInstance().getTuitionManager().markDoneAndSave(App.getInstance(), TutorialOnboarding.class);
        MainActivity activity = start();
        // Any intent queued by start is taken off here, so the later read sees only the tutorial
        // click.
        shadowOf(activity).getNextStartedActivity();
        RecyclerView list = tab(activity, 2);

        assertEquals(8, list.getAdapter().getItemCount());
        int done = ((CardView) row(list, 0, R.id.tuition_card_view)).getCardBackgroundColor().getDefaultColor();
        int pending = ((CardView) row(list, 1, R.id.tuition_card_view)).getCardBackgroundColor().getDefaultColor();
        // Row 0 is the finished onboarding tutorial, and row 1 is one still pending. The two are
        // told apart only by card colour.
        assertTrue(done != pending);
        assertEquals("Rules of the cracker", text(list, 4, R.id.tuition_text_name));

        row(list, 4, R.id.tuition_card_view).performClick();
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialRulesCracker.class.getName(), tutorial.getComponent().getClassName());
        // A tutorial started from this tab carries the tutorial_is_show_ad extra set to true.
        assertTrue(tutorial.getBooleanExtra("tutorial_is_show_ad", false));
    }

    @Test
    public void theMenuOpensTheSettings() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.settings));

        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null here shows the settings item started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
