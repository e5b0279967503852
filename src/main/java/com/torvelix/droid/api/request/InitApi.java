/*
 * Posts to api/common/init with the common headers, since loggedIn is false, and hands the
 * InitEntity reply to the given callback under the given tag.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.net.ApiRequest;
import com.torvelix.droid.model.entity.InitEntity;

/**
 * The start-up settings: agreement path and share data.
 */
public class InitApi {

    public static void getInitConfig(ApiCallback<BaseResponse<InitEntity>> callback, String tag) {
        ApiRequest.request("api/common/init", callback, tag, false);
    }
}
