/*
 * Immutable payload whose int type is fixed at construction and never validated here.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：删除收藏（1 解梦，2 文章，3 记梦）
 */
public class CollectEvent {

    private final int type;

    public CollectEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
