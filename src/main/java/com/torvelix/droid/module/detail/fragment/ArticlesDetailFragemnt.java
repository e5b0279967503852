/*
 * Shows one article or dream record in a WebView with its comment list below it, and handles
 * collecting, liking, commenting, replying and sharing for that record. onCreate reads the id and
 * type arguments and registers on EventBus. initView sets the title and calls loadDetail; on
 * success, showDetail sets up the WebView, the share action and the reply adapter, then calls
 * loadComments to fill the list. Each request picks its endpoint by articleType, "1" for the
 * article API and "2" for the remember API, and sends nothing for any other value. Dialogs opened
 * through UIHelper answer through EventBus events, which the onMessageEvent overloads turn into
 * post, delete or reply calls followed by a comment reload.
 */
package com.torvelix.droid.module.detail.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.exception.ApiException;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.CommentActionEvent;
import com.torvelix.droid.event.RefreshEvent;
import com.torvelix.droid.event.ReplyItemClickEvent;
import com.torvelix.droid.event.ReplySubmitEvent;
import com.torvelix.droid.event.RefreshEvent2;
import com.torvelix.droid.event.ShareChannelEvent;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.util.LogUtil;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.CEvent;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.DetailEntity;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.model.entity.ReplysEntity;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.detail.adapter.ReplyAdapter;
import com.jalrelor.jiemeng.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe： 详情
 */

public class ArticlesDetailFragemnt extends BaseFragment2 {

    /**
     * View fields filled by ButterKnife from fragment_articles_detail; they can only be used once
     * the layout has been bound.
     */
    @BindView(R.id.wv_detail_content)
    WebView mWvDetailContent;
    @BindView(R.id.rv_comments_list)
    RecyclerView mRvCommentsList;

    @BindView(R.id.iv_articles_collect)
    ImageView mIvArticlesCollect;
    @BindView(R.id.iv_articles_like)
    ImageView mIvArticlesLike;
    @BindView(R.id.tv_detail_comment)
    TextView mTvCommentNum;
    @BindView(R.id.ll_detail_del)
    LinearLayout mLlDetailDel;
    @BindView(R.id.tv_detail_del)
    TextView mTvDetailDel;
    @BindView(R.id.iv_articles_reply)
    ImageView mIvArticlesReply;
    @BindView(R.id.tv_articles_reply)
    TextView mTvArticlesReply;
    @BindView(R.id.ll_detail_bottom)
    LinearLayout mLlDetailBottom;
    /**
     * Outer scroll container holding both the WebView and the comment list; the reply button and
     * postComment scroll this view, not the list.
     */
    @BindView(R.id.nsv_detail_all)
    ScrollView mNsvDetailAll;
    @BindView(R.id.tv_detail_edit)
    TextView mTvDetailEdit;
    /**
     * Either "1" or "2"; it chooses the title in initView and, in every request method, which of
     * the two API families is called.
     */
    private String articleType;
    /**
     * Sent as art_id with every request.
     */
    private String articleId;
    /**
     * Passed as the type parameter of every loadComments call; nothing in this fragment changes
     * it.
     */
    private String sortOrder = "like";
    /**
     * Set in showDetail; share channels "9" and "10" read its URL, so they rely on the detail
     * having loaded.
     */
    private DetailEntity detail;
    private String titleText;
    /**
     * Built anew on each showDetail; the ShareChannelEvent handler only sets its platform and
     * calls share().
     */
    private ShareAction shareAction;
    /**
     * The same list instance is handed to replyAdapter, so showComments changes it in place and
     * never replaces the reference.
     */
    private List<ReplyEntity> replyList = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    /**
     * Starts false, so the first tap on the reply button scrolls down to the comments.
     */
    private boolean replyExpanded = false;
    /**
     * This and replyGroupPosition are set from the last ReplyItemClickEvent; -1 means no reply
     * item has been tapped yet.
     */
    private int replyPosition = -1;
    private int replyGroupPosition = -1;

