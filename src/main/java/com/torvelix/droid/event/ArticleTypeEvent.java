/*
 * Immutable payload: the type string is fixed in the constructor and only read afterwards.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：选择的记梦类型
 */
public class ArticleTypeEvent {

    private final String type;

    public ArticleTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
