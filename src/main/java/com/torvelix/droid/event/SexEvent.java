/*
 * Immutable payload carrying the chosen value string, set once at construction.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：选择的性别
 */
public class SexEvent {

    private final String value;

    public SexEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
