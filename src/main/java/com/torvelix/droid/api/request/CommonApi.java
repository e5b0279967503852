/*
 * Static entry points for the shared endpoints: uploads, feedback, about info and account binding.
 * Each method fixes a relative path, builds a parameter map when it takes single values, and hands
 * path, parameters, callback and tag to ApiRequest.request, with a loggedIn flag supplied by the
 * caller or fixed in the method. Results arrive through the ApiCallback, whose BaseResponse type
 * argument decides how BaseCallback parses the body.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.model.entity.AboutEntity;
import com.torvelix.droid.model.entity.FeedBackEntity;
import com.torvelix.droid.model.entity.FeedReplyEntity;
import com.torvelix.droid.model.entity.PicEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：专门用于调用接口的类
 */
public class CommonApi {

    /**
     * 上传图片
     *
     * @param files
     */
    public static void uploadPictures(List<File> files, ApiCallback<BaseResponse<List<PicEntity>>> callback, Object tag,
                                      boolean loggedIn) {
        String url = "api/upload/up";
        // The file list goes to a different ApiRequest.request overload from the map-based calls;
        // the callback expects a list of picture entities back.
        ApiRequest.request(url, files, callback, tag, loggedIn);
    }

    /**
     * 提交意见反馈
     *
     * @param params
     * @param callback
     */
    public static void submitFeedback(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                      boolean loggedIn) {
        String url = "api/common/feedback";
        ApiRequest.request(url, params, callback, tag, loggedIn);
    }


    /**
     * 获取反馈列表
     *
     * @param callback
     */
    public static void getFeedbackList(ApiCallback<BaseResponse<List<FeedBackEntity>>> callback, Object tag,
                                       boolean loggedIn) {
        String url = "api/common/feedback_list";
        // No parameters are sent, so the overload without a map is used.
        ApiRequest.request(url, callback, tag, loggedIn);
    }
    
    /**
     * 获取关于我们
     *
     * @param callback
     */
    public static void getAboutUs(ApiCallback<BaseResponse<AboutEntity>> callback, String tag) {
        String url = "api/common/about_us";
        // Sent with loggedIn fixed to false, unlike the two binding calls below, which fix it to
        // true.
        ApiRequest.request(url, callback, tag,false);
    }

    /**
     * 绑定手机号码
     *
     * @param callback
     */
    public static void bindPhone(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        String url = "api/common/bind_phone";
        ApiRequest.request(url, params, callback, tag, true);
    }

    /**
     * 绑定第三方平台
     *
     * @param callback
     */
    public static void bindPlatform(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        String url = "api/common/bind_platform";
        ApiRequest.request(url, params, callback, tag, true);
    }

    /**
     * 获取反馈的回复列表
     * @param id
     * @param callback
     * @param tag
     * @param loggedIn
     */
    public static void getFeedbackReplies(String id , ApiCallback<BaseResponse<List<FeedReplyEntity>>> callback, Object tag,
                                          boolean loggedIn) {
        String url = "api/common/get_feedback_reply";
        // The single id is wrapped in a fresh map under the key id so the map-taking overload can
        // be used.
        Map<String , String > map = new HashMap<>();
        map.put("id", id);
        ApiRequest.request(url, map, callback, tag, loggedIn);
    }
}
