/*
 * Immutable payload carrying the chosen value string, set once in the constructor.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：选择的职业
 */
public class JobEvent {

    private final String value;

    public JobEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
