/*
 * Shows an article detail screen whose back, collect and copy controls are handled in
 * onViewClicked. onCreate reads the "id" argument into articleId. The collect control only flips
 * the icon's selected state, and the copy control puts the content text on the system clipboard.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.torvelix.droid.base.BaseFragment;
import com.jalrelor.jiemeng.R;

/*用户模块*/
public class CollectDetailFragment extends BaseFragment {
    @BindView(R.id.iv_detail_collect)
    ImageView mIvDetailCollect;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.tv_detail_content)
    TextView mTvDetailContent;
    private String articleId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            // Stays null when no arguments were set.
            articleId = getArguments().getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }


    @OnClick({R.id.rl_detail_back, R.id.rl_detail_collect, R.id.rl_detail_cpoy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_detail_back:
                goBack();
                break;
            case R.id.rl_detail_collect:
                // The icon's selected state is the only collect state this fragment keeps; each
                // click flips it.
                if (mIvDetailCollect.isSelected()) {
                    mIvDetailCollect.setSelected(false);
                    //取消收藏
                } else {
                    mIvDetailCollect.setSelected(true);
                    //收藏
                }
                break;
            //复制
            case R.id.rl_detail_cpoy:
                // Gets the android.text ClipboardManager from the system service. getActivity must
                // be non-null, so this works only while the fragment is attached.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the content view shows at the time of the click.
                cm.setText(mTvDetailContent.getText().toString());
                break;
        }
    }
}
