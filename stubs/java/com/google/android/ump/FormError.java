/*
 * Stand-in for the consent SDK, which no registry serves: no consent service here; the update
 * succeeds with consent not required, and no form is ever needed.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
