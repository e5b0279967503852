/*
 * Immutable payload whose only state is a message string fixed at construction.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：退出登录
 */
public class LogoutEvent {

    private final String message;

    public LogoutEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