    /**
     * Attached to shareAction in showDetail; it shows a toast on success and on error, and does
     * nothing on cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

            LogUtil.log("分享");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show(getResources().getString(R.string.share_success));

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(getResources().getString(R.string.share_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Stores the id and type under the keys "id" and "type", which onCreate reads back.
     */
    public static ArticlesDetailFragemnt newInstance(String articleId, String articleType){
        Bundle args = new Bundle();
        args.putString("id",articleId);
        args.putString("type",articleType);
        ArticlesDetailFragemnt fragemnt = new ArticlesDetailFragemnt();
        fragemnt.setArguments(args);
        return fragemnt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, articleId and articleType stay null.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            articleId = getArguments().getString("id");
            articleType = getArguments().getString("type");
        }

        // Registered for the whole fragment lifetime; the matching unregister is the last step of
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, before the WebView teardown and the unregister.
        EventBus.getDefault().post(new RefreshEvent2("2"));
        // Teardown order matters: the clients are detached first so no page callback reaches the
        // fragment, a blank page replaces the article, history is cleared, the view is taken out
        // of its parent and only then destroyed. Nulling the field makes the null checks in
        // injectImageListener and onPageFinished skip their work.
        if (mWvDetailContent != null){
            mWvDetailContent.setWebViewClient(null);
            mWvDetailContent.setWebChromeClient(null);
            mWvDetailContent.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            mWvDetailContent.clearHistory();

            ((ViewGroup) mWvDetailContent.getParent()).removeView(mWvDetailContent);
            mWvDetailContent.destroy();
            mWvDetailContent = null;
        }

        EventBus.getDefault().unregister(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_articles_detail;
    }

    /**
     * Type "1" gets the article title and any other value the dream title. The share icon opens
     * the channel dialog, whose choice returns as a ShareChannelEvent.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        if (articleType.equals("1")){
            titleText = "文章详情";
        }else {
            titleText = "记梦详情";
        }
        initTitle(titleText, R.color.color_977d63)
                .setRightImage(R.mipmap.title_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showSharesDialog(getActivity());
                    }
                });

        // loadDetail runs only after the title is set up, and in turn starts the WebView and
        // comment loading on success.
        loadDetail();
    }

    /**
     * Shows the loading indicator and requests the detail by art_id. On success the indicator is
     * hidden later by onPageFinished, once the page itself has loaded; on failure it is hidden
     * right away.
     */
    private void loadDetail() {
        showLoading(true);
        Map<String,String> map = new HashMap<>();
        map.put("art_id",articleId);

        if (articleType.equals("1")){
            DreamApi.getArticleDetail(map, new ApiCallback<BaseResponse<DetailEntity>>() {
                @Override
                public void handleData(BaseResponse<DetailEntity> response) {
                    showDetail(response.data);
                }

                @Override
                public void handleFailure(Response response, Exception e) {
                    hideLoading();

                    // Only the two listed error codes show the server message in the
                    // deleted-content panel; any other failure just hides the loading indicator.
                    if (((ApiException)e).getCode() == 101013 || ((ApiException)e).getCode() == 101012 ){

                        mTvDetailDel.setText(((ApiException) e).getMsg());
                        mLlDetailDel.setVisibility(View.VISIBLE);
                    }

                }
            },this, AccountModel.getInstance().isLogin());
        }else if (articleType.equals("2")){
            // The same flow as the article branch, against the remember endpoint.
            DreamApi.getRememberDetail(map, new ApiCallback<BaseResponse<DetailEntity>>() {
                @Override
                public void handleData(BaseResponse<DetailEntity> response) {
                    showDetail(response.data);
                }

                @Override
                public void handleFailure(Response response, Exception e) {
                    hideLoading();

                    if (((ApiException)e).getCode() == 101013 || ((ApiException)e).getCode() == 101012 ){

                        mTvDetailDel.setText(((ApiException) e).getMsg());
                        mLlDetailDel.setVisibility(View.VISIBLE);
                    }

                }
            },this, AccountModel.getInstance().isLogin());
        }

    }

