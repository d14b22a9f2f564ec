package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform: a consent form that the user answers at once, so
 * showing it obtains consent and reports it dismissed.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.status = 3;
        listener.onConsentFormDismissed(null);
    }
}
