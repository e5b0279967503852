/*
 * Every overload goes through post(), which puts ApiConfig's current base URL in front of the
 * route, attaches the tag and picks the header set. The overload then adds form params or files
 * and hands the callback to OkGo's execute. The base URL is read on each call, so after a
 * switchHost the next request goes to the new host.
 */
package com.torvelix.droid.api.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.config.RequestHeaders;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POSTs to the base URL + route with the common headers, or the logged-in ones when loggedIn is true.
 */
public class ApiRequest {

    public static <T> void request(String url, ApiCallback<T> callback, Object tag, boolean loggedIn) {
        // An empty map, so this form posts with no fields.
        request(url, new HashMap<String, String>(), callback, tag, loggedIn);
    }

    public static <T> void request(String url, Map<String, String> params, ApiCallback<T> callback, Object tag, boolean loggedIn) {
        post(url, tag, loggedIn).params(params).execute(callback);
    }

    /** Each file goes in a multipart part named "file". */
    public static <T> void request(String url, List<File> files, ApiCallback<T> callback, Object tag, boolean loggedIn) {
        post(url, tag, loggedIn).addFileParams("file", files).execute(callback);
    }

    private static PostRequest post(String url, Object tag, boolean loggedIn) {
        AppContext context = AppContext.getInstance();
        return OkGo.post(ApiConfig.getBaseUrl() + url).tag(tag)
                .headers(loggedIn ? RequestHeaders.getLoggedInHeaders(context) : RequestHeaders.getCommonHeaders(context));
    }
}
