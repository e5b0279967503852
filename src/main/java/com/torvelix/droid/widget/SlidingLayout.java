/*
 * A horizontal scroller for list rows whose single child holds the content followed by a menu. The
 * content is stretched to the scroller's width so the menu starts off-screen, and releasing the
 * finger snaps the row fully open or closed.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单行：子布局为 [内容(与本控件同宽), 菜单]，左滑露出菜单
 */
public class SlidingLayout extends HorizontalScrollView {

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private int menuWidth() {
        ViewGroup row = (ViewGroup) getChildAt(0);
        return row.getChildCount() > 1 ? row.getChildAt(1).getWidth() : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup row = (ViewGroup) getChildAt(0);
        // Sizing the content to the visible width is what keeps the menu out of view until the row
        // is scrolled.
        row.getChildAt(0).getLayoutParams().width = w;
        row.getChildAt(0).requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The scroller handles the release first; the smooth scroll that follows then decides
            // where the row rests.
            super.onTouchEvent(ev);
            // The menu opens when more than half of it shows: with a 200px menu, releasing at
            // 120px opens it, and releasing at 80px closes it.
            if (getScrollX() > menuWidth() / 2) {
                smoothScrollTo(menuWidth(), 0);
            } else {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
