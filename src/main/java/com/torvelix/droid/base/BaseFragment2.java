/*
 * Wraps every page layout in the base_title_bar frame: createView inserts the subclass layout into
 * base_content, keeps the loading view and builds a TitleBar over the same root. These fields are
 * set only in createView, so initTitle, showLoading and hideLoading may be called once the view
 * exists, from initView onward.
 */
package com.torvelix.droid.base;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;

/**
 * 带标题栏和加载框的页面基类
 */
public abstract class BaseFragment2 extends BaseFragment {

    private View loading;
    private TitleBar titleBar;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.base_title_bar, container, false);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.base_content);
        // Index 0 places the page layout before any children base_content already has, so those
        // draw over it.
        content.addView(inflater.inflate(getLayoutId(), content, false), 0);
        loading = root.findViewById(R.id.base_loading);
        titleBar = new TitleBar(root);
        return root;
    }

    /**
     * 设置标题和标题栏颜色
     */
    public TitleBar initTitle(String title, int colorRes) {
        titleBar.bar.setBackgroundColor(ContextCompat.getColor(getActivity(), colorRes));
        titleBar.title.setText(title);
        return titleBar;
    }

    public void showLoading(boolean cancelable) {
        // A cancelable loading view hides itself on a tap; otherwise the listener is set to null,
        // so one left by an earlier cancelable call does not linger.
        loading.setOnClickListener(cancelable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
            }
        } : null);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * Goes through startFragment, so the host activity must be a BaseCommonActivity.
     */
    public void addFragment(BaseFragment2 fragment) {
        startFragment(fragment);
    }

    /**
     * 标题栏
     */
    public class TitleBar {
        final View bar;
        final TextView title;
        final ImageView rightImage;
        final TextView rightText;

        /**
         * Looks up the title bar views once in the inflated root; the back button calls goBack,
         * which pops this page or finishes the activity when it is the last one.
         */
        TitleBar(View root) {
            bar = root.findViewById(R.id.base_title);
            title = (TextView) root.findViewById(R.id.base_title_text);
            rightImage = (ImageView) root.findViewById(R.id.base_title_image);
            rightText = (TextView) root.findViewById(R.id.base_title_right);
            root.findViewById(R.id.base_title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }

        public TitleBar setRightImage(int drawableRes, View.OnClickListener listener) {
            rightImage.setImageResource(drawableRes);
            rightImage.setOnClickListener(listener);
            rightImage.setVisibility(View.VISIBLE);
            return this;
        }

        public TitleBar setRightText(String text, int colorRes, View.OnClickListener listener) {
            rightText.setText(text);
            rightText.setTextColor(ContextCompat.getColor(getActivity(), colorRes));
            rightText.setOnClickListener(listener);
            rightText.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Same as setRightText; both return this so calls can be chained after initTitle.
         */
        public TitleBar setRightButton(String text, int colorRes, View.OnClickListener listener) {
            return setRightText(text, colorRes, listener);
        }
    }
}
