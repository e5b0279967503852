/*
 * Lays out rounded grey text tags left to right and wraps to a new row when the next tag would
 * overflow the width. setData rebuilds the tags and sends each click to the listener. place runs
 * twice: while measuring, to get the total height, and while laying out, to position the children,
 * so both passes use the same arithmetic.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签流式布局：一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> items, final OnFlowItemClickListener listener) {
        removeAllViews();
        // Whole-number pixel scale, so density 3 gives tags 36px side padding and a 42px corner
        // radius.
        int dp = (int) getResources().getDisplayMetrics().density;
        for (final String item : items) {
            TextView tag = new TextView(getContext());
            tag.setText(item);
            tag.setTextColor(Color.DKGRAY);
            tag.setPadding(12 * dp, 5 * dp, 12 * dp, 5 * dp);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(14 * dp);
            background.setColor(0xFFF2F2F2);
            tag.setBackground(background);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setData must be given one.
                    listener.onItemClick(item);
                }
            });
            addView(tag);
        }
    }

    /**
     * 逐个排放子控件，返回总高度
     */
    private int place(int width, boolean layout) {
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Wraps only when the row already holds a tag, so a tag wider than the row gets a row
            // to itself. With width 300, a 24px gap and three 120px tags, the second fits at x 144
            // (ending at 264), while the third would end at 408 and moves down.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                        getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height of all rows plus top and bottom padding; no gap is added below the last row.
        return y + rowHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's own specs before place reads their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width always takes the spec's size; the height is the row total, bounded by the spec
        // through resolveSize.
        setMeasuredDimension(width, resolveSize(place(width - getPaddingLeft() - getPaddingRight(), false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    public interface OnFlowItemClickListener {
        void onItemClick(String content);
    }
}
