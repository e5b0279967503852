/*
 * Immutable payload with a single message string, set in the constructor and read through
 * getMessage.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：刷新用户信息
 */
public class RefreshEvent2 {

    private final String message;

    public RefreshEvent2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
