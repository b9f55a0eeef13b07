/*
 * Stand-in for the app's backend, not the real server: a failed call, answered as an ERROR envelope.
 */
package com.fenrimex.stub;

/** Thrown by a handler: the envelope gets status ERROR, this code (never "0") and this message. */
public class Fail extends Exception {
    private static final long serialVersionUID = 1L;
    final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    public Fail(String message) {
        this("1", message);
    }
}
