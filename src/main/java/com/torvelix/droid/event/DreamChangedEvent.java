/*
 * Immutable payload with a single message string, fixed when posted and only read afterwards.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：记梦已发布或修改
 */
public class DreamChangedEvent {

    private final String message;

    public DreamChangedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
