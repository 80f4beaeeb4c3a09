/* Stand-in for a failed Graph request's error (a sign-in service, not rebuilt here). */
package com.facebook;

public final class FacebookRequestError {
    private final String message;

    public FacebookRequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + message + "}";
    }
}
