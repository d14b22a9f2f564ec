/*
 * Rate-limits the Play in-app review prompt with one timestamp, "last_review_request_date", in the
 * default shared preferences. initReviewDate seeds it once, shouldPromptReview reports whether 72
 * hours have passed since it and restamps it when they have, and requestReview asks Play Core for
 * a review flow and launches it. Each method returns early for a null, finishing or destroyed
 * activity.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewPrompter {
    @SuppressLint("ApplySharedPref")
    public static void initReviewDate(AppCompatActivity activity) {
        boolean isNull = (activity == null);
        if (isNull) {
            return;
        }
        boolean isFinish = activity.isFinishing();
        if (isFinish) {
            return;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

        long currentDate = System.currentTimeMillis();
        // -1 marks a missing timestamp; once any value is stored this method does nothing.
        long requestDate = pref.getLong("last_review_request_date", -1);
        if (requestDate >= 0) {
            return;
        }

        // First run: backdate so the first prompt becomes due one hour from now.
        SharedPreferences.Editor pedit = pref.edit();
        // Example: called at time T it stores T minus 71 hours, and shouldPromptReview first
        // passes when now reaches (T - 71h) + 72h = T + 1h.
        pedit.putLong("last_review_request_date", currentDate + 3600 * 1000 - 72 * 3600 * 1000);
        pedit.commit();

        return;
    }

    @SuppressLint("ApplySharedPref")
    public static boolean shouldPromptReview(AppCompatActivity activity) {
        boolean isNull = (activity == null);
        if (isNull) {
            return false;
        }
        boolean isFinish = activity.isFinishing();
        if (isFinish) {
            return false;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return false;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

        long currentDate = System.currentTimeMillis();
        long requestDate = pref.getLong("last_review_request_date", -1);
        // 72 * 3600 * 1000 is 259,200,000 ms and fits in an int before widening. Without
        // initReviewDate the -1 default makes this true on the first call.
        boolean isReady = (currentDate >= (requestDate + 72 * 3600 * 1000));
        if (!isReady) {
            return false;
        }

        SharedPreferences.Editor pedit = pref.edit();
        // Restamping on a true answer means the caller should prompt now, since the next true
        // comes only 72 hours later.
        pedit.putLong("last_review_request_date", currentDate);
        pedit.commit();

        return true;
    }

    public static void requestReview(AppCompatActivity activity) {
        boolean isNull = (activity == null);
        if (isNull) {
            return;
        }
        boolean isFinish = activity.isFinishing();
        if (isFinish) {
            return;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(activity);
        final ReviewManager reviewManager = manager;
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo> () {
            @Override
            public void onComplete(Task<ReviewInfo> request) {
                // A failed request ends silently with no prompt.
                if (!request.isSuccessful()) {
                    return;
                }

                ReviewInfo reviewInfo = request.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                // Play does not report whether a review was left, so completion needs no handling.
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override public void onComplete(Task<Void> task) {
                    }
                });
            }
        });
    }
}
