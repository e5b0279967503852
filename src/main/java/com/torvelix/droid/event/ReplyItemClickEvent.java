/*
 * Immutable payload of two indexes, group first and child second, addressing a two-level reply
 * list; both are fixed at construction and not checked for range.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：点击回复列表中的一条
 */
public class ReplyItemClickEvent {

    private final int groupPosition;
    private final int childPosition;

    public ReplyItemClickEvent(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
