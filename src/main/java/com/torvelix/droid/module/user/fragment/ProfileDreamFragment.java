/*
 * Shows a paged list of dream records fetched through DreamApi.getMyRemembers, with
 * pull-to-refresh, load-more, and per-row open, edit and delete. initView wires the adapter, the
 * item clicks and the SpringView listeners, then loads the first page. Every load goes through
 * loadDreams, which sends pageIndex, advances it on success and appends through appendDreams. A
 * refresh, or a DreamChangedEvent with message "1", first clears dreamList and resets pageIndex to
 * 1. dreamList is shared by the adapter, the load path and the delete path.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.DreamChangedEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.entity.ProfileDreamEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.user.adapter.ProfileDreamAdapter;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ProfileDreamFragment extends BaseFragment2 {

    @BindView(R.id.rv_profile_dream)
    RecyclerView mRvProfileDream;
    @BindView(R.id.rl_null)
    RelativeLayout mRlNuLL;
    @BindView(R.id.sv_profile_dream)
    SpringView mSvProfileDream;

    /**
     * This backing list is handed to the adapter at creation and is only mutated in place followed
     * by a notify, so the adapter and the fragment always see the same list.
     */
    private ArrayList<ProfileDreamEntity> dreamList = new ArrayList<>();
    private ProfileDreamAdapter adapter;
    /**
     * Holds the next page to request, starting at 1, and stays one past the last page that
     * returned records. For example, after pages 1 and 2 load it is 3.
     */
    private int pageIndex = 1;

    public static ProfileDreamFragment newInstance() {
        Bundle args = new Bundle();
        ProfileDreamFragment fragment = new ProfileDreamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Between the two calls, onMessageEvent receives
        // DreamChangedEvent posts on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_dream;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(getActivity().getResources().getString(R.string.profile_dream), R.color.color_977d63);

        adapter = new ProfileDreamAdapter(dreamList);
        mRvProfileDream.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvProfileDream.setAdapter(adapter);
        mRvProfileDream.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemClick(baseQuickAdapter, view, position);
                // position comes from the adapter and indexes dreamList directly, which holds
                // because the adapter was built on that same list.
                UIHelper.goHomePage(getActivity(), PageType.DREAM, dreamList.get(position).getId() + "", "2");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemChildClick(baseQuickAdapter, view, position);
                switch (view.getId()) {
                    case R.id.iv_dream_edit:
                        UIHelper.goHomePage(getActivity(), PageType.RELESE, dreamList.get(position).getId());
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_dream_del:
                        adapter.notifyDataSetChanged();
                        deleteDream(position);
                        break;

                    default:
                        break;
                }
            }
        });

        mSvProfileDream.setType(SpringView.Type.FOLLOW);
        mSvProfileDream.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over. Clearing the list and resetting pageIndex before
                // loadDreams makes the request ask for page 1, and its results replace the old
                // rows rather than extend them.
                dreamList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadDreams();
            }

            @Override
            public void onLoadmore() {
                // Load-more sends the current pageIndex unchanged, which is the page after the
                // last one that returned records.
                loadDreams();
            }
        });

        mSvProfileDream.setHeader(new DefaultHeader(getActivity()));
        mSvProfileDream.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));

        loadDreams();
    }

    private void loadDreams() {
        DreamApi.getMyRemembers(pageIndex + "", new ApiCallback<BaseResponse<List<ProfileDreamEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ProfileDreamEntity>> data) {
                mRlNuLL.setVisibility(View.GONE);
                // Ends whichever header or footer animation started this load, which is why both
                // success and failure call it.
                mSvProfileDream.onFinishFreshAndLoad();
                pageIndex++;
                appendDreams(data.data);
                // An empty list shows the placeholder, as after a delete.
                if (dreamList.size() == 0)
                    mRlNuLL.setVisibility(View.VISIBLE);
            }


            @Override
            public void handleFailure(Response response, Exception e) {
                mSvProfileDream.onFinishFreshAndLoad();
                // A pageIndex that is still 1 means no page with records has loaded since the last
                // reset, so there is nothing to show behind the placeholder. A failed load-more
                // keeps the current rows and the current pageIndex.
                if (pageIndex == 1) {
                    mRlNuLL.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    private void appendDreams(List<ProfileDreamEntity> list) {
        // Example: pageIndex was 2 when page 2 was requested and is 3 by the time this runs. With
        // records, they are appended and 3 stays. With an empty page, it drops back to 2, so the
        // next load-more asks for page 2 again.
        if (pageIndex >= 2 && list.size() > 0) {
            for (ProfileDreamEntity entity : list)
                dreamList.add(entity);

            adapter.notifyDataSetChanged();
        } else {
            // nothing new arrived, undo the page advance
            pageIndex--;
        }
    }

    @OnClick(R.id.tv_dream_release)
    public void onViewClicked() {
        UIHelper.goHomePage(getActivity(), PageType.RELESE, "");
    }

    private void deleteDream(final int position) {
        // position indexes dreamList as it was at the click. The same record, not the index, is
        // removed when the delete succeeds, as a reload may have changed the list meanwhile.
        final ProfileDreamEntity dream = dreamList.get(position);
        String artId = dream.getId();
        Map<String, String> params = new HashMap<>();
        params.put("art_id", artId);

        DreamApi.deleteDream(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                dreamList.remove(dream);
                // Hands the adapter the updated list so it redraws without the removed row.
                adapter.setNewData(dreamList);
                if (dreamList.size() == 0)
                    mRlNuLL.setVisibility(View.VISIBLE);

            }

            @Override
            public void handleFailure(Response response, Exception e) {
                super.handleFailure(response, e);
            }
        }, this, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DreamChangedEvent event) {
        // Message "1" triggers the same reset and reload as pull-to-refresh, and other messages
        // are ignored. getMessage() must be non-null, or equals throws.
        if (event.getMessage().equals("1")) {
            dreamList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            loadDreams();
        }
    }
}
