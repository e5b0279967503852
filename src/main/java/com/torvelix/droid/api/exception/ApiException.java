/*
 * Exception for a reply that failed, keeping the numeric code and the server text, which
 * super(msg) also makes the exception message.
 */
package com.torvelix.droid.api.exception;

/**
 * A reply whose code is not 0, with the server's msg.
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
