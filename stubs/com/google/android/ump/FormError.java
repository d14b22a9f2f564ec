package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform: an error with a message.
 */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
