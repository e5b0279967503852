/*
 * Static request helpers for the dream endpoints, grouped by the section banners: interpretation,
 * records, the article square with comments and likes, and the personal center. Every method fixes
 * a relative path and forwards to ApiRequest.request with the callback, the tag and a loggedIn
 * flag that is either fixed in the method or taken from the caller. Methods that accept plain
 * values wrap them in a new HashMap; methods that accept a Map pass it unchanged, so the caller
 * chooses every key. A BaseResponse<Void> callback means only code and message are read.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.model.entity.BannerEntity;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.ContentEntity;
import com.torvelix.droid.model.entity.DetailEntity;
import com.torvelix.droid.model.entity.DreamEntity;
import com.torvelix.droid.model.entity.HotEntity;
import com.torvelix.droid.model.entity.KeyEntity;
import com.torvelix.droid.model.entity.OneClassEntity;
import com.torvelix.droid.model.entity.ProfileDreamEntity;
import com.torvelix.droid.model.entity.QuestionEntity;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.model.entity.UserEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：专门用于调用接口的类
 */
public class DreamApi {

    /************************* 解梦api **************************/

    /**
     * 获取热门搜索（提梦）
     *
     * @param callback
     */
    public static void getHotSearch(ApiCallback<BaseResponse<List<String>>> callback, String tag) {
        // Hot searches need no parameters and are requested with loggedIn fixed to false.
        String url = "jiemeng/article/hot_search";
        ApiRequest.request(url, callback, tag,false);
    }


    /**
     * 获取我的搜索（提梦）
     *
     * @param callback
     */
    public static void getMySearch(ApiCallback<BaseResponse<List<String>>> callback, Object tag) {
        String url = "jiemeng/article/my_search";
        // Search history is read with loggedIn fixed to true; clearSearch below uses the same flag
        // with a Void result.
        ApiRequest.request(url, callback, tag, true);
    }

    /**
     * 清空搜索记录（提梦）
     *
     * @param callback
     */
    public static void clearSearch(ApiCallback<BaseResponse<Void>> callback, String tag) {
        // The callback type is BaseResponse<Void>, so BaseCallback takes its Void branch and only
        // the code and message come back.
        String url = "jiemeng/article/clear_search";
        ApiRequest.request(url, callback, tag, true);
    }

    /**
     * 解梦搜索（全文）
     *
     * @param word
     * @param callback
     */
    public static void searchKeyword(String word, ApiCallback<BaseResponse<List<KeyEntity>>> callback, String tag,boolean loggedIn) {
        String url = "jiemeng/logic/search_keyword";
        Map<String , String > map = new HashMap<>();
        // full is always sent as the string 0; only content varies, carrying the caller's word
        // under the key content rather than word.
        map.put("full","0");
        map.put("content", word);
        ApiRequest.request(url, map, callback, tag,loggedIn);
    }

    /**
     * 解梦搜索（完整）
     *
     * @param page
     * @param word
     * @param callback
     */
    public static void searchDream(String page, String word, ApiCallback<BaseResponse<List<HotEntity>>> callback, Object tag,boolean loggedIn) {
        String url = "jiemeng/logic/search_dream";
        Map<String , String > map = new HashMap<>();
        // page travels as a string, so the caller formats the page number; searchRememberList and
        // searchArticleList below send the same page and word pair to other paths.
        map.put("page", page);
        map.put("word", word);
        ApiRequest.request(url, map, callback, tag,loggedIn);
    }

    /**
     * 记梦搜索
     * @param page
     * @param word
     * @param callback
     * @param tag
     */
    public static void searchRememberList(String page, String word, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag, boolean loggedIn) {
        // Record search uses the same keys as searchDream, but results are parsed as article
        // entities instead of hot-dream entities.
        String url = "jiemeng/remember/search_list";
        Map<String , String > map = new HashMap<>();
        map.put("page", page);
        map.put("word", word);
        ApiRequest.request(url, map, callback, tag,loggedIn);
    }

    /**
     * 提梦搜索
     * @param page
     * @param word
     * @param callback
     * @param tag
     */
    public static void searchArticleList(String page, String word, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag, boolean loggedIn) {
        String url = "jiemeng/article/search_list";
        Map<String , String > map = new HashMap<>();
        map.put("page", page);
        map.put("word", word);
        // Article search sends the same page and word keys as the two searches above, to the
        // article group path.
        ApiRequest.request(url, map, callback, tag,loggedIn);
    }



