/*
 * Pairs an action string with the CEvent it applies to; both are final and set together, so a
 * receiver always reads the pair as it was posted.
 */
package com.torvelix.droid.event;

import com.torvelix.droid.model.entity.CEvent;

/**
 * EventBus 事件：评论操作（删除/回复）
 */
public class CommentActionEvent {

    private final String action;
    private final CEvent event;

    public CommentActionEvent(String action, CEvent event) {
        this.action = action;
        this.event = event;
    }

    public String getAction() {
        return action;
    }

    public CEvent getEvent() {
        return event;
    }
}
