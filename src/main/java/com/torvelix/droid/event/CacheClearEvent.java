/*
 * Immutable payload whose message string is set once in the constructor and only read afterwards.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：清除缓存（"1"）
 */
public class CacheClearEvent {

    private final String message;

    public CacheClearEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
