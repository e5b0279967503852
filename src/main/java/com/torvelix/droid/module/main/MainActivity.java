/*
 * Main screen that shows three tab fragments. A bottom FragmentTabHost switches them inside the
 * top frame. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy, so a ChangeTabEvent posted elsewhere can change the current tab. Leaving needs two
 * back presses within two seconds. The second press resets and caches the UMModel count, then
 * finishes the activity and ends the process.
 */
package com.torvelix.droid.module.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.event.ChangeTabEvent;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.module.home.fragment.DreamFragment;
import com.torvelix.droid.module.home.fragment.OneFragment;
import com.torvelix.droid.module.home.fragment.ThreeFragment;
import com.jalrelor.jiemeng.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:主界面
 */
public class MainActivity extends BaseAppActivity {

    /**
     * Container whose id is passed to the tab host's setup, so each tab's fragment is shown inside
     * it.
     */
    @BindView(R.id.fl_main_top)
    FrameLayout mFlMainTop;

    @BindView(R.id.ftb_main_bottom)
    FragmentTabHost mFtbMainBottom;

    //导航栏图标数组
    private int tabIcons[] = {R.drawable.main_tab_one,R.drawable.main_tab_two,
            R.drawable.main_tab_three};

    //导航栏中文本
    @BindArray(R.array.main_txt)
    String[] mTextviewArray;

    //导航栏对应fragments
    private final Class tabFragments[] = {OneFragment.class,DreamFragment.class,
            ThreeFragment.class};

    /**
     * Set in initViews before the tab loop, because createTabView inflates through it.
     */
    private LayoutInflater inflater;
    /**
     * Each createTabView call overwrites this, so after setup it holds the text view of the last
     * tab only.
     */
    private TextView tabTextView;
    /**
     * Starting at zero puts the first back press outside the two-second window.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The translucent status bar flag is only requested from KitKat up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();

        inflater = LayoutInflater.from(this);

        // setup must run before any addTab; it ties the tab host to this activity's fragment
        // manager and the top container.
        mFtbMainBottom.setup(this,getSupportFragmentManager(),R.id.fl_main_top);

        // The loop length comes from tabFragments, while tabIcons and mTextviewArray are read at
        // the same index j. All three must hold at least that many entries (three here), or an
        // ArrayIndexOutOfBoundsException follows.
        int size = tabFragments.length;
        for (int j=0;j<size;j++){
            // The label text serves as the tab tag, and the icon-and-text view from createTabView
            // serves as the indicator.
            TabHost.TabSpec tabSpec = mFtbMainBottom.newTabSpec(mTextviewArray[j])
                    .setIndicator(createTabView(j));
            //添加Tab
            mFtbMainBottom.addTab(tabSpec,tabFragments[j],null);
            //设置各部分之间的分割符号(这里我们设为空)
            mFtbMainBottom.getTabWidget().setDividerDrawable(null);
        }

        // Starts on the first tab, OneFragment.
        mFtbMainBottom.setCurrentTab(0);
    }

    /**
     * 创建带图标的Tab
     */
    private View createTabView(final int position) {
        View view = inflater.inflate(R.layout.tab_content,null);
        ImageView tabIcon = (ImageView)view.findViewById(R.id.tab_icon);
        tabTextView = (TextView)view.findViewById(R.id.tab_tv);

        // position picks the matching entries of tabIcons and mTextviewArray, so icon and label
        // pair by index.
        tabIcon.setImageResource(tabIcons[position]);
        tabTextView.setText(mTextviewArray[position]);

        return view;
    }

    /**
     * 点击两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: if the last press was at 9,000 ms and this one is at 10,000 ms, the gap of
            // 1,000 is not above 2,000, so the app exits. A gap of 3,000 instead shows the toast
            // and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
                // Consuming the event keeps the activity open on the first press.
                return true;
            }
            // The UMModel count is zeroed and written to cache here, before System.exit ends the
            // process.
            UMModel.getInstance().setNum(0);
            UMModel.getInstance().writeToCache();
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置Tab位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeTabEvent changeTabEvent) {
        // ThreadMode.MAIN delivers this on the UI thread, where the tab host may be touched; the
        // event's position goes straight to setCurrentTab.
        mFtbMainBottom.setCurrentTab(changeTabEvent.getPosition());
    }
}
