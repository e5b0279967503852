// Stand-in for SpringView 1.x (com.liaoinstan.springview, not served): pull down to refresh, pull up to load more, around its one content child.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends ViewGroup {
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DefaultHeader header;
    private DefaultFooter footer;
    private View content;
    private final int touchSlop;
    private float downY;
    private int offset;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    /**
     * attrs only reach ViewGroup here, whereas the library reads settings such as its type and
     * give from XML.
     */
    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
        requestLayout();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOffset(offset);
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOffset(offset);
    }

    /** Ends a refresh or a load: the content springs back. */
    public void onFinishFreshAndLoad() {
        busy = false;
        setOffset(0);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) content = child;
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View c = content();
        setMeasuredDimension(resolveSize(c == null ? 0 : c.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(c == null ? 0 : c.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content() != null) content.layout(0, 0, w, h);
        if (header != null) {
            int hh = header.getMeasuredHeight(), top = type == Type.FOLLOW ? -hh : 0;
            header.layout(0, top, w, top + hh);
        }
        if (footer != null) footer.layout(0, h, w, h + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy || listener == null || content() == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        return dy > touchSlop && header != null && !content.canScrollVertically(-1)
                || dy < -touchSlop && footer != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy || listener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int d = (int) ((ev.getY() - downY) / 2);
                setOffset(d > 0 && header != null || d < 0 && footer != null ? d : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (header != null && offset > 0 && offset >= header.getHeight()) {
                    busy = true;
                    setOffset(header.getHeight());
                    listener.onRefresh();
                } else if (footer != null && offset < 0 && -offset >= footer.getHeight()) {
                    busy = true;
                    setOffset(-footer.getHeight());
                    listener.onLoadmore();
                } else {
                    setOffset(0);
                }
                return true;
        }
        return false;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        if (content() != null) content.setTranslationY(offset);
        if (header != null) {
            header.setTranslationY(type == Type.FOLLOW ? Math.max(offset, 0) : 0);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.onState(busy ? 2 : offset >= header.getHeight() ? 1 : 0);
        }
        if (footer != null) {
            footer.setTranslationY(Math.min(offset, 0));
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footer.onState(busy ? 2 : -offset >= footer.getHeight() ? 1 : 0);
        }
    }
}
