/*
 * Screen for writing a new dream entry or editing one, chosen by whether an article id was passed
 * in. Title, content and type are read when the title bar's publish text is tapped. Up to three
 * pictures are picked through ImagePicker and uploaded at once. They are kept as PicEntity items
 * whose ids are sent with the entry. The type comes back from the type dialog as an
 * ArticleTypeEvent on EventBus, and a successful submit or edit posts DreamChangedEvent and leaves
 * the screen.
 */
package com.torvelix.droid.module.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.ArticleTypeEvent;
import com.torvelix.droid.event.DreamChangedEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.common.ImagePathResolver;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.model.entity.QuestionEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.question.adapter.FeedbackPicAdapter;
import com.torvelix.droid.widget.ToggleButton;
import com.jalrelor.jiemeng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import okhttp3.Response;

/**
 * Description:梦文章
 */
public class QuestionFragment extends BaseFragment2 {
    @BindView(R.id.et_articles_title)
    EditText mEtArticlesTitle;
    @BindView(R.id.et_articles_conetnt)
    EditText mEtArticlesConetnt;
    @BindView(R.id.rv_articles_pic)
    RecyclerView mRvArticlesPic;
    @BindView(R.id.iv_articles_add_pic)
    ImageView mIvArticlesAddPic;
    @BindView(R.id.tb_question_name)
    ToggleButton mTbQuestionName;
    @BindView(R.id.tv_dream_type)
    TextView mTvArticlesType;

    /**
     * Null or empty means a new entry. Otherwise initView loads the stored entry and publish calls
     * updateArticle.
     */
    private String articleId;

    //剩余可选图片数量
    private int remainingPicCount = 3;

    //附件适配器
    private FeedbackPicAdapter picAdapter;
    //多张图片
    private List<File> picFiles = new ArrayList<>();
    /**
     * Uploaded pictures in display order. Their ids make up the img field and their urls the
     * viewer list.
     */
    private List<PicEntity> picEntities = new ArrayList<>();

    /**
     * articleId is stored as "articles_id"; a null or empty value means a new entry.
     */
    public static QuestionFragment newInstance(String articleId){
        Bundle bundle = new Bundle();
        bundle.putString("articles_id",articleId);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // articleId stays null when no arguments were set.
        if (EmptyUtils.isNotEmpty(getArguments())){
            articleId = getArguments().getString("articles_id");
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Publish checks title, then content, then type, and shows a toast for the first empty
        // one. A request is sent only when all three are filled.
        initTitle("我的梦境",R.color.color_977d63)
                .setRightText("发布",R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = mEtArticlesTitle.getText().toString();
                        String content = mEtArticlesConetnt.getText().toString();
                        // The type is read from the label's text, which is empty until a type is
                        // chosen or loaded; the hint does not count as text.
                        String type = mTvArticlesType.getText().toString();

                        if (EmptyUtils.isNotEmpty(title)){
                            if (EmptyUtils.isNotEmpty(content)){
                                if (EmptyUtils.isNotEmpty(type)){
                                    List<String> picIds = new ArrayList<>();
                                    for (PicEntity pic : picEntities){
                                        // Appending an empty string turns each id into text.
                                        picIds.add(pic.getId()+"");
                                    }
                                    //使用StringBuffer
                                    StringBuffer buffer = new StringBuffer();
                                    // Joins the ids with commas and no trailing comma. Example:
                                    // ids 5 and 9 give "5,9"; no pictures give an empty string.
                                    for (int i = 0; i < picIds.size(); i++) {
                                        buffer.append(picIds.get(i));
                                        if (i != picIds.size() - 1) {
                                            buffer.append(",");
                                        }
                                    }

                                    // Editing sends the same fields as a new entry plus art_id;
                                    // is_niming is "1" when the toggle is on and "0" otherwise.
                                    if (EmptyUtils.isNotEmpty(articleId)){
                                        Map<String,String> articleMap = new HashMap<>();
                                        articleMap.put("art_id",articleId);
                                        articleMap.put("content",content);
                                        articleMap.put("img",buffer.toString());
                                        articleMap.put("is_niming",
                                                mTbQuestionName.getToggle()?"1":"0");
                                        articleMap.put("title",title);
                                        articleMap.put("type",type);
                                        updateArticle(articleMap);
                                    }else{
                                        Map<String,String> articleMap = new HashMap<>();
                                        articleMap.put("content",content);
                                        articleMap.put("img",buffer.toString());
                                        articleMap.put("is_niming",
                                                mTbQuestionName.getToggle()?"1":"0");
                                        articleMap.put("title",title);
                                        articleMap.put("type",type);
                                        submitArticle(articleMap);
                                    }
                                }else{
                                    ToastUtil.show("请选择类型");
                                }
                            }else{
                                ToastUtil.show("请输入正文");
                            }
                        }else{
                            ToastUtil.show("请输入标题");
                        }
                    }
                });

