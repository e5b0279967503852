/*
 * Holds the list a WheelView shows and gives its size and its items by position.
 */
package com.torvelix.droid.widget.address;

import java.util.List;

/**
 * WheelView 的数据
 */
public class WheelAdapter<T> {

    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
