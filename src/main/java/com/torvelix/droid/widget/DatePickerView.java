/*
 * A single-column picker drawn straight onto the canvas. Five rows fill the height, the selected
 * item sits in the middle, and items shrink and fade toward the edges. Dragging builds up a pixel
 * offset and moves the selection each time the offset passes half a row; lifting the finger snaps
 * back and reports through onSelected, which subclasses such as WheelView override. With looping
 * on, the list wraps past either end.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚动选择器：上下拖动，松手后选中居中的一项
 */
public class DatePickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    /**
     * Drag distance in pixels not yet turned into a selection change. It stays within half a row
     * while moving and returns to 0 on release.
     */
    private float offset;
    private float lastY;
    private OnSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    public void setData(List<String> data) {
        // The selection restarts at the first item, so setSelected must come after setData.
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // There is no range check: index must lie within the data, or onDraw and onSelected fail.
        selected = index;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    protected void onSelected(int index) {
        if (listener != null) {
            listener.onSelect(data.get(index));
        }
    }

    private float itemHeight() {
        // Height divided by 5, so a 500px view has 100px rows.
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Runs i from -3 to 3, one row beyond each visible edge, so an item sliding in during a
        // drag is already drawn. Empty data draws nothing.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && !data.isEmpty(); i++) {
            int index = selected + i;
            if (loop) {
                // Also wraps negative indexes: with 12 items, selected 0 and i = -2, (-2 % 12 +
                // 12) % 12 gives 10.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = getHeight() / 2f + i * itemHeight + offset;
            // Scale is 1 on the centre line and 0 half a view away, so text size runs from 0.55 to
            // 0.35 of a row and alpha from 255 down to 80.
            float scale = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
            paint.setTextSize(itemHeight * (0.35f + 0.2f * scale));
            paint.setAlpha((int) (80 + 175 * scale));
            // Subtracting half of descent plus ascent centres the text vertically on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float half = itemHeight() / 2;
                // With 100px rows, a 130px downward drag passes the 50px half, so the selection
                // moves up one item and 30px stays in offset. Without looping, the selection stops
                // at the first or last item.
                while (offset > half && (loop || selected > 0)) {
                    selected = selected == 0 ? data.size() - 1 : selected - 1;
                    offset -= itemHeight();
                }
                while (offset < -half && (loop || selected < data.size() - 1)) {
                    selected = (selected + 1) % data.size();
                    offset += itemHeight();
                }
                // Keeps the drawn shift within half a row, including at the ends of a non-looping
                // list.
                offset = Math.max(-half, Math.min(half, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the offset snaps the selected row back to the centre before it is
                // reported.
                offset = 0;
                invalidate();
                onSelected(selected);
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
