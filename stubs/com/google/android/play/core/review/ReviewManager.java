package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core: the store's review flow, which completes at once; the number of flows
 * launched is counted.
 */
public class ReviewManager {
    public static int launched;

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launched++;
        return new Task<>(null);
    }
}
