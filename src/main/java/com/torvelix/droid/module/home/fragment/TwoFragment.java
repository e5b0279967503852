/*
 * Shows a two-pane category browser: a vertical list of categories and, beside it, the selected
 * category's items laid out as a flow. Categories are fetched on every onStart. The response sets
 * the shared classList, selects the first category and fills the item list from it. Tapping a
 * category moves the selection and swaps contentList. Tapping an item opens the detail page with
 * that item's name, read from whatever contentList holds at that moment.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.flowlayout.FlowLayoutManager;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.ContentEntity;
import com.torvelix.droid.model.entity.OneClassEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.home.adapter.ClassListAdapter;
import com.torvelix.droid.module.home.adapter.ContentAdapter;
import com.torvelix.droid.config.PageType;
import com.jalrelor.jiemeng.R;

import java.util.List;

public class TwoFragment extends BaseFragment {

    @BindView(R.id.rv_all_list)
    RecyclerView mRvAllList;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.rv_class_list)
    RecyclerView mRvClassList;

    /**
     * Both lists stay null until the first response arrives, and they are then replaced by the
     * response's own lists rather than copied.
     */
    private ClassListAdapter classAdapter;
    private List<OneClassEntity> classList;

    private ContentAdapter contentAdapter;
    private List<ContentEntity> contentList;

    @Override
    public void onStart() {
        super.onStart();

        // Because the reload runs on each start, coming back to this tab resets the selection to
        // the first category.
        loadClasses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // The adapters are built before any data exists (classList is still null here) and get
        // their data later through setNewData.
        classAdapter = new ClassListAdapter(classList);
        mRvAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAllList.setAdapter(classAdapter);
        mRvAllList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View childView, int position) {
                super.onItemClick(adapter, childView, position);

                // mark only the tapped category as selected
                for (int i = 0; i < classList.size(); i++) {
                    if (i == position) {
                        classList.get(i).setShow(true);
                    } else {
                        classList.get(i).setShow(false);
                    }
                }

                // contentList is reassigned, not just handed to the adapter, because the item
                // click listener below looks up names in this field. For example, after tapping
                // category 2, a tap on item 0 opens item 0 of category 2.
                contentList = classList.get(position).getmContentList();
                contentAdapter.setNewData(contentList);
                // A full refresh is needed because the show flags of every row may have changed,
                // not just the tapped row's.
                classAdapter.notifyDataSetChanged();

                mTvClassName.setText(classList.get(position).getName());
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View childView, int position) {
            }
        });

        contentAdapter = new ContentAdapter(contentList);
        mRvClassList.setLayoutManager(new FlowLayoutManager());
        mRvClassList.setAdapter(contentAdapter);
        // With nested scrolling off, the item list does not scroll on its own inside its parent.
        mRvClassList.setNestedScrollingEnabled(false);
        mRvClassList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View childView, int position) {
                super.onItemClick(adapter, childView, position);
                // position indexes contentList, which always holds the items of the selected
                // category.
                UIHelper.goHomePage(getActivity(), PageType.DETAIL, contentList.get(position).getName());
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View childView, int position) {
            }
        });
    }

    private void loadClasses() {
        DreamApi.getAllClassify(new ApiCallback<BaseResponse<List<OneClassEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<OneClassEntity>> data) {
                classList = data.data;
                // With no categories the list is emptied and nothing is selected.
                if (classList.isEmpty()) {
                    classAdapter.setNewData(classList);
                    return;
                }
                // The first category is selected by default. For example, a response with three
                // categories marks index 0 as shown, shows its name, and lists its items. The show
                // flags of the other entries are left as they came in the response.
                classList.get(0).setShow(true);
                classAdapter.setNewData(classList);

                mTvClassName.setText(classList.get(0).getName());

                contentList = classList.get(0).getmContentList();
                contentAdapter.setNewData(contentList);
            }
        }, "class");
    }
}
