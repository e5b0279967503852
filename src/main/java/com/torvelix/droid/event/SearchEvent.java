/*
 * Immutable payload carrying the keyword string, fixed when the event is built.
 */
package com.torvelix.droid.event;

/**
 * EventBus 事件：搜索关键词
 */
public class SearchEvent {

    private final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