        //附件适配器初始化
        picAdapter = new FeedbackPicAdapter(picEntities);
        //附件显示初始化
        LinearLayoutManager picLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the pictures sit in one row.
        picLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvArticlesPic.setLayoutManager(picLinearLayoutManager);
        // The adapter holds picEntities itself, so additions and removals in that list are what it
        // shows after a notify.
        mRvArticlesPic.setAdapter(picAdapter);
        //点击查看图片
        mRvArticlesPic.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,View view,int i) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view,int i) {
                // A row tap opens the full-screen viewer on all picture urls, starting at the
                // tapped index i, with numbering shown and downloading off.
                super.onItemClick(adapter,view,i);
                //图片全屏展示
                PictureConfig options = new PictureConfig.Builder()
                        .setListData(getPicUrls())
                        .setPosition(i)
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .build();
                ImagePagerActivity.startActivity(getActivity(),options);
            }

            // Removes the picture at i, resets the remaining count to 3 minus what is left, shows
            // the add button again and passes the new count to ImagePicker. For example, 3 pictures minus
            // 1 leaves 2, so the remaining count is 1.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,View view,int i) {
                super.onItemChildClick(adapter,view,i);
                picEntities.remove(i);
                remainingPicCount = 3 - picEntities.size();
                mIvArticlesAddPic.setVisibility(View.VISIBLE);
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
                picAdapter.notifyDataSetChanged();
            }
        });

        // Only an existing entry is fetched; a new entry starts empty.
        if (EmptyUtils.isNotEmpty(articleId)){
            loadArticle();
        }
    }

    /**
     * 获取梦境详情
     */
    private void loadArticle() {
        DreamApi.getRemember(articleId,new ApiCallback<BaseResponse<QuestionEntity>>() {
            @Override
            public void handleData(BaseResponse<QuestionEntity> entityBaseResponse) {
                QuestionEntity entity = entityBaseResponse.data;

                // Clears the hint, then fills type, body and title from the stored entry.
                mTvArticlesType.setHint("");
                mTvArticlesType.setText(entity.getClassify());
                mEtArticlesConetnt.setText(entity.getContent());
                mEtArticlesTitle.setText(entity.getTitle());
                // Image urls and image ids are paired by index, so the id list must be at least as
                // long as the url list.
                for (int i=0;i<entity.getImgList().size();i++){
                    PicEntity picEntity = new PicEntity();
                    picEntity.setImg(entity.getImgList().get(i));
                    picEntity.setId(entity.getImgIdList().get(i));
                    picEntities.add(picEntity);
                }
                // Subtracts the loaded pictures from the current count. Example: starting at 3
                // with two stored pictures leaves 1.
                remainingPicCount = remainingPicCount-picEntities.size();
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
                // The add button hides once three or more pictures are present.
                if (picEntities.size()>=3){
                    mIvArticlesAddPic.setVisibility(View.GONE);
                }
                // The list passed in is picEntities, the same list the adapter was built with.
                picAdapter.setNewData(picEntities);
                picAdapter.notifyDataSetChanged();
            }
        },this, AccountModel.getInstance().isLogin());
    }

    /**
     * 获取梦境图片url
     */
    private ArrayList<String> getPicUrls() {
        // Urls follow picEntities order, so viewer positions match row positions.
        ArrayList<String> list = new ArrayList<String>();
        for (PicEntity picEntity : picEntities) {
            list.add(picEntity.getImg());
        }
        return list;
    }

    @OnClick({R.id.iv_articles_add_pic,R.id.rl_articles_type})
    public void onViewClicked(View view){
        switch (view.getId()){
            // Passes the remaining count to ImagePicker before opening the picker with request code 1,
            // which onActivityResult checks.
            case R.id.iv_articles_add_pic://添加图片
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
                UIHelper.addImgQuestions(getActivity(),UIHelper.QUESTIONS_ADD_IMG);
                break;
            case R.id.rl_articles_type://选择类型
                // The current label text goes to the dialog as the type to preselect; the choice
                // comes back through onMessageEvent.
                UIHelper.showArticleDialog(getActivity(),mTvArticlesType.getText().toString());
                break;
        }
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Picker results come back with RESULT_CODE_ITEMS and request code QUESTIONS_ADD_IMG.
        // Missing data or another request code shows the "no picture" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == UIHelper.QUESTIONS_ADD_IMG){
                ArrayList<com.lzy.imagepicker.bean.ImageItem> images = (ArrayList<com.lzy.imagepicker.bean.ImageItem>)data
                        .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The count drops before the upload is known to succeed. Example: 2 left and 2
                // picked leaves 0. handleFailure rebuilds it from picEntities.
                remainingPicCount = remainingPicCount-images.size();
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
                for (int i=0;i<images.size();i++){
                    // Each picked path goes through ImagePathResolver before a File is made. The
                    // files collect in picFiles until the upload's onAfter clears them.
                    String path = new ImagePathResolver().resolve(images.get(i).path);
                    picFiles.add(new File(path));
                }
                uploadPics(picFiles);
            }else{
                ToastUtil.show("没有选中图片");
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPics(List<File> picFiles) {
        // The loading indicator shows before the request; handleUploadResponse and
        // handleUploadAfter both hide it.
        showLoading(true);
        CommonApi.uploadPictures(picFiles,new ApiCallback<BaseResponse<List<PicEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<PicEntity>> mPicResponse) {
                handleUploadResponse(mPicResponse);
            }

            @Override
            public void onAfter(BaseResponse<List<PicEntity>> data,Exception e) {
                handleUploadAfter(data,e);
            }

            @Override
            public void handleFailure(Response response,Exception e) {
                super.handleFailure(response,e);
                // Nothing was uploaded, so the count goes back to what the pictures shown leave.
                remainingPicCount = 3 - picEntities.size();
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
            }

            public void handleUploadResponse(BaseResponse<List<PicEntity>> mPicResponse) {
                hideLoading();
                List<PicEntity> entities = mPicResponse.data;
                // Returned entities are appended after the existing ones, keeping the server ids
                // that publish sends.
                for (PicEntity entity : entities){
                    picEntities.add(entity);
                }
                if (picEntities.size()>=3){
                    mIvArticlesAddPic.setVisibility(View.GONE);
                }
                picAdapter.notifyDataSetChanged();
            }

            public void handleUploadAfter(BaseResponse<List<PicEntity>> data,Exception e) {
                super.onAfter(data,e);
                hideLoading();
                // Clearing picFiles after each upload keeps the next pick from sending the same
                // files again.
                QuestionFragment.this.picFiles.clear();
            }
        },QuestionFragment.this, AccountModel.getInstance().isLogin());
    }

    /**
     * 提交
     */
    private void submitArticle(Map<String,String> articleMap) {
        DreamApi.rememberDream(articleMap,new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> entityBaseResponse) {
                //通知更新
                EventBus.getDefault().post(new DreamChangedEvent("1"));
                goBack();
            }
        },this,AccountModel.getInstance().isLogin());
    }

    /**
     * 更新帖子
     */
    private void updateArticle(Map<String,String> articleMap) {
        DreamApi.editRemember(articleMap,new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> entityBaseResponse) {
                //通知更新
                EventBus.getDefault().post(new DreamChangedEvent("1"));
                // Same notification and exit as after a new entry.
                goBack();
            }
        },this,AccountModel.getInstance().isLogin());
    }

    /**
     * 设置类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArticleTypeEvent event){
        // The hint is cleared before the text is set, as in loadArticle, so the label shows only
        // the chosen type.
        mTvArticlesType.setHint("");
        mTvArticlesType.setText(event.getType());
    }
}