    /**
     * initWebView must run before loadUrl so that the client and the JavaScript interface are in
     * place for the first page load.
     */
    private void showDetail(DetailEntity model) {

        initWebView();

        detail = model;
        mWvDetailContent.loadUrl(detail.getUrl());

        // The selected state mirrors the server flag: 1 selects the icon, and any other value
        // clears it. The click handler later reads this state to decide what to send.
        if (detail.getIsCollect() == 1){
            mIvArticlesCollect.setSelected(true);
        }else {
            mIvArticlesCollect.setSelected(false);
        }

        // The like icon follows the same rule with isLike.
        if (detail.getIsLike() == 1){
            mIvArticlesLike.setSelected(true);
        }else {
            mIvArticlesLike.setSelected(false);
        }

        // The share-channel handler depends on shareAction having been built here. UMModel's
        // share model, when there is one, only supplies the image.
        ShareEntity shareModel = UMModel.getInstance().getShare();
        shareAction = new ShareAction(getActivity());
        UMWeb web = new UMWeb(detail.getUrl());
        web.setTitle(detail.getTitle());
        if (shareModel != null && EmptyUtils.isNotEmpty(shareModel.getImage())){
            web.setThumb(new UMImage(getActivity(), shareModel.getImage()));
        }
        // The share card uses the detail's content as its description and its URL as the link
        // target.
        web.setDescription(detail.getContent());
        shareAction.withMedia(web);
        shareAction.setCallback(shareListener);


        // The adapter wraps the shared replyList, which is still empty here; loadComments fills
        // it.
        replyAdapter = new ReplyAdapter(replyList);
        mRvCommentsList.setFocusable(false);
        mRvCommentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommentsList.setAdapter(replyAdapter);
        // Nested scrolling is off so the list scrolls as part of the outer ScrollView instead of
        // on its own.
        mRvCommentsList.setNestedScrollingEnabled(false);
        mRvCommentsList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View vh, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View vh, int position) {
                super.onItemClick(adapter, vh, position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View vh, int position) {
                super.onItemChildClick(adapter, vh, position);

                // The position indexes replyList directly, since the adapter holds that same list.
                ReplyEntity entity = replyList.get(position);

                switch (vh.getId()){

                    //评论点赞
                    case R.id.tv_reply_like_num:

                        LogUtil.log("评论点赞");

                        if (AccountModel.getInstance().isLogin()) {



                            // The server flag decides the request: a liked comment (1) sends "0"
                            // and any other sends "1". The icon is not changed here;
                            // updateReplyLike reloads the comments, and that redraws it.
                            if (replyList.get(position).getIsLike() == 1 ){

                                updateReplyLike("0",entity.getId()+"");
                            }else {

                                updateReplyLike("1",entity.getId()+"");
                            }

                        } else {
                            UIHelper.goLoginPage(getActivity());
                        }

                        break;

                    case R.id.tv_reply_num:

                        // Opens the reply thread of this comment as a child fragment, passing the
                        // whole ReplyEntity.
                        startFragment(ReplyDetailFragment.newInstance(articleType,articleId,replyList.get(position)));

                        break;


                    case R.id.ll_reply_all:


                        if (AccountModel.getInstance().isLogin()) {

                            // For the user's own comment the delete dialog gets a CEvent of type
                            // "2" with the comment id in both id slots; for others the reply
                            // dialog targets this comment and its author. A tap on the row and a
                            // tap on the reply icon are handled the same way.
                            if (entity.getIsMine() == 1 ){

                                UIHelper.showCDelDialog(getActivity(),"1",new CEvent("2",articleId,entity.getId()+"",entity.getId()+"",
                                        entity.getUid()+"",entity.getName()));

                            }else {

                                UIHelper.showReplyDialog(getActivity(),"1",articleId,entity.getId()+"",entity.getUid()+"",entity.getName());
                            }

                        } else {
                            UIHelper.goLoginPage(getActivity());
                        }


                        break;

                    // Same logic as the whole-row click above.
                    case R.id.iv_reply:
                        if (AccountModel.getInstance().isLogin()) {

                            if (entity.getIsMine() == 1 ){

                                UIHelper.showCDelDialog(getActivity(),"1",new CEvent("2",articleId,entity.getId()+"",entity.getId()+"",
                                        entity.getUid()+"",entity.getName()));

                            }else {

                                UIHelper.showReplyDialog(getActivity(),"1",articleId,entity.getId()+"",entity.getUid()+"",entity.getName());
                            }

                        } else {
                            UIHelper.goLoginPage(getActivity());
                        }

                        break;
                }
            }
        });

        // Comments are only requested after the detail succeeds, so a failed detail leaves the
        // list empty.
        loadComments(sortOrder);
    }

    /**
     * Turns on JavaScript, file access, wide viewport, overview mode and DOM storage, and appends
     * a client tag to the user agent string.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = mWvDetailContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setUseWideViewPort(true);
        //图片自适应
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);

//        在UA后追加客户端标识
        settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP|PAOTUI)");

//        设置图片加载
        if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, images load automatically; below it, automatic image loading is
            // turned off, which overrides the earlier setting.
            mWvDetailContent.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWvDetailContent.getSettings().setLoadsImagesAutomatically(false);
        }

        // ArticleWebViewClient's onPageFinished drives the image script injection and the end of
        // the loading state.
        mWvDetailContent.setWebViewClient(new ArticleWebViewClient());

        // The name "imageListener" must match window.imageListener in the script from
        // injectImageListener, or image taps reach no Java code.
        mWvDetailContent.addJavascriptInterface(new ImageJsInterface(), "imageListener");
    }

    /**
     * 注入js函数监听
     */
    private void injectImageListener(){

        // The script runs after each page finishes. It walks every img, skips those whose src
        // contains a filter entry or whose width is 80 or less, adds each remaining src plus a
        // comma to imgUrl, and sets an onclick that sends imgUrl and the clicked src to openImage.
        // All handlers share the one imgUrl variable, so each click sends the full list. Example:
        // images a and b give "a,b,".
        if (mWvDetailContent != null){
            mWvDetailContent.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "var imgUrl = \"\";"
                    +"var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];"
                    +"var isShow = true;"
                    + "for(var i=0;i<objs.length;i++){"
                    +"isShow = true;"
                    +"for(var j=0;j<filter.length;j++){"
                    +"if(objs[i].src.indexOf(filter[j])>=0) {isShow = false; break;}}"
                    +"if(isShow && objs[i].width>80){"
                    + "imgUrl += objs[i].src + ',';"
                    +"isShow = true;"
                    + "    objs[i].onclick=function()  "
                    + "    {  "
                    + "        window.imageListener.openImage(imgUrl,this.src);  "
                    + "  }" +


                    "}" +
                    "}" +
                    "})()");
        }

    }

    /**
     * Its methods are called from page JavaScript through the name registered in initWebView.
     */
    public class ImageJsInterface {

        @JavascriptInterface
        public void openImage(String urls, String currentUrl){
            // String.split drops trailing empty strings, so "a,b," becomes the two entries a and
            // b.
            String[] urlArr = urls.split(",");
            ArrayList<String> urlList = new ArrayList<>();

            for (String url : urlArr){
                urlList.add(url);
            }

            int currentPos = 0;
            // Finds the index of the clicked image; if no entry matches, the viewer opens at index
            // 0. If a URL appears twice, the last match wins.
            for (int i = 0; i < urlList.size(); i++){
                if (currentUrl.equals(urlList.get(i))){

                    currentPos = i;
                }
            }
            LogUtil.log("图片连接："+urlList.toString()+"   第几个："+currentPos);

            // The viewer gets the whole list, starts at the clicked index, shows page numbers and
            // hides the download option.
            com.SuperKotlin.pictureviewer.PictureConfig config =  new com.SuperKotlin.pictureviewer.PictureConfig.Builder()
                     .setListData(urlList)
                    .setPosition(currentPos)
                    .setIsShowNumber(true)
                    .needDownload(false)
                    .build();

            ImagePagerActivity.startActivity(getActivity(),config);
        }
    }

    /**
     * URL loading is left to the default behavior; this client adds the post-load work and the SSL
     * handling.
     */
    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageFinished(WebView view, String url) {
            // This runs for every finished page, so the click handlers are attached again after
            // each navigation.
            injectImageListener();
            hideLoading();
            // The bottom bar appears only once a page has finished and while the WebView still
            // exists.
            if (mWvDetailContent != null){
                mLlDetailBottom.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            handler.cancel();
        }
    }

    /**
     * For collect and like, the icon's current selected state chooses the request: selected sends
     * "0", otherwise "1". Without a login, each action goes to the login page instead.
     */
    @OnClick({R.id.tv_detail_back, R.id.iv_articles_collect, R.id.iv_articles_like, R.id.rl_articles_reply,R.id.tv_detail_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_back:
                getActivity().finish();
                break;

            case R.id.rl_articles_reply:

                // The first tap scrolls to the comment header and the next one back to the top.
                // replyExpanded records which tap comes next.
                if (!replyExpanded) {

                    replyExpanded = true;

                    // scrollTo takes the header's top in its parent's coordinates as the target
                    // offset.
                    mNsvDetailAll.scrollTo(0, mTvCommentNum.getTop());

                }else {


                    replyExpanded = false;
                    mNsvDetailAll.fullScroll(ScrollView.FOCUS_UP);
                }


                break;

            case R.id.iv_articles_collect:
                if (AccountModel.getInstance().isLogin()) {

                    if (mIvArticlesCollect.isSelected()){

                        updateCollect("0");
                    }else {

                        updateCollect("1");
                    }

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;

            case R.id.iv_articles_like:

                if (AccountModel.getInstance().isLogin()) {

                    if (mIvArticlesLike.isSelected()){

                        updateLike("0");
                    }else {

                        updateLike("1");
                    }

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;

            case R.id.tv_detail_edit:
                if (AccountModel.getInstance().isLogin()) {

                    // Opens the comment dialog with comment id "0" and an empty user and name for
                    // a top-level comment; the text comes back as a ReplySubmitEvent.
                    UIHelper.showReplyDialog(getActivity(),"1",articleId,"0","","");

                } else {
                    UIHelper.goLoginPage(getActivity());
                }
                break;


        }
    }

    /**
     * Type "1" collects and "0" removes the collection. The icon changes only in handleData, after
     * the server accepts. Removal also posts a RefreshEvent whose value matches articleType.
     */
    private void updateCollect(String type){

        Map<String,String> map =   new HashMap<>();
        map.put("art_id",articleId);
        map.put("type",type);
        if (articleType.equals("1")){
            DreamApi.collectArticle(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    if (type.equals("1")){

                        mIvArticlesCollect.setSelected(true);
                        ToastUtil.show("收藏成功");
                    }else {

                        mIvArticlesCollect.setSelected(false);
                          EventBus.getDefault().post(new RefreshEvent("1"));
                        ToastUtil.show("取消成功");
                    }

                }
            },this, AccountModel.getInstance().isLogin());
        }else if (articleType.equals("2")){
            DreamApi.collectRemember(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    if (type.equals("1")){

                        mIvArticlesCollect.setSelected(true);
                        ToastUtil.show("收藏成功");
                    }else {

                        mIvArticlesCollect.setSelected(false);
                        EventBus.getDefault().post(new RefreshEvent("2"));
                        ToastUtil.show("取消成功");
                    }
                }
            },this, AccountModel.getInstance().isLogin());
        }

    }

    /**
     * Works like updateCollect, with the like endpoints and the like icon.
     */
    private void updateLike(String type){
        Map<String,String> map =   new HashMap<>();
        map.put("art_id",articleId);
        map.put("type",type);
        if (articleType.equals("1")){
            DreamApi.likeArticle(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    if (type.equals("1")){

                        mIvArticlesLike.setSelected(true);

                        ToastUtil.show("点赞成功");
                    }else {

                        mIvArticlesLike.setSelected(false);

                        EventBus.getDefault().post(new RefreshEvent("1"));

                        ToastUtil.show("取消成功");
                    }
                }
            },this, AccountModel.getInstance().isLogin());
        }else if (articleType.equals("2")){
            DreamApi.likeRemember(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    if (type.equals("1")){
                        mIvArticlesLike.setSelected(true);
                        ToastUtil.show("点赞成功");
                    }else {
                        mIvArticlesLike.setSelected(false);
                        EventBus.getDefault().post(new RefreshEvent("2"));
                        ToastUtil.show("取消成功");
                    }
                }
            },this, AccountModel.getInstance().isLogin());
        }
    }


    /**
     * The type parameter is the sort key, always sortOrder in the callers here.
     */
    private void loadComments(String type){

        Map<String,String> map =   new HashMap<>();
        map.put("art_id",articleId);
        map.put("type",type);
        if (articleType.equals("1")){
            DreamApi.getArticleComment(map, new ApiCallback<BaseResponse<CommentEntity>>() {
                @Override
                public void handleData(BaseResponse<CommentEntity> response) {
                    showComments(response.data);
                }
            },this, AccountModel.getInstance().isLogin());
        }else if (articleType.equals("2")){
            DreamApi.getRememberComment(map, new ApiCallback<BaseResponse<CommentEntity>>() {
                @Override
                public void handleData(BaseResponse<CommentEntity> response) {
                    showComments(response.data);
                }
            },this, AccountModel.getInstance().isLogin());
        }
    }

    /**
     * A count of 0 gives the plain header and hides the badge. Otherwise both the header and the
     * badge show the size of the returned list, not count: for example, count 12 with 10 entries
     * shows "全部评论(10)" and a badge of 10.
     */
    private void showComments(CommentEntity model) {
        if (model.getCount() == 0){

            mTvCommentNum.setText("全部评论");
            mTvArticlesReply.setVisibility(View.GONE);
        }else {
            mTvCommentNum.setText("全部评论(" + model.getList().size() + ")");
            mTvArticlesReply.setText("" + model.getList().size());
            mTvArticlesReply.setVisibility(View.VISIBLE);
        }
        // Each old entry's nested replies are cleared before the outer list is emptied and
        // refilled from the response. The adapter then gets the same list instance.
        for (int i = 0;i < replyList.size();i++){
            replyList.get(i).getReplyList().clear();
        }
        replyList.clear();
        replyList.addAll(model.getList());
        replyAdapter.setNewData(replyList);

    }

    /**
     * Sends art_id, the like type and the comment id. On success the whole comment list is
     * reloaded instead of updating one row.
     */
    private void updateReplyLike(String type,String cId){
        Map<String,String> map =   new HashMap<>();
        map.put("art_id",articleId);
        map.put("type",type);
        map.put("comment_id",cId);
        if (articleType.equals("1")){
            DreamApi.likeArticleComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());
        }else if (articleType.equals("2")){
            DreamApi.likeRememberComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());
        }
    }

    /**
     * Action "1" deletes: events of type "1" send getcIds as comment_id, and all other types send
     * getcId. Action "2" reopens the reply dialog with the event's ids. Any other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentActionEvent commentEvent){
        if (commentEvent.getAction().equals("1")){
            Map<String,String> map =   new HashMap<>();
            if (commentEvent.getEvent().getType().equals("1")){
                map.put("comment_id",commentEvent.getEvent().getcIds());
            }else {
                map.put("comment_id",commentEvent.getEvent().getcId());
            }


            deleteComment(map);
        }else if (commentEvent.getAction().equals("2")){

            //弹出回复对话框
            UIHelper.showReplyDialog(getActivity(),"1",articleId,commentEvent.getEvent().getcId(),commentEvent.getEvent().getuId(),commentEvent.getEvent().getContent());

        }
    }


    /**
     *
     * @param replySubmit 提交回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReplySubmitEvent replySubmit){

        // comment_id and reply_user are added only when the event has a non-empty cId, so a cId of
        // "0" still counts and is sent.
        CEvent cEvent = replySubmit.getEvent();
        Map<String,String> map =   new HashMap<>();
        map.put("art_id",articleId);
        map.put("comment",cEvent.getContent());
        if (EmptyUtils.isNotEmpty(cEvent.getcId()))
        {
            map.put("comment_id",cEvent.getcId());
            map.put("reply_user",cEvent.getuId());
        }
        // Only submissions of type "1" are posted; events of any other type are dropped.
        if (replySubmit.getType().equals("1")){
            postComment(map);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReplyItemClickEvent itemEvent){

        if (AccountModel.getInstance().isLogin()) {

            // The group position indexes replyList and the child position indexes that comment's
            // nested reply list; both have to be in range, or the lookup below throws.
            replyPosition = itemEvent.getChildPosition();
            replyGroupPosition = itemEvent.getGroupPosition();
            // Resets the adapter's replyCount field before a dialog opens.
            replyAdapter.replyCount = 0;

            //自己的回复弹出删除框，否则弹出回复框
            ReplysEntity entity = replyList.get(itemEvent.getGroupPosition()).getReplyList().get(itemEvent.getChildPosition());

            // For the user's own nested reply the delete dialog gets a CEvent of type "1" with the
            // parent comment id and the reply id. For others, the reply dialog is addressed to the
            // parent comment and to the reply's author.
            if (entity.getIsMine() == 1){

                UIHelper.showCDelDialog(getActivity(),"1", new CEvent("1",articleId,replyList.get(itemEvent.getGroupPosition()).getId()+"",
                        entity.getId()+"",entity.getUid()+"",entity.getName()));
            }else {
                UIHelper.showReplyDialog(getActivity(),"1",articleId,replyList.get(itemEvent.getGroupPosition()).getId()+"",entity.getUid()+"",entity.getName()+"");
            }


        } else {
            UIHelper.goLoginPage(getActivity());
        }

    }




    /**
     * After a successful post the comments are reloaded with the current sortOrder.
     */
    private void postComment(Map<String,String> map){

        if (articleType.equals("1")){

            DreamApi.postArticleComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());

        }else if (articleType.equals("2")){
            DreamApi.postRememberComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());
        }

        // The scroll is queued to the main thread when the request is sent, not in handleData, so
        // it does not wait for the request's result.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mNsvDetailAll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * The map holds only comment_id, set by the CommentActionEvent handler; art_id is not added.
     * Each successful delete reloads the comments.
     */
    private void deleteComment(Map<String,String> map){

        if (articleType.equals("1")){

            DreamApi.deleteArticleComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());

        }else if (articleType.equals("2")){
            DreamApi.deleteRememberComment(map, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void handleData(BaseResponse<Void> response) {
                    loadComments(sortOrder);
                }
            },this, AccountModel.getInstance().isLogin());
        }

    }

    /**
     *
     * @param shareEvent 分享事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareChannelEvent shareEvent){


        // Channels "5" to "8" only choose the platform. "9" opens the detail URL through an
        // ACTION_VIEW intent, and "10" copies it to the clipboard; both return before share().
        // shareAction and detail have to exist already, so these events depend on showDetail
        // having run.
        switch (shareEvent.getMessage()){


            //分享微信

            case "5":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case "6":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case "7":
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;

            case "8":
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;

            case "9":

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(detail.getUrl());
                intent.setData(content_url);
                startActivity(intent);

                return;

            case "10":
                // The old android.text ClipboardManager keeps plain text through setText.
                ClipboardManager c = (ClipboardManager)getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);                //获取剪贴板管理器：
                c.setText(detail.getUrl());

                ToastUtil.show("链接复制成功");

                return;
        }

        // share() runs after the platform channels "5" to "8" only.
        shareAction.share();

    }

    /**
     * Passes activity results on to the share library so that flows it started from this fragment
     * can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }


}
