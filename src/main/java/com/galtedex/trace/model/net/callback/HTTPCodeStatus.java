package com.galtedex.trace.model.net.callback;

/**
 * Status codes of the gate host's replies.
 */
public enum HTTPCodeStatus {
    /** The same value as HTTPCodeSsoStatus.CODE_SUCCESS: screens test either on one reply. */
    CODE_SUCCESS(200);

    private final int value;

    HTTPCodeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
