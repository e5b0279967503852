/*
 * Builds the home screen's category grid and hot-word list and sends taps on them to other pages.
 * initView turns three parallel arrays into category entries for a five-column grid, sets up the
 * hot-word flow list and starts the first hot-word load. Each onStart also fetches the init config
 * and stores it in UMModel. Category taps open a SECOND page with the category id and name,
 * hot-word taps open a DETAIL page with the word, and the refresh button reloads hot words.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.flowlayout.FlowLayoutManager;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.api.request.InitApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.HotEntity;
import com.torvelix.droid.model.entity.InitEntity;
import com.torvelix.droid.model.entity.OneClassEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.home.adapter.HotAdapter;
import com.torvelix.droid.module.home.adapter.OneClassAdapter;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends BaseFragment {

    @BindArray(R.array.one_txt)
    String[] mCassls;
    @BindView(R.id.rv_one_class)
    RecyclerView mRvOneClass;
    @BindView(R.id.rv_one_hot)
    RecyclerView mRvHotList;

    private OneClassAdapter classAdapter;
    private HotAdapter hotAdapter;
    /**
     * Matched by index with mCassls and classIcons, so all three must line up; this array and
     * classIcons need at least as many entries as mCassls has.
     */
    String[] classIds = new String[]{"1","6","7","4","14","8","10","5","3","19"};
    private int[] classIcons = new int[]{R.mipmap.item_person,R.mipmap.item_zoology,R.mipmap.item_botany,R.mipmap.item_goods,R.mipmap.item_activity,R.mipmap.item_spirits,R.mipmap.item_nature,R.mipmap.item_woman,R.mipmap.item_life,R.mipmap.item_other};
    private List<OneClassEntity> classes = new ArrayList<>();
    private List<HotEntity> hotList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // For i = 0, the first title, the first icon and id "1" form one entry; mCassls.length
        // controls the loop.
        for (int i = 0; i < mCassls.length; i++) {
            OneClassEntity e = new OneClassEntity();
            e.setName(mCassls[i]);
            e.setResId(classIcons[i]);
            e.setId(classIds[i]);
            classes.add(e);
        }
        classAdapter = new OneClassAdapter(classes);
        // Five columns, so ten entries lay out as two rows of five.
        mRvOneClass.setLayoutManager(new GridLayoutManager(getActivity(),5));
        mRvOneClass.setAdapter(classAdapter);
        mRvOneClass.setNestedScrollingEnabled(false);
        mRvOneClass.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Reads from classes at the tapped position, which is the same list the adapter
                // shows.
                UIHelper.goHomePage(getActivity(), PageType.SECOND, classes.get(position).getId(),classes.get(position).getName());
            }
        });
        hotAdapter = new HotAdapter(hotList);
        mRvHotList.setLayoutManager(new FlowLayoutManager());
        mRvHotList.setAdapter(hotAdapter);
        mRvHotList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                // Passes the word itself, not an id, as the DETAIL page's argument.
                UIHelper.goHomePage(getActivity(), PageType.DETAIL, hotList.get(position).getDreamName()+"");
            }
        });

        loadHotWords();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not once, so the stored agreement and share values are refreshed
        // each time the fragment starts.
        loadInitConfig();
    }

    @OnClick({R.id.rl_one_search, R.id.tv_one_huan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_one_search:
                UIHelper.goHomePage(getActivity(), PageType.SEARCH);
                break;
            case R.id.tv_one_huan:
                loadHotWords();
                break;
        }
    }


    private void loadHotWords() {
        DreamApi.getHotDreams(new ApiCallback<BaseResponse<List<HotEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<HotEntity>> data) {
                // hotList is reassigned on each load and the adapter gets that same list, so the
                // click listener's position indexes the rows currently shown.
                hotList = data.data;
                hotAdapter.setNewData(hotList);
            }
        },"");
    }

    private void loadInitConfig(){
        InitApi.getInitConfig(new ApiCallback<BaseResponse<InitEntity>>() {
            @Override
            public void handleData(BaseResponse<InitEntity> data) {
                // Both values are set in memory first and then saved together by writeToCache.
                UMModel.getInstance().setXy(data.data.getAgreement());
                UMModel.getInstance().setShare(data.data.getShare());
                UMModel.getInstance().writeToCache();
            }
        },"");
    }
}
