/*
 * A Robolectric test that drives a five-item, non-cyclic WheelView with synthetic touch drags and
 * checks which index its selection listener reports after each drag; the view is measured and laid
 * out at 300 by 500 first so the touches act on a sized view.
 */
package com.torvelix.droid.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.torvelix.droid.widget.address.OnWheelItemSelectedListener;
import com.torvelix.droid.widget.address.WheelAdapter;
import com.torvelix.droid.widget.address.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Starts at -1, so a listener that never fires fails both assertions.
     */
    private int selected = -1;

    @Test
    public void reportsTheItemDraggedToTheMiddle() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        wheel.setAdapter(new WheelAdapter<>(Arrays.asList("a", "b", "c", "d", "e")));
        wheel.setCurrentItem(1);
        wheel.setCyclic(false);
        wheel.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected = index;
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 500);

        // Dragging up 210 px from item 1 is expected to land on index 3.
        drag(wheel, 250, 40);
        assertEquals(3, selected);

        // An 800 px downward drag past the top is expected to report index 0 on this non-cyclic
        // wheel.
        drag(wheel, 100, 900);
        assertEquals(0, selected);
    }

    /**
     * Sends down, move and up at x 150 with event times 0, 10 and 20, so each drag is one complete
     * gesture.
     */
    private static void drag(View view, float from, float to) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, from, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, to, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, to, 0));
    }
}
