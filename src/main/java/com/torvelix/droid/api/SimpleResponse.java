/*
 * Carries code and msg only; toBaseResponse wraps them in a BaseResponse whose data stays null.
 */
package com.torvelix.droid.api;

/**
 * A reply read for its code and msg only.
 */
public class SimpleResponse {
    public int code;
    public String msg;

    public BaseResponse<Void> toBaseResponse() {
        return new BaseResponse<>(code, msg);
    }
}
