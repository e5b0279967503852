/*
 * Shows one category's entries in a flow-style list under a passed-in title, and opens a detail
 * page when an entry is tapped. newInstance stores the id and title in the arguments, and onCreate
 * reads them back. initView sets up the title and list, then starts the request, whose response
 * replaces both the held list and the adapter data. Requests carry the tag "second", which
 * onDestroy cancels.
 */
package com.torvelix.droid.module.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.flowlayout.FlowLayoutManager;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.entity.ContentEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.home.adapter.ContentAdapter;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

public class ClassSecondFragment extends BaseFragment2 {

   @BindView(R.id.rv_second_lsit)
   RecyclerView mRvSecondLsit;

   private String categoryId;
   private String contentTitle;
   private ContentAdapter adapter;

   private List<ContentEntity> contentList = new ArrayList<>();

   /**
    * Both values travel in the arguments Bundle, so onCreate reads them from there instead of from
    * fields set here.
    */
   public static ClassSecondFragment newInstance(String id, String content) {
      Bundle args = new Bundle();
      args.putString("id", id);
      args.putString("content", content);
      ClassSecondFragment fragment = new ClassSecondFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // If no arguments were set, categoryId and contentTitle stay null and are passed on that way
      // to initTitle and the request.
      if (EmptyUtils.isNotEmpty(getArguments())) {
         categoryId = getArguments().getString("id");
         contentTitle = getArguments().getString("content");
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      OkGo.getInstance().cancelTag("second");
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_class_second;
   }

   @Override
   protected void initView(View view) {
      super.initView(view);
      initTitle(contentTitle, R.color.color_977d63);
      adapter = new ContentAdapter(contentList);
      mRvSecondLsit.setLayoutManager(new FlowLayoutManager());
      mRvSecondLsit.setAdapter(adapter);
      mRvSecondLsit.setNestedScrollingEnabled(false);

      mRvSecondLsit.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
         @Override
         public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) { }

         @Override
         public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            super.onItemClick(baseQuickAdapter, view, position);
            // The name is read from contentList, which loadData replaces with the same list it
            // hands the adapter, so the position matches the shown item. Appending the empty
            // string turns a null name into the text "null".
            UIHelper.goHomePage(getActivity(), PageType.DETAIL, contentList.get(position).getName() + "");
         }
      });

      loadData();
   }

   private void loadData() {
      DreamApi.getSecondById(categoryId, new ApiCallback<BaseResponse<List<ContentEntity>>>() {
         @Override
         public void handleData(BaseResponse<List<ContentEntity>> response) {
            contentList = response.data;
            // The adapter and contentList now hold the same list object, which the click handler
            // relies on.
            adapter.setNewData(contentList);
         }
      }, "second");
   }
}
