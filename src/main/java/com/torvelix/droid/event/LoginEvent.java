/*
 * Immutable payload; its message string is set once and there is no other state.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：登录成功
 */
public class LoginEvent {

    private final String message;

    public LoginEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
