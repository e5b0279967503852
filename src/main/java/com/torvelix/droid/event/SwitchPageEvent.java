/*
 * Immutable payload holding a page position as an int; its range is not checked here.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：切换解梦页面
 */
public class SwitchPageEvent {

    private final int position;

    public SwitchPageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
