/*
 * Shows the text of one dream entry looked up by its title, lists related titles that can be
 * tapped to open their own detail page, and lets the user copy the text or add it to or remove it
 * from a collection. initView shows the title and starts loadDetail. A successful response stores
 * the entry in dream, then starts the keyword search and the history save, both of which read
 * dream. Every request uses the tag "detail", which onDestroy cancels.
 */
package com.torvelix.droid.module.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.DreamEntity;
import com.torvelix.droid.model.entity.KeyEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.widget.FlowLayout;
import com.jalrelor.jiemeng.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DetailFragment extends BaseFragment {

   @BindView(R.id.iv_detail_collect)
   ImageView mIvDetailCollect;
   @BindView(R.id.tv_detail_content)
   TextView mTvDetailContent;
   @BindView(R.id.tv_detail_title)
   TextView mTvDetailTitle;
   @BindView(R.id.tv_detail_null)
   TextView mTvDetailnull;
   @BindView(R.id.fl_detail_list)
   FlowLayout mFlDetailList;
   @BindView(R.id.ll_detail_key)
   LinearLayout mLlDetailKey;
   @BindView(R.id.ll_detail_null)
   LinearLayout mLlDetailNull;
   @BindView(R.id.nsv_detail_content)
   NestedScrollView mNsvDetailContent;

   private String content;
   private DreamEntity dream;
   /**
    * keyEntities is replaced by each keyword response and then pruned in place. keyTitles is only
    * appended to, and it holds the labels given to the flow layout.
    */
   private List<KeyEntity> keyEntities = new ArrayList<>();
   private List<String> keyTitles = new ArrayList<>();

   public static DetailFragment newInstance(String content) {
      Bundle args = new Bundle();
      args.putString("content", content);
      DetailFragment fragment = new DetailFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (EmptyUtils.isNotEmpty(getArguments())) {
         content = getArguments().getString("content");
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      OkGo.getInstance().cancelTag("detail");
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_detail;
   }

   @Override
   protected void initView(View view) {
      super.initView(view);
      mTvDetailTitle.setText(content);
      loadDetail();
   }

   private void loadDetail() {
      // The login flag is sent with the request; the keyword search passes the same flag.
      DreamApi.getSecondDetails(content, new ApiCallback<BaseResponse<DreamEntity>>() {
         @Override
         public void handleData(BaseResponse<DreamEntity> response) {
            dream = response.data;
            // Hides the empty-state text and shows the scroll view and mLlDetailNull;
            // handleFailure sets the opposite three states.
            mTvDetailnull.setVisibility(View.GONE);
            mNsvDetailContent.setVisibility(View.VISIBLE);
            mLlDetailNull.setVisibility(View.VISIBLE);

            mTvDetailContent.setText(dream.getList());
            // The icon's selected state mirrors the server's flag, and onViewClicked reads it to
            // choose between adding and removing.
            mIvDetailCollect.setSelected(dream.isCollect());

            // Both follow-up calls start only after dream is set, since each reads its title or
            // id.
            loadKeys(dream.getTitle());
            recordHistory();
         }

         @Override
         public void handleFailure(Response response, Exception e) {
            mTvDetailnull.setVisibility(View.VISIBLE);
            mNsvDetailContent.setVisibility(View.GONE);
            mLlDetailNull.setVisibility(View.GONE);
         }
      }, "detail", AccountModel.getInstance().isLogin());
   }

   private void loadKeys(String title) {
      DreamApi.searchKeyword(title, new ApiCallback<BaseResponse<List<KeyEntity>>>() {
         @Override
         public void handleData(BaseResponse<List<KeyEntity>> response) {
            keyEntities = response.data;
            // drop the entry for the current dream, collect the other titles
            for (int i = 0; i < keyEntities.size(); i++) {
               if (dream.getTitle().equals(keyEntities.get(i).getTitle())) {
                  keyEntities.remove(i);
                  // Stepping i back after a removal makes the next pass look at the element that
                  // shifted into slot i. For example, with titles [A, X, B] and current title X,
                  // removing index 1 moves B there, and i returns to 1.
                  i--;
               } else {
                  keyTitles.add(keyEntities.get(i).getTitle());
               }
            }

            // The keyword row is shown only if some other title remains, so a response holding
            // only the current title hides it.
            if (keyTitles.size() > 0) {
               mLlDetailKey.setVisibility(View.VISIBLE);
               mFlDetailList.setData(keyTitles, new FlowLayout.OnFlowItemClickListener() {
                  @Override
                  public void onItemClick(String content) {
                     // Maps the tapped label back to an entity by title and opens a new
                     // DetailFragment for each entity that matches.
                     for (int i = 0; i < keyEntities.size(); i++) {
                        if (keyEntities.get(i).getTitle().equals(content)) {
                           startFragment(DetailFragment.newInstance(keyEntities.get(i).getTitle()));
                        }
                     }
                  }
               });
            } else {
               mLlDetailKey.setVisibility(View.GONE);
            }
         }

         @Override
         public void handleFailure(Response response, Exception e) { }
      }, "detail", AccountModel.getInstance().isLogin());
   }

   private void recordHistory() {
      // Records the viewed entry. Both callbacks are empty, so neither outcome changes the screen.
      DreamApi.saveDream(dream.getId(), dream.getDes(), dream.getTitle(), new ApiCallback<BaseResponse<Void>>() {
         @Override
         public void handleData(BaseResponse<Void> response) { }

         @Override
         public void handleFailure(Response response, Exception e) { }
      }, "detail");
   }

   private void addCollect() {
      DreamApi.collectDream(dream.getId(), dream.getDes(), dream.getTitle(), new ApiCallback<BaseResponse<Void>>() {
         @Override
         public void handleData(BaseResponse<Void> response) {
            // On success the icon becomes selected and the server's message is shown.
            mIvDetailCollect.setSelected(true);
            ToastUtil.show(response.msg);
         }
      }, "detail");
   }

   private void removeCollect() {
      DreamApi.deleteCollectDream(dream.getId(), new ApiCallback<BaseResponse<Void>>() {
         @Override
         public void handleData(BaseResponse<Void> response) {
            mIvDetailCollect.setSelected(false);
            // Removal also posts a RefreshEvent on the default bus before showing a fixed toast.
            EventBus.getDefault().post(new RefreshEvent("3"));
            ToastUtil.show("取消成功");
         }
      }, "detail");
   }

   @OnClick({R.id.rl_detail_back, R.id.rl_detail_collect, R.id.rl_detail_cpoy})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.rl_detail_back:
            goBack();
            break;
         case R.id.rl_detail_cpoy:
            // Uses android.text.ClipboardManager, whose setText stores plain text, namely the text
            // the content view shows at the moment of the click.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mTvDetailContent.getText().toString());
            ToastUtil.show(getActivity().getResources().getString(R.string.detail_copy_ok));
            break;
         case R.id.rl_detail_collect:
            // Without login the tap opens the login page instead; with login the icon's selected
            // state decides between remove and add.
            if (AccountModel.getInstance().isLogin()) {
               if (mIvDetailCollect.isSelected()) {
                  removeCollect();
               } else {
                  addCollect();
               }
            } else {
               UIHelper.goLoginPage(getActivity());
            }
            break;
      }
   }
}
