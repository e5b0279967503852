/*
 * A DatePickerView fed from a WheelAdapter. Its wheel-style method names forward to the base
 * class, and it reports the selection as a position through its own listener instead of the base
 * class's text callback.
 */
package com.torvelix.droid.widget.address;

import android.content.Context;
import android.util.AttributeSet;

import com.torvelix.droid.widget.DatePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：按位置回报选中项
 */
public class WheelView extends DatePickerView {

    private OnWheelItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // String.valueOf gives each item's display text, so a null item shows as null.
            items.add(String.valueOf(adapter.getItem(i)));
        }
        // setData resets the selection to the first item, so setCurrentItem must come after
        // setAdapter.
        setData(items);
    }

    public void setCurrentItem(int index) {
        setSelected(index);
    }

    public void setCyclic(boolean cyclic) {
        setIsLoop(cyclic);
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelected(int index) {
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
