/*
 * Bundles a type string with the CEvent being submitted; both fields are final, as are CEvent's
 * own, so the pair cannot change after posting.
 */
package com.torvelix.droid.event;

import com.torvelix.droid.model.entity.CEvent;

/**
 * EventBus 事件：提交回复
 */
public class ReplySubmitEvent {

    private final String type;
    private final CEvent event;

    public ReplySubmitEvent(String type, CEvent event) {
        this.type = type;
        this.event = event;
    }

    public String getType() {
        return type;
    }

    public CEvent getEvent() {
        return event;
    }
}
