/*
 * Public fields hold a reply; the two-argument constructor sets code and msg and leaves data null.
 */
package com.torvelix.droid.api;

/**
 * The reply envelope {code, msg, data}.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
