package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core: told when a task completes.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
