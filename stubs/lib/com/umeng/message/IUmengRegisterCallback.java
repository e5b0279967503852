// Stand-in for Umeng U-Push IUmengRegisterCallback (not served): the registration result.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