    /**
     * 收藏详情里的梦 （完整梦详情）
     *
     * @param callback
     */
    public static void collectDream(String dream_id,String dream_des,String dream_name, ApiCallback<BaseResponse<Void>> callback, String tag) {
        String url = "jiemeng/logic/collect_dream";
        Map<String, String> map = new HashMap<>();
        // All three dream fields go in as given; a HashMap keeps no insertion order, so the order
        // of these puts has no effect.
        map.put("dream_des", dream_des);
        map.put("dream_id", dream_id);
        map.put("dream_name", dream_name);
        // Collecting a dream always uses loggedIn true, whatever the caller's state.
        ApiRequest.request(url, map, callback, tag, true);
    }

    /**
     * 取消收藏详情里的梦
     *
     * @param callback
     */
    public static void deleteCollectDream(String dream_id,  ApiCallback<BaseResponse<Void>> callback, String tag) {
        // Only dream_id is sent; deleteDreamCollection in the personal-center section uses this
        // same path and key.
        String url = "jiemeng/logic/delect_collect_dream";
        Map<String, String> map = new HashMap<>();
        map.put("dream_id", dream_id);
        ApiRequest.request(url, map, callback, tag, true);
    }

    /**
     * 获取收藏的梦（全文）
     *
     * @param callback
     */
    public static void getCollectDreams(String page, ApiCallback<BaseResponse<List<HotEntity>>> callback, Object tag) {
        String url = "jiemeng/logic/get_collect_dream";
        Map<String, String> map = new HashMap<>();
        // Collected dreams arrive as hot-dream entities, the same element type searchDream
        // returns.
        map.put("page", page);
        // loggedIn is fixed to true for reading collected dreams.
        ApiRequest.request(url, map, callback, tag, true);
    }

    /**
     * 保存完整解梦详情里的梦（记录我的解梦）
     *
     * @param callback
     */
    public static void saveDream(String dream_id,String dream_des,String dream_name, ApiCallback<BaseResponse<Void>> callback, String tag) {
        // saveDream sends the same three keys as collectDream to a different path, so the two can
        // share the caller's values.
        String url = "jiemeng/logic/save_dream";
        Map<String, String> map = new HashMap<>();
        map.put("dream_des", dream_des);
        map.put("dream_id", dream_id);
        map.put("dream_name", dream_name);
        // Like collectDream, this call fixes loggedIn to true.
        ApiRequest.request(url, map, callback, tag, true);
    }



    /**
     * 热门梦
     *
     * @param callback
     */
    public static void getHotDreams(ApiCallback<BaseResponse<List<HotEntity>>> callback, String tag) {
        String url = "jiemeng/logic/index_hot_dream";
        // The home-page hot list takes no parameters and is fetched with loggedIn false.
        ApiRequest.request(url, callback,tag,false);
    }

    /**
     * 同类梦分享（列表详情）
     *
     * @param callback
     */
    public static void getSecondById(String id, ApiCallback<BaseResponse<List<ContentEntity>>> callback, String tag) {
        String url = "jiemeng/logic/get_second_by_id";
        Map<String, String> map = new HashMap<>();
        // The id is the only parameter; results are parsed as a list of content entities.
        map.put("id", id);
        ApiRequest.request(url, map, callback, tag,false);
    }

