package com.galtedex.trace.model.net.callback;

/**
 * Status codes of the sign-on host's replies.
 */
public enum HTTPCodeSsoStatus {
    CODE_SUCCESS(200);

    private final int value;

    HTTPCodeSsoStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
