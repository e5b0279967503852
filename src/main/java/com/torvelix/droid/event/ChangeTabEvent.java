/*
 * Immutable payload holding a tab position as an int; nothing here checks its range.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：切换主界面 Tab
 */
public class ChangeTabEvent {

    private final int position;

    public ChangeTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