    /**
     * 获取所有分类
     *
     * @param callback
     */
    public static void getAllClassify(ApiCallback<BaseResponse<List<OneClassEntity>>> callback, String tag) {
        String url = "jiemeng/logic/all_classify";
        // Categories come back as a list of OneClassEntity, requested without parameters and with
        // loggedIn false.
        ApiRequest.request(url, callback, tag,false);
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    public static void getUserInfo(ApiCallback<BaseResponse<UserEntity>> callback, String tag) {
        String url = "jiemeng/logic/get_user_info";
        // User info is requested with loggedIn fixed to true; setUserInfo below passes the
        // caller's map unchanged with the same flag.
        ApiRequest.request(url, callback, tag, true);
    }

    /**
     * 设置用户信息
     *
     * @param params
     * @param callback
     */
    public static void setUserInfo(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        String url = "jiemeng/logic/set_user_info";
        ApiRequest.request(url, params, callback, tag, true);
    }

    /**
     * 获取完整解梦详情
     *
     * @param callback
     */
    public static void getSecondDetails(String content, ApiCallback<BaseResponse<DreamEntity>> callback, String tag,
                                        boolean loggedIn) {
        // The response is a single DreamEntity, so BaseCallback parses it through its data branch
        // and throws a nonzero code as ApiException before handleData.
        String url = "jiemeng/logic/get_second_details";
        Map<String, String> map = new HashMap<>();
        // content is the only parameter. The flag comes from the caller as loggedIn.
        map.put("content", content);
        ApiRequest.request(url, map, callback, tag, loggedIn);
    }

    /*************************** 记梦api ***********************/

    /**
     * 记梦详情
     *
     * @param callback
     */
    public static void getRemember(String art_id, ApiCallback<BaseResponse<QuestionEntity>> callback, Object tag,
                                   boolean loggedIn) {
        // In this section every method takes loggedIn from the caller instead of fixing it.
        String url = "jiemeng/user/get_remember";
        Map<String, String> map = new HashMap<>();
        // art_id is wrapped into a new map; the detail comes back as one QuestionEntity.
        map.put("art_id", art_id);
        ApiRequest.request(url, map, callback, tag, loggedIn);
    }

    /**
     * 编辑梦
     *
     * @param callback
     */
    public static void editRemember(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                    boolean loggedIn) {
        String url = "jiemeng/user/edit_remember";
        // editRemember, deleteDream and rememberDream each forward the caller's map untouched, so
        // the caller supplies every parameter.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 删除梦
     *
     * @param callback
     */
    public static void deleteDream(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                   boolean loggedIn) {
        String url = "jiemeng/user/del_dream";
        // Deleting a record sends the caller's map to the user group path, next to editRemember.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 记梦
     *
     * @param callback
     */
    public static void rememberDream(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                     boolean loggedIn) {
        String url = "jiemeng/remember/remember_dream";
        // Creating a record uses the remember group path, while editing and deleting above use the
        // user group path.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /************************** 提梦api *****************************/

    /**
     * 广场列表banner (提梦)
     *
     * @param callback
     */
    public static void getBanners(ApiCallback<BaseResponse<List<BannerEntity>>> callback, Object tag) {
        String url = "jiemeng/article/get_banner";
        // Banners need no parameters and use loggedIn false; the list element type is
        // BannerEntity.
        ApiRequest.request(url, callback, tag,false);
    }

    /**
     * 获取广场列表
     *
     * @param callback
     */
    public static void getArticleList(String page, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag,
                                      boolean loggedIn) {
        String url = "jiemeng/article/get_list";
        Map<String, String> map = new HashMap<>();
        // getArticleList and getRememberList below differ only in path; both send page alone and
        // parse ArticlesEntity lists.
        map.put("page", page);
        ApiRequest.request(url, map, callback, tag, loggedIn);
    }


    /**
     * 获取记梦列表
     *
     * @param callback
     */
    public static void getRememberList(String page, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag,
                                       boolean loggedIn) {
        String url = "jiemeng/remember/get_list";
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // The record list uses the same page key and element type as getArticleList, under the
        // remember group.
        ApiRequest.request(url, map, callback, tag, loggedIn);
    }

    /**
     * 获取文章详情
     *
     * @param callback
     */
    public static void getArticleDetail(Map<String, String> params, ApiCallback<BaseResponse<DetailEntity>> callback,
                                        Object tag, boolean loggedIn) {
        String url = "jiemeng/article/detail";
        // Article and record details share the DetailEntity result type; the caller's params
        // decide which item is fetched.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取梦详情
     *
     * @param callback
     */
    public static void getRememberDetail(Map<String, String> params, ApiCallback<BaseResponse<DetailEntity>> callback,
                                         Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/detail";
        // Record detail sends the caller's map to the remember group, mirroring getArticleDetail.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 文章评论点赞
     *
     * @param callback
     */
    public static void likeArticleComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                          Object tag, boolean loggedIn) {
        String url = "jiemeng/article/comment_like";
        // Likes on article and record comments use parallel paths under the article and remember
        // groups with the same signature; each returns only code and message.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 记梦评论点赞
     *
     * @param callback
     */
    public static void likeRememberComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                           Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/comment_like";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 文章发评论
     *
     * @param callback
     */
    public static void postArticleComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                          Object tag, boolean loggedIn) {
        String url = "jiemeng/article/comment";
        // Comment posting mirrors the like calls: article and remember paths, the caller's map and
        // the caller's loggedIn flag.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 记梦发评论
     *
     * @param callback
     */
    public static void postRememberComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                           Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/comment";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 删文章评论
     *
     * @param callback
     */
    public static void deleteArticleComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                            Object tag, boolean loggedIn) {
        String url = "jiemeng/article/del_comment";
        // Deleting comments follows the same article and remember split; a nonzero code reaches
        // ApiCallback.handleFailure as an ApiException built from the response's code and msg.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 删梦评论
     *
     * @param callback
     */
    public static void deleteRememberComment(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                             Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/del_comment";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取文章评论列表
     *
     * @param callback
     */
    public static void getArticleComment(Map<String, String> params, ApiCallback<BaseResponse<CommentEntity>> callback,
                                         Object tag, boolean loggedIn) {
        String url = "jiemeng/article/get_comment";
        // Comment lists are parsed into a single CommentEntity rather than a List of entities.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取梦评论列表
     *
     * @param callback
     */
    public static void getRememberComment(Map<String, String> params, ApiCallback<BaseResponse<CommentEntity>> callback,
                                          Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/get_comment";
        // The record comment list mirrors getArticleComment and parses into the same CommentEntity
        // type.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取文章评论详情(点评论)
     *
     * @param callback
     */
    public static void getArticleCommentDetail(Map<String, String> params, ApiCallback<BaseResponse<ReplyEntity>> callback,
                                               Object tag, boolean loggedIn) {
        String url = "jiemeng/article/get_comment_detail";
        // Comment detail, opened by tapping a comment, is parsed into a single ReplyEntity.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取梦评论详情(点评论)
     *
     * @param callback
     */
    public static void getRememberCommentDetail(Map<String, String> params, ApiCallback<BaseResponse<ReplyEntity>> callback,
                                                Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/get_comment_detail";
        // Record comment detail mirrors the article one with the same ReplyEntity result.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 获取提梦收藏
     *
     * @param callback
     */
    public static void getArticleCollects(String page, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag) {
        // Collection lists use the user group path, fix loggedIn to true and send page as the only
        // parameter.
        String url = "jiemeng/user/get_article_collect";
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        ApiRequest.request(url, map, callback, tag, true);
    }

    /**
     * 获取记梦收藏
     *
     * @param callback
     */
    public static void getRememberCollects(String page, ApiCallback<BaseResponse<List<ArticlesEntity>>> callback, Object tag) {
        // Record collections mirror article collections: same key, same flag, same ArticlesEntity
        // elements.
        String url = "jiemeng/user/get_remember_collect";
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        ApiRequest.request(url, map, callback, tag, true);
    }

    /**
     * 我的发布里的我的记梦列表
     */

    public static void getMyRemembers(String page, ApiCallback<BaseResponse<List<ProfileDreamEntity>>> callback, Object tag){
        // Sends page as the only key with loggedIn fixed to true; items are parsed as
        // ProfileDreamEntity rather than ArticlesEntity.
        String url = "jiemeng/user/my_remember";
        Map<String,String> params = new HashMap<>();
        params.put("page", page);
        ApiRequest.request(url, params, callback, tag, true);
    }

    /*************************** 个人中心api ***********************/

    /**
     * 删除收藏
     *
     * @param callback
     */
    public static void deleteDreamCollection(String dream_id, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        // Same path and dream_id key as deleteCollectDream; this variant takes an Object tag where
        // that one takes a String.
        String url = "jiemeng/logic/delect_collect_dream";
        Map<String, String> params = new HashMap<>();
        params.put("dream_id", dream_id);
        ApiRequest.request(url, params, callback, tag, true);
    }

    /**
     * 提梦收藏
     *
     * @param callback
     */
    public static void collectArticle(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                      Object tag, boolean loggedIn) {
        String url = "jiemeng/article/collect";
        // Collecting an article or a record takes the caller's map and loggedIn flag, unlike
        // collectDream, which fixes the flag to true.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 记梦收藏
     *
     * @param callback
     */
    public static void collectRemember(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback,
                                       Object tag, boolean loggedIn) {
        String url = "jiemeng/remember/collect";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 提梦文章点赞
     *
     * @param callback
     */
    public static void likeArticle(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                   boolean loggedIn) {
        String url = "jiemeng/article/article_like";
        // Article likes and record likes both end in article_like, under the article and remember
        // groups respectively.
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

    /**
     * 记梦点赞
     *
     * @param callback
     */
    public static void likeRemember(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                    boolean loggedIn) {
        String url = "jiemeng/remember/article_like";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }

}
