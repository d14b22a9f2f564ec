package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core: a task that has already completed successfully with its result.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    /**
     * Calls back before returning, unlike Play Core's asynchronous tasks.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
