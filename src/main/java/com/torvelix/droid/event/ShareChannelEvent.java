/*
 * Immutable payload; the channel arrives as a message string set only in the constructor.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：选择的分享渠道
 */
public class ShareChannelEvent {

    private final String message;

    public ShareChannelEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
