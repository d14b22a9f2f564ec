/*
 * Robolectric tests for the settings screen. The header list opens each preference page, wide
 * screens keep the headers beside the page, and the general, privacy and restore pages act on
 * taps. Each test gets its own activity from the field initializer and drives preferences through
 * helpers that call click listeners, answer the latest dialog and take started intents. Consent
 * state is the static ConsentInformation.status, which tests set and the @After puts back.
 */
package magic.mobot.settings;

import static magic.jumble.pro.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import ads.tutorial.TuitionEntry;
import app.ranking.ScoreRecord;
import app.ranking.ScoreTask;
import app.scores.TargetKey;
import app.tabs.App;
import com.google.android.ump.ConsentInformation;
import geometry.Color2;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import magic.jumble.pro.R;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.gles.GameView;
import magic.mobot.resources.TutorialOnboarding;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    /**
     * JUnit makes a new test instance per test, so each test starts with its own activity built
     * through create, start and resume.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @After
    public void consentNotRequired() {
        // The status is static and the privacy test sets it to 2; putting back 1 keeps later tests
        // from inheriting the value under which the privacy page shows its consent item.
        ConsentInformation.status = 1;
    }

    /**
     * The left frame holds the current page on a narrow screen but stays on the headers on a wide
     * one, where pages open in the right frame.
     */
    private PreferenceFragmentCompat page() {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame_left);
    }

    private void click(String key) {
        Preference preference = page().findPreference(key);
        // The listener is called directly rather than through a click, so a preference without a
        // click listener throws here; idle then runs the transaction or dialog it posted.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    private void open(String header) {
        click(header);
        // A second idle runs anything the first pass queued, so page() sees the opened page.
        idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHeadersOpenEachPageAndBackReturns() {
        // Headers and their expected page classes pair up by index; each is opened from the header
        // list, and back must return to it.
        String[] headers = { "pref_header_flavour", "pref_header_general", "pref_header_privacy", "pref_header_restore" };
        Class<?>[] pages = { FlavourPrefsFragment.class, GeneralPrefsFragment.class, PrivacyFragment.class, RestoreFragment.class };
        for (int i = 0; i < headers.length; i++) {
            assertTrue(page() instanceof HeadersFragment);
            open(headers[i]);
            assertEquals(pages[i], page().getClass());
            activity.onBackPressed();
            idle();
        }
        assertTrue(page() instanceof HeadersFragment);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aWideScreenShowsTheHeadersBesideThePageThatATapOpens() {
        TextView title = activity.findViewById(R.id.settings_frame_title);
        assertTrue(page() instanceof HeadersFragment);
        // On sw600dp the flavour page is already open on the right before any tap, and the title
        // shows its summary string.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame_right) instanceof FlavourPrefsFragment);
        assertEquals(activity.getString(R.string.pref_flavour_summary), title.getText().toString());

        open("pref_header_general");
        assertTrue(page() instanceof HeadersFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_frame_right) instanceof GeneralPrefsFragment);
        // After a tap the headers stay on the left and the title becomes that header's title.
        assertEquals(page().findPreference("pref_header_general").getTitle().toString(), title.getText().toString());
    }

    @Test
    public void theGameSettingsShowTheirValuesAndTheGameReadsThem() throws Exception {
        open("pref_header_flavour");
        assertEquals("Normal", page().findPreference("animate_speed_list").getSummary().toString());
        Preference speed = page().findPreference("animate_speed_list");
        speed.getOnPreferenceChangeListener().onPreferenceChange(speed, "4");
        assertEquals("Fastest", speed.getSummary().toString());

        CheckBoxPreference twin = page().findPreference("navigate_twin");
        assertFalse(twin.isChecked());
        twin.performClick();
        assertTrue(preferences.getBoolean("navigate_twin", false));

        Intent intent = new Intent(activity, EntityGlesActivity.class);
        TargetKey.toIntent(intent, new TargetKey("burrito_digit", 3));
        EntityGlesActivity game = Robolectric.buildActivity(EntityGlesActivity.class, intent).setup().get();
        CountDownLatch built = new CountDownLatch(1);
        // The test waits up to 30 seconds for a countdown queued on the app's background single
        // thread, then idles, before reading the game view; navigation mode 4 is expected once
        // navigate_twin is on.
        App.getInstance().background.singleThread.execute(built::countDown);
        assertTrue(built.await(30, TimeUnit.SECONDS));
        idle();
        GameView view = (GameView) ((android.view.ViewGroup) game.findViewById(R.id.phFragment)).getChildAt(0);
        assertEquals("twin navigation", 4, view.renderer.mapView.getNavigationMode());
    }

    @Test
    public void theGeneralPageOpensTheStoreShareVideoAndMail() {
        open("pref_header_general");

        click("general_rate");
        assertEquals("market://details?id=magic.jumble.pro", started().getDataString());
        click("general_store");
        assertEquals("market://details?id=magic.jumble.pro", started().getDataString());
        click("general_share");
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=magic.jumble.pro"));
        click("general_video");
        assertEquals(activity.getString(R.string.settings_video_address), started().getDataString());
        click("general_email");
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.settings_email_address), mail.getDataString());
    }

    @Test
    public void privacyActsForUnpaidUsersAndShowsTheFormWhereConsentIsRequired() {
        open("pref_header_privacy");
        // With the starting consent status the page has no consent item; status 2 makes it appear,
        // and the page is reopened so it is rebuilt with that status.
        assertNull("no consent item outside the consent region", page().findPreference("privacy_protection"));
        activity.onBackPressed();
        idle();
        ConsentInformation.status = 2;
        open("pref_header_privacy");

        click("privacy_policy");
        assertEquals(activity.getString(R.string.settings_privacy_address), started().getDataString());
        click("privacy_permissions");
        // After Yes on its dialog, the permissions item requests READ_EXTERNAL_STORAGE.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        click("privacy_protection");
        assertEquals("the form was shown and answered", 3, ConsentInformation.status);
        click("privacy_optout");
        // Opting out must leave the app showing ads, the state of an unpaid user.
        assertTrue("the purchase ends unpaid", App.getInstance().getAdSettings().showAds());

        // Once ads-free, both items refuse with the already-paid toast; the status stays 2, so no
        // form ran, and the toast reset keeps the second check from passing on the first toast.
        App.getInstance().getAdSettings().setAdsFree(true);
        ConsentInformation.status = 2;
        click("privacy_protection");
        assertEquals(2, ConsentInformation.status);
        assertEquals(activity.getString(R.string.pref_privacy_already_paid), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click("privacy_optout");
        assertEquals(activity.getString(R.string.pref_privacy_already_paid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRestoreAsksAndResetsItsPartOnlyOnYes() throws Exception {
        App app = App.getInstance();
        // Seeds one change for each restore item: a speed of 4, empty favorites, a saved game
        // file, a score for cracker_digit size 3, a custom palette color, and onboarding marked
        // done.
        preferences.edit().putString("animate_speed_list", "4").putString("embrace_status", "").commit();
        app.openFileOutput("cracker_digit_03.xml", 0).close();
        ScoreRecord score = new ScoreRecord();
        score.targetType = "cracker_digit";
        score.targetSize = 3;
        score.recordUuid = "game";
        score.recordDate = System.currentTimeMillis();
        app.getScoreRepository().saveScore(app.getScoreDatabase(), score);
        app.getGraph("cracker_digit").colors.store("Zp", new Color2(0, 0, 1));
        app.saveGraph("cracker_digit", app.getGraph("cracker_digit"));
        app.getTuitionManager().markDoneAndSave(app, TutorialOnboarding.class);
        open("pref_header_restore");

        click("restore_settings");
        // Only this item is also tried with No, which must leave the seeded speed.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("no changes nothing", "4", preferences.getString("animate_speed_list", ""));
        click("restore_settings");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2", preferences.getString("animate_speed_list", ""));

        click("restore_favorites");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(preferences.getString("embrace_status", "").contains("burrito_image"));

        click("restore_games");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(app.getFileStreamPath("cracker_digit_03.xml").exists());

        click("restore_highscores");
        answer(DialogInterface.BUTTON_POSITIVE);
        CountDownLatch fetched = new CountDownLatch(1);
        // -1 marks a callback that never ran; the latch lets the asynchronous fetch finish, and 0
        // rows shows the seeded score is gone.
        int[] rows = { -1 };
        app.getScoreRepository().fetchResults(app.getScoreDatabase(), new TargetKey("cracker_digit", 3), new ScoreTask() {
            @Override
            public void run() {
                rows[0] = scores.records.size();
                fetched.countDown();
            }
        });
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        assertEquals(0, rows[0]);

        click("restore_themes");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(app.getGraph("cracker_digit").colors.has("Zp"));
        // Themes drop the custom color in memory, and no palette file for cracker_digit may
        // remain.
        assertFalse(app.getFileStreamPath("palette_cracker_digit.xml").exists());

        click("restore_tutorials");
        answer(DialogInterface.BUTTON_POSITIVE);
        for (TuitionEntry entry : app.getTuitionManager().entries) {
            assertFalse(entry.completed);
        }
        // Every entry is undone both in memory and in the saved tuition_status string, which must
        // hold no true.
        assertFalse(preferences.getString("tuition_status", "").contains("true"));
    }
}
