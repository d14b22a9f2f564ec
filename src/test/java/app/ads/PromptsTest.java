/*
 * Robolectric tests for the consent, review and permission prompts, all run against a settings
 * activity that is built fresh for each test. The consent test picks each case by writing the
 * static ConsentInformation.status. The @After hook sets that status back to 1 so no case leaks
 * into the next test. The review test rewrites the stored request date to move time instead of
 * waiting. The permission tests read Robolectric's shadow of the activity to see whether a request
 * reached the system.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import app.tabs.App;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentInformation;
import magic.mobot.settings.SettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * JUnit makes a new PromptsTest for every test method, so each test gets its own activity, and
     * no dialog or permission request carries over.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @After
    public void consentNotRequired() {
        ConsentInformation.status = 1;
    }

    @Test
    public void consentIsAskedForWhereItIsRequiredAndAdsAreShown() {
        ConsentInformation.status = 2;
        ConsentManager consent = App.getInstance().getConsent();
        assertTrue(consent.isConsentRequired());

        // With ads off, ensureConsent returns true at once and leaves the status at 2. With ads
        // on, it returns false while the form runs, and answering the form moves the status to 3.
        assertTrue("no ads, nothing to ask", consent.ensureConsent(activity, false));
        assertEquals(2, ConsentInformation.status);
        assertFalse(consent.ensureConsent(activity, true));

        assertEquals("the form was shown and answered", 3, ConsentInformation.status);

        // A status of 0 is a separate case: a launch with ads still returns false, because the
        // status has to be asked for first.
        ConsentInformation.status = 0;
        assertFalse("a first launch asks for the consent status", consent.ensureConsent(activity, true));
    }

    @Test
    public void aReviewIsAskedForAnHourAfterFirstUseThenEvery72Hours() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        ReviewPrompter.initReviewDate(activity);
        // initReviewDate stores a date 71 hours before now. Adding the 72-hour interval puts the
        // first due time about one hour ahead, and the check allows a minute of slack either way.
        long firstDue = preferences.getLong("last_review_request_date", -1) + 72L * 3600 * 1000;
        assertTrue(Math.abs(firstDue - System.currentTimeMillis() - 3600 * 1000) < 60 * 1000);
        assertFalse(ReviewPrompter.shouldPromptReview(activity));

        // An hour later.
        preferences.edit().putLong("last_review_request_date", firstDue - 72L * 3600 * 1000 - 3600 * 1000).commit();
        // The stored date now sits 72 hours before now, so the prompt is due. A true answer also
        // writes the current time back as the request date, which is why the call right after it
        // returns false.
        assertTrue(ReviewPrompter.shouldPromptReview(activity));
        assertTrue("the request date is now", System.currentTimeMillis() - preferences.getLong("last_review_request_date", -1) < 60 * 1000);
        assertFalse(ReviewPrompter.shouldPromptReview(activity));

        // ReviewManager.launched is a static counter shared by every test, so the check compares
        // against the value read just before the call and not against a fixed number.
        int launched = ReviewManager.launched;
        ReviewPrompter.requestReview(activity);
        assertEquals(launched + 1, ReviewManager.launched);
    }

    @Test
    public void permissionsShowTheirRationaleThenAskTheSystem() {
        // The result is false because the first permission is not granted. A rationale dialog
        // comes up first, and nothing goes to the system until its positive button is clicked.
        assertFalse(Permissions.requestPermissions(activity, new String[] { "storage_read", "audio" }));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String rationale = shadowOf(dialog).getMessage().toString();
        assertTrue(rationale, rationale.startsWith(activity.getString(magic.jumble.pro.R.string.permission_read_rationale_1)));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click. After that, both keys are
        // requested together under their manifest names, in the order they were given.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO },
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedPermissionsAreNotAskedFor() {
        // Granting the permission through the application shadow makes the check pass.
        // requestPermissions then returns true, with no dialog and no system request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        assertTrue(Permissions.requestPermissions(activity, new String[] { "audio" }));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
