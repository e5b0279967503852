/*
 * Builds the OkGo header sets sent with API requests: one for anonymous calls with an empty
 * tokenid, and one carrying the logged-in user's token. Both add the package name, the platform
 * and a language code, plus an app-sign that SignUtil computes over those fields and a salt.
 */
package com.torvelix.droid.config;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.util.SignUtil;
import com.torvelix.droid.model.AccountModel;

import java.util.Locale;

public class RequestHeaders {

  public static HttpHeaders getCommonHeaders(Context context) {
    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

    String str = "appcode=" + AppContext.getInstance().getPackageName() + "&platform=android" + "YOUR_SIGN_SALT";

    String lang = Locale.getDefault().getLanguage();
    // Chinese is sent as cn, and any other language passes through as its Locale code, for example
    // en.
    lang = lang.equals("zh") ? "cn" : lang;
    String sign = SignUtil.sign(str);
    HttpHeaders httpHeader = new HttpHeaders();
    httpHeader.put("appcode", AppContext.getInstance().getPackageName());
    httpHeader.put("platform", "android");
    httpHeader.put("tokenid", "");
    httpHeader.put("language", lang);
    httpHeader.put("app-sign", sign);
    return httpHeader;
  }

  public static HttpHeaders getLoggedInHeaders(Context context) {
    String lang = Locale.getDefault().getLanguage();
    lang = lang.equals("zh") ? "cn" : lang;
    // The signed text puts the token directly after &tokenid. For package com.torvelix.droid and
    // token abc, the text is appcode=com.torvelix.droid&platform=android&tokenidabc followed by
    // the salt, so any change to the token changes the signature.
    String sign = SignUtil.sign("appcode=" + AppContext.getInstance().getPackageName() + "&platform=android" + "&tokenid" + AccountModel.getInstance().getToken() + "YOUR_SIGN_SALT");

    HttpHeaders httpHeader = new HttpHeaders();
    httpHeader.put("appcode", AppContext.getInstance().getPackageName());
    httpHeader.put("platform", "android");
    httpHeader.put("language", lang);
    httpHeader.put("tokenid", AccountModel.getInstance().getToken());
    httpHeader.put("app-sign", sign);
    return httpHeader;
  }
}
