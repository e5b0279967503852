// Stand-in for SpringView's container.DefaultHeader (not served): the text shown above the content while pulling down.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This header only switches among three fixed texts, while the library's default header also shows
 * an arrow, a progress indicator and the last refresh time.
 */
public class DefaultHeader extends TextView {
    private final String[] texts;

    public DefaultHeader(Context context) {
        this(context, new String[]{"下拉刷新", "释放刷新", "正在刷新"});
    }

    DefaultHeader(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onState(0);
    }

    /** 0 pulling, 1 far enough to release, 2 working. */
    public void onState(int state) {
        setText(texts[state]);
    }
}
