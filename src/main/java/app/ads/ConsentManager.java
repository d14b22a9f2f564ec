/*
 * Wraps the User Messaging Platform consent information for the app's ads. ensureConsent decides
 * from the cached consent status whether to request a fresh update; a successful update leads to
 * loading and showing the consent form, and a dismissal reopens the form while the status still
 * reads 2. Failures at either step only show their message in a toast.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    private final ConsentInformation consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    public boolean isConsentRequired() {
        int status = this.consentInfo.getConsentStatus();
        // Status 1 means consent is not required; every other status, including 0 before any
        // update, counts as required.
        return (status != 1);
    }

    /**
     * Returns true when the caller may go on at once, always so when ads are off; false means an
     * update was started and its result arrives later through the listeners, not through this
     * return value.
     */
    public boolean ensureConsent(AppCompatActivity activity, boolean showAds) {
        if (!showAds) {
            return true;
        }

        // isConsentNotObtained is true for every status except 2. Statuses 0 (unknown, as on the
        // first launch) and 2 trigger the update.
        if (isConsentNotObtained() && this.consentInfo.getConsentStatus() != 0) {
            return true;
        }

        requestConsentUpdate(activity);
        return false;
    }

    public void requestConsentUpdate(AppCompatActivity activity) {
        ConsentRequestParameters.Builder obj = new ConsentRequestParameters.Builder();
        ConsentRequestParameters params = obj.build();

        ConsentInformation.OnConsentInfoUpdateSuccessListener successListener = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // Continues to the form only when the refreshed status is 2; any other status ends
                // here without UI.
                if (isConsentNotObtained()) {
                    return;
                }

                showConsentForm(activity);
            }
        };

        ConsentInformation.OnConsentInfoUpdateFailureListener failureListener = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };

        // The update runs asynchronously; this method returns before either listener fires.
        this.consentInfo.requestConsentInfoUpdate(activity, params, successListener, failureListener);
    }

    public boolean isConsentNotObtained() {
        int status = this.consentInfo.getConsentStatus();
        return (status != 2);
    }

    public void showConsentForm(Activity activity) {
        boolean available = this.consentInfo.isConsentFormAvailable();
        // Returns silently when no form is available for this user.
        if (!available) {
            return;
        }

        UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener = new FormLoadListener(this, activity);

        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };

        UserMessagingPlatform.loadConsentForm(activity, successListener, failureListener);
    }

    /**
     * Shows the loaded form on the activity captured at load time and, on dismissal, re-runs
     * showConsentForm while the status is still 2, so the form loads again until the user's choice
     * moves the status off 2.
     */
    private static class FormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
        private final Activity activity;
        private final ConsentManager manager;

        public FormLoadListener(ConsentManager manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
            ConsentForm.OnConsentFormDismissedListener listener = new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError error) {
                    int status = manager.consentInfo.getConsentStatus();
                    if (status == 2) {
                        manager.showConsentForm(activity);
                    }
                }
            };

            consentForm.show(this.activity, listener);
        }
    }
}
