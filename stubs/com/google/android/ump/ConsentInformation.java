package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform: the user's consent status (0 unknown, 1 not
 * required, 2 required, 3 obtained). An update succeeds at once and leaves the status as it is;
 * it starts as not required, and a test may set another.
 */
public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public static int status = 1;

    public int getConsentStatus() {
        return status;
    }

    /**
     * Always true here; the UMP SDK tells this only after an update.
     */
    public boolean isConsentFormAvailable() {
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }
}
