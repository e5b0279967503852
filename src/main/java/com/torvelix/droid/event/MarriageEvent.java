/*
 * Immutable payload carrying one value string that cannot change after construction.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：选择的婚姻状况
 */
public class MarriageEvent {

    private final String value;

    public MarriageEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
