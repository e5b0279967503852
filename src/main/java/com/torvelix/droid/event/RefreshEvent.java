/*
 * Immutable payload whose type string tells receivers which list to reload; nothing here validates
 * it.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：刷新列表（"1" 文章，"2" 记梦，"3" 解梦）
 */
public class RefreshEvent {

    private final String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
