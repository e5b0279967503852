/*
 * Checks that the OnItemClickListener touch listener reports data positions and sends taps on
 * certain child views to onItemChildClick. show() builds a RecyclerView in a fresh activity and
 * attaches the adapter and a listener that records each call in calls. It then idles the main
 * looper so rows are laid out before any tap. TestSupport.tap simulates a touch on the given view.
 */
package com.torvelix.droid.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.model.entity.HotEntity;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.module.home.adapter.HotAdapter;
import com.torvelix.droid.module.question.adapter.FeedbackPicAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The BRVAH click listener on the app's adapters: data positions, header offset, child views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemClickTest {
    /**
     * Calls are recorded in order as item N or child N, so one list comparison checks both the
     * kind and the order.
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView list;

    private void show(BaseQuickAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                calls.add("item " + position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                calls.add("child " + position);
            }
        });
        activity.setContentView(list);
        // Idling runs the pending layout, so getChildAt returns bound rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemClickReportsDataPositionAfterHeader() {
        HotAdapter adapter = new HotAdapter(Arrays.asList(new HotEntity(), new HotEntity(), new HotEntity()));
        show(adapter);
        TextView header = new TextView(list.getContext());
        header.setText("header");
        // The header is added after the first layout, so the looper is idled again to lay it out.
        adapter.addHeaderView(header);
        shadowOf(Looper.getMainLooper()).idle();

        // The header is child 0, so child 2 is the second data item and is reported as position 1,
        // without the header counted.
        TestSupport.tap(list, list.getChildAt(2), false);
        assertEquals(Arrays.asList("item 1"), calls);
    }

    @Test
    public void childClickGoesToOnItemChildClick() {
        show(new FeedbackPicAdapter(Arrays.asList(new PicEntity())));

        // The delete view's tap comes in as a child click, while the picture view's tap comes in
        // as an item click, both at position 0.
        TestSupport.tap(list, list.getChildAt(0).findViewById(R.id.iv_feedback_del), false);
        TestSupport.tap(list, list.getChildAt(0).findViewById(R.id.iv_feedback_pic), false);
        assertEquals(Arrays.asList("child 0", "item 0"), calls);
    }
}
