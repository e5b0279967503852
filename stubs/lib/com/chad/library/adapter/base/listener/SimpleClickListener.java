// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.SimpleClickListener.
package com.chad.library.adapter.base.listener;

import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * item及其子view的单击、长按事件监听
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";
    //是否处于按下状态
    private boolean mIsPrepressed = false;
    private GestureDetectorCompat mGestureDetector;
    //触摸view;
    private View mPressedView = null;
    private RecyclerView recyclerView;
    //适配器
    protected BaseQuickAdapter baseQuickAdapter;

    public SimpleClickListener() {
        mIsPrepressed = false;
        mIsShowPress = false;
        mPressedView = null;
    }

    /**
     * 拦截触屏事件后执行
     *
     * @param rv
     * @param motionEvent
     * @return 返回true拦截掉，不再到下级传递
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // The detector and the adapter cast are rebuilt whenever a different RecyclerView calls
        // in, so every callback refers to the list being touched.
        if (recyclerView == null) {
            recyclerView = rv;
            baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener(recyclerView));
        } else if (recyclerView != rv) {
            recyclerView = rv;
            baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener(recyclerView));
        }

        // Only events the detector leaves unhandled reach this release step. On ACTION_UP after a
        // shown press or long press, the pressed look is cleared unless the item has one of the
        // skipped types, and both flags reset for the next gesture.
        if (!mGestureDetector.onTouchEvent(motionEvent)) {
            int action = motionEvent.getActionMasked();
            if (action == MotionEvent.ACTION_UP && mIsShowPress) {
                if (mPressedView != null) {
                    BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(mPressedView);
                    if (holder == null || !isSpecialViewType(holder.getItemViewType())) {
                        mPressedView.setPressed(false);
                    }
                }
                mIsShowPress = false;
                mIsPrepressed = false;
            }
        }

        // This listener never intercepts, so touches still reach the list and its items, and the
        // detector only observes them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // This relies on onInterceptTouchEvent having created the detector first.
        mGestureDetector.onTouchEvent(motionEvent);
    }

    //是否已响应按下或长按
    private boolean mIsShowPress = false;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    //item单击
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    //item长按
    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    //子view单击
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    //子view长按
    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * 核心类，按下状态和抬起状态判断
     */
    private class ItemTouchHelperGestureListener implements GestureDetector.OnGestureListener {
        private RecyclerView recyclerView;

        ItemTouchHelperGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // This records the press and the item under the finger. mPressedView stays null when the
            // touch lands between items, and every later callback checks for that.
            mIsPrepressed = true;
            mPressedView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            // Setting mIsShowPress tells the UP handling in onInterceptTouchEvent to clear the
            // pressed state.
            if (mIsPrepressed && mPressedView != null) {
                mIsShowPress = true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (mIsPrepressed && mPressedView != null) {
                // Taps that end while the list is still scrolling or settling are ignored.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return false;
                }
                View pv = mPressedView;
                BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(pv);
                //跳过特殊view
                if (SimpleClickListener.this.isSpecialView(holder.getLayoutPosition())) {
                    return false;
                }

                // These are the click child ids. An enabled registered child under the raw touch
                // point takes the click instead of the item, but a child in the getNestViews() group drops
                // the tap entirely.
                Set<Integer> childIds = holder.getChildClickViewIds();
                Set<Integer> specialGroup = holder.getNestViews();
                //如果不为空，说明存在部分子view监听，那么需要和父视图区分一下
                if (childIds != null && childIds.size() > 0) {
                    for (int id : childIds) {
                        View tmpV = pv.findViewById(id);
                        if (tmpV != null) {
                            if (SimpleClickListener.this.inRangeOfView(tmpV, motionEvent) && tmpV.isEnabled()) {
                                //判断子view是否存在特殊情况需要进行不响应处理
                                if (specialGroup != null && specialGroup.contains(id)) {
                                    return false;
                                }
                                SimpleClickListener.this.setPressViewHotSpot(motionEvent, tmpV);
                                tmpV.setPressed(true);
                                // Callbacks get the layout position minus getHeaderLayoutCount(), so with a count of
                                // 1, layout position 3 is reported as 2.
                                onItemChildClick(SimpleClickListener.this.baseQuickAdapter, tmpV, holder.getLayoutPosition() - SimpleClickListener.this.baseQuickAdapter.getHeaderLayoutCount());
                                resetPressedView(tmpV);
                                return true;
                            }
                            // Children not under the touch lose any pressed look left from an
                            // earlier gesture.
                            tmpV.setPressed(false);
                        }
                    }
                    // No registered child was hit, so the tap goes to the whole item.
                    SimpleClickListener.this.setPressViewHotSpot(motionEvent, pv);
                    mPressedView.setPressed(true);
                    for (int id : childIds) {
                        View tmpV = pv.findViewById(id);
                        if (tmpV != null) {
                            tmpV.setPressed(false);
                        }
                    }

                    SimpleClickListener.this.onItemClick(SimpleClickListener.this.baseQuickAdapter, pv, holder.getLayoutPosition() - SimpleClickListener.this.baseQuickAdapter.getHeaderLayoutCount());
                } else {
                    SimpleClickListener.this.setPressViewHotSpot(motionEvent, pv);
                    mPressedView.setPressed(true);
                    if (childIds != null && childIds.size() > 0) {
                        for (int id : childIds) {
                            View tmpV = pv.findViewById(id);
                            if (tmpV != null) {
                                tmpV.setPressed(false);
                            }
                        }
                    }
                    SimpleClickListener.this.onItemClick(SimpleClickListener.this.baseQuickAdapter, pv, holder.getLayoutPosition() - SimpleClickListener.this.baseQuickAdapter.getHeaderLayoutCount());
                }
                // This clears the pressed look after a delay and ends the gesture.
                resetPressedView(pv);
                return true;
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            //当前的正常状态并且按下的时候，才需要响应长按
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || !mIsPrepressed || mPressedView == null) {
                return;
            }
            // A long press counts only on an idle list with a recorded item. Haptic feedback fires
            // before the skipped-type check, so skipped items still vibrate.
            mPressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(mPressedView);
            //跳过特殊view
            if (SimpleClickListener.this.isSpecialView(holder.getLayoutPosition())) {
                return;
            }
            boolean isChild = false;
            // Long press uses its own id set, getItemChildLongClickViewIds(), which is separate from the click set, getChildClickViewIds().
            Set<Integer> chilidIds = holder.getItemChildLongClickViewIds();
            Set<Integer> specialGroup = holder.getNestViews();

            if (chilidIds != null && chilidIds.size() > 0) {
                for (int id : chilidIds) {
                    // findViewById may return null, and inRangeOfView(View, MotionEvent) treats null as
                    // outside, so missing ids are skipped.
                    View tmpV = mPressedView.findViewById(id);
                    //找到对应的child view
                    if (SimpleClickListener.this.inRangeOfView(tmpV, motionEvent)) {
                        if (tmpV.isEnabled()) {
                            //判断是否存在特殊情况需要不响应处理
                            if (specialGroup != null && specialGroup.contains(id)) {
                                // A child in the getNestViews() group swallows the long press: no child
                                // callback fires, and isChild blocks the item callback.
                                isChild = true;
                                break;
                            }
                            isChild = true;
                            SimpleClickListener.this.setPressViewHotSpot(motionEvent, tmpV);
                            onItemChildLongClick(SimpleClickListener.this.baseQuickAdapter, tmpV, holder.getLayoutPosition() - SimpleClickListener.this.baseQuickAdapter.getHeaderLayoutCount());
                            tmpV.setPressed(true);
                            // This makes the following UP clear the pressed state.
                            mIsShowPress = true;
                            break;
                        }
                    }
                }
            }
            // The whole item gets the long press only when no child took it.
            if (isChild == false) {
                onItemLongClick(SimpleClickListener.this.baseQuickAdapter, mPressedView, holder.getLayoutPosition() - SimpleClickListener.this.baseQuickAdapter.getHeaderLayoutCount());
                SimpleClickListener.this.setPressViewHotSpot(motionEvent, mPressedView);
                mPressedView.setPressed(true);

                if (chilidIds != null) {
                    for (Integer id : chilidIds) {
                        View tmpV = mPressedView.findViewById(id);
                        if (tmpV != null) {
                            tmpV.setPressed(false);
                        }
                    }
                }
                mIsShowPress = true;
            }
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        //延迟取消按下状态，并重置触摸状态
        private void resetPressedView(final View view) {
            // Pressed state is dropped 50 ms later so the feedback stays visible briefly, while
            // the touch state resets at once.
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setPressed(false);
                        }
                    }
                }, 50);

            }
            mIsPrepressed = false;
            mPressedView = null;
        }
    }

    /**
     * @param motionEvent
     * @param tmpV
     * @describtion 设置波纹点击中心
     */
    private void setPressViewHotSpot(MotionEvent motionEvent, View tmpV) {
        // Hotspots exist only on API 21 and up. X is the raw screen coordinate, and Y has the
        // view's y subtracted: a touch getY() of 180 on a view at y 100 gives 80.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (tmpV != null && tmpV.getBackground() != null) {
                tmpV.getBackground().setHotspot(motionEvent.getRawX(), motionEvent.getY() - tmpV.getY());
            }
        }
    }

    /**
     * 判断按下位置是否在view内部。这里拿到view在XY轴的绝对位置，然后人为的判断
     *
     * @param view
     * @param event
     * @return
     * @describtion：return true 按下的位置在view的上方，否则在view的外部
     */
    public boolean inRangeOfView(View view, MotionEvent event) {
        // This hit test uses screen coordinates with inclusive edges, and a null or hidden view
        // never matches. For a view at left 40 with width 100, rawX 40 and 140 both hit while 141
        // misses.
        int[] location = new int[2];
        if (view != null && view.isShown()) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top || event.getRawY() > bottom) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * @param position
     * @return
     * @describtion：判断是否为特殊的item
     */
    private boolean isSpecialView(int position) {
        // The adapter is fetched lazily. With no list attached, no item counts as special.
        if (baseQuickAdapter == null) {
            if (recyclerView == null) {
                return false;
            }
            baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }
        // Items of these four view types never get click or long-press callbacks.
        int viewType = baseQuickAdapter.getItemViewType(position);
        //特殊的item类型
        return viewType == BaseQuickAdapter.EMPTY_VIEW
                || viewType == BaseQuickAdapter.HEADER_VIEW
                || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == 546;
    }

    /**
     * This is the same type set as isSpecialView(int) but checked by view type; it is used on release.
     */
    private boolean isSpecialViewType(int viewType) {
        return viewType == BaseQuickAdapter.EMPTY_VIEW
                || viewType == BaseQuickAdapter.HEADER_VIEW
                || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == 546;
    }
}
