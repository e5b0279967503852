/*
 * Immutable payload; the new value string is set in the constructor only.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：昵称或签名已修改
 */
public class NameChangedEvent {

    private final String value;

    public NameChangedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
