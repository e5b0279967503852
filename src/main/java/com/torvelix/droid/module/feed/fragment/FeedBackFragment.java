/*
 * Runs the feedback form: the user picks one of three feedback types, writes a description of at
 * most 200 characters, may add up to three pictures and a contact, then submits. Pictures come
 * back from the image picker in onActivityResult and are collected in pendingFiles. uploadImages
 * sends that batch in one request and appends the returned PicEntity items to uploadedPics, the
 * same list the PicAdapter shows. picQuota tracks how many more pictures may be picked and is
 * pushed to the picker's select limit each time it changes. Submitting sends the type description,
 * contact, content and comma-joined picture ids, then opens the submit page and finishes the
 * activity.
 */
package com.torvelix.droid.module.feed.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.common.ImagePathResolver;
import com.torvelix.droid.util.listener.SimpleTextWatcher;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.user.adapter.PicAdapter;
import com.jalrelor.jiemeng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Response;

/**
 * 描述：意见反馈页面
 */

public class FeedBackFragment extends BaseFragment2 {
    /**
     * These view fields have package access so the binding class in the same package can assign
     * them; unbind sets them back to null.
     */
    @BindView(R.id.iv_feedback_one)
    ImageView mIvFeedbackOne;
    @BindView(R.id.iv_feedback_two)
    ImageView mIvFeedbackTwo;
    @BindView(R.id.iv_feedback_three)
    ImageView mIvFeedbackThree;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_feedback_num)
    TextView mTvFeedbackNum;
    @BindView(R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView mRvFeedbackPic;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.et_feedback_contact)
    EditText mEtFeedbackContact;
    @BindView(R.id.tv_feedback_submit)
    TextView mTvFeedbackSubmit;
    /**
     * Stays null until a type row is clicked, and submit refuses to send while it is empty.
     */
    private String feedbackTypeDesc; //反馈类型描述
    private PicAdapter picAdapter; //图片适配器
    private String feedbackTypeCode = "1"; //反馈类型编号
    /**
     * Filled in onActivityResult, sent as one batch by uploadImages and emptied in that request's
     * onAfter.
     */
    private List<File> pendingFiles = new ArrayList<>();//待上传的图片列表
    /**
     * Passed to picAdapter as its data list, so changing it and then notifying the adapter
     * refreshes the rows. It is also the source of the viewer's URLs and of the ids sent on
     * submit.
     */
    private List<PicEntity> uploadedPics = new ArrayList<>();//已上传的图片列表
    /**
     * Reset to 3 minus the uploaded count after a removal or a failed upload, and lowered by the
     * number picked when a selection returns.
     */
    private int picQuota = 3; //剩余可选图片数

    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The right-hand title text opens the record page through UIHelper.goFeedRecordPage.
        initTitle("意见反馈", R.color.color_977d63).setRightText("历史反馈", R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goFeedRecordPage(getActivity());
            }
        });
        ImagePicker.getInstance().setSelectLimit(picQuota);  //最多上传三张图片
        mEtFeedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // While the text is 200 characters or fewer, the counter shows the length, for
                // example "57/200".
                if (s.length() <= 200) {
                    mTvFeedbackNum.setText(s.length() + "/200");
                } else {
                    // Setting the trimmed text fires afterTextChanged again with length 200, and
                    // that second call updates the counter to "200/200". The cursor is then moved
                    // to the end. Pasting up to 250 characters therefore keeps only the first 200.
                    mEtFeedbackContent.setText(String.valueOf(s).substring(0, 200));
                    mEtFeedbackContent.setSelection(200);
                }
            }
        });
        mTvFeedbackSubmit.setSelected(true);
        picAdapter = new PicAdapter(uploadedPics);//RecyclerView适配器初始化
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFeedbackPic.setLayoutManager(manager);
        mRvFeedbackPic.setAdapter(picAdapter);
        // One touch listener covers taps on a picture and taps on a child view inside it.
        // onSimpleItemClick is left empty; onItemClick and onItemChildClick do the work.
        mRvFeedbackPic.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Opens ImagePagerActivity at the tapped position over the URLs of all uploaded
                // pictures, in uploadedPics order, with numbering shown and downloading turned
                // off.
                PictureConfig imageViewerOptions = new PictureConfig.Builder()
                        .setListData(getImageUrls())
                        .setPosition(position)
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .build();
                ImagePagerActivity.startActivity(getActivity(), imageViewerOptions);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Removes the tapped picture and recomputes the quota from what remains. With
                // three uploaded, removing one leaves 2 and a quota of 1, and the add icon shows
                // again.
                uploadedPics.remove(position);
                picQuota = 3 - uploadedPics.size();
                ImagePicker.getInstance().setSelectLimit(picQuota);
                mIvAddPic.setVisibility(View.VISIBLE);
                mTvPicNum.setText(uploadedPics.size() + "/3");
                picAdapter.notifyDataSetChanged();
            }
        });

    }

    private ArrayList<String> getImageUrls() {
        //已上传图片的地址列表
        ArrayList<String> imgUrlList = new ArrayList<>();
        for (PicEntity entity : uploadedPics) {
            imgUrlList.add(entity.getImg());
        }
        return imgUrlList;
    }

    @OnClick({R.id.iv_add_pic, R.id.rl_feedbac_one, R.id.rl_feedbac_two, R.id.rl_feedbac_three, R.id.tv_feedback_submit})
    public void onViewClicked(View view) {
        // Each type row overwrites both the code and the description, so the last row tapped
        // decides what is sent.
        switch (view.getId()) {
            case R.id.rl_feedbac_one:
                setFeedbackType("1");
                //(功能异常：功能故障或不能可用)
                feedbackTypeDesc = "功能异常：功能故障或不能可用";
                break;
            case R.id.rl_feedbac_two:
                setFeedbackType("2");
                //(产品建议：用的不爽，我有建议)
                feedbackTypeDesc = "产品建议：用的不爽，我有建议";
                break;
            case R.id.rl_feedbac_three:
                setFeedbackType("3");
                //(其他问题)
                feedbackTypeDesc = "其他问题";
                break;
            case R.id.iv_add_pic:
                // This request code is the one onActivityResult checks before it reads the picked
                // images.
                UIHelper.addImgQuestions(getActivity(), UIHelper.QUESTIONS_ADD_IMG);
                break;
            case R.id.tv_feedback_submit:
                String content = mEtFeedbackContent.getText().toString();
                String contact = mEtFeedbackContact.getText().toString();
                // Joins the uploaded picture ids with commas: ids 12 and 15 give "12,15", and no
                // pictures give an empty string.
                List<String> imgs=new ArrayList<>();
                for (PicEntity entity:uploadedPics){
                    imgs.add(entity.getId()+"");
                }
                StringBuffer sbImgs = new StringBuffer();
                for (int i = 0; i < imgs.size(); i++) {
                    sbImgs.append(imgs.get(i));
                    if (i != imgs.size() - 1) {
                        sbImgs.append(",");
                    }
                }
                // The type is checked before the content, so with neither set only the type prompt
                // appears. The contact is sent as entered, even when empty.
                if (EmptyUtils.isNotEmpty(feedbackTypeDesc)) {
                    if (EmptyUtils.isNotEmpty(content)) {
                        submitFeedback(feedbackTypeDesc, contact, content, sbImgs.toString());
                    } else {
                        ToastUtil.show("请输入问题描述");
                    }
                } else {
                    ToastUtil.show("请选择要反馈的类型");
                }
                break;
        }
    }

    /**
     * Shows only the indicator image of the chosen type; an argument other than "1", "2" or "3"
     * hides all three.
     */
    private void setFeedbackType(String type) {
        this.feedbackTypeCode = type;
        mIvFeedbackOne.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        mIvFeedbackTwo.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        mIvFeedbackThree.setVisibility(type.equals("3") ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器返回选中的图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Other result codes are ignored. A picker result with no data, or one for another
            // request code, only shows a toast.
            if (data != null && requestCode == UIHelper.QUESTIONS_ADD_IMG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Example: with a quota of 3 and two images picked, the quota drops to 1 before
                // the upload starts, so a failed upload has to give it back.
                picQuota = picQuota - images.size();
                ImagePicker.getInstance().setSelectLimit(picQuota);
                // Each picked path is passed through ImagePathResolver before being wrapped in a
                // File and added to the pending list.
                for (int i = 0; i < images.size(); i++) {
                    ImagePathResolver pathResolver = new ImagePathResolver();
                    String filePath = pathResolver.resolve(images.get(i).path);
                    File file = new File(filePath);
                    pendingFiles.add(file);
                }
                // The whole pending list is uploaded in a single request.
                uploadImages(pendingFiles);
            } else {
                ToastUtil.show("没有选中图片");
            }
        }
    }

    /**
     * Shows a loading indicator and uploads the files in one call. On success the returned
     * entities are appended to uploadedPics, and the add icon and the "n/3" count are updated to
     * match.
     */
    private void uploadImages(List<File> pendingFiles) {
        showLoading(true);
        CommonApi.uploadPictures(pendingFiles, new ApiCallback<BaseResponse<List<PicEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<PicEntity>> data) {
                hideLoading();
                for (PicEntity entity : data.data) {
                    uploadedPics.add(entity);
                }
                // More than two uploaded means the limit of three is reached, so the add icon
                // hides; below that it stays visible.
                if (uploadedPics.size() > 2) {
                    //达到三张时隐藏添加图片的图标
                    mIvAddPic.setVisibility(View.GONE);
                    mTvPicNum.setText(uploadedPics.size() + "/3");
                } else {
                    mIvAddPic.setVisibility(View.VISIBLE);
                    mTvPicNum.setText(uploadedPics.size() + "/3");
                }
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                super.handleFailure(response, e);
                // Nothing was uploaded, so the quota goes back to what the uploaded pictures leave.
                picQuota = 3 - uploadedPics.size();
                // Example: with one picture uploaded and two picked, the quota had dropped to 0;
                // after the failure it returns to 2.
                ImagePicker.getInstance().setSelectLimit(picQuota);
            }

            @Override
            public void onAfter(BaseResponse<List<PicEntity>> data, Exception e) {
                super.onAfter(data, e);
                hideLoading();
                // Clearing the list here keeps the next upload from sending this batch's files
                // again.
                pendingFiles.clear();
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * The "type" parameter carries the chosen type's description text, not its code. "img" is the
     * comma-joined id string and may be empty.
     */
    private void submitFeedback(String feedbackTypeDesc, String contact, String content, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("type", feedbackTypeDesc);
        params.put("contact", contact);
        params.put("content", content);
        params.put("img", img);
        CommonApi.submitFeedback(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                // On success the submit page opens and this activity finishes, so going back does
                // not return to the filled form.
                UIHelper.goFeedSubmitPage(getActivity());
                getActivity().finish();
            }
        }, this, AccountModel.getInstance().isLogin());
    }
}
