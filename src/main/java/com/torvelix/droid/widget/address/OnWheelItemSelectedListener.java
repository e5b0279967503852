/*
 * Receives the position of the item chosen in a WheelView.
 */
package com.torvelix.droid.widget.address;

/**
 * WheelView 选中回调
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(int index);
}
