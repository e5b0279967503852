/*
 * Phone-number login screen with an image captcha, SMS code requests and third-party sign-in
 * through the Umeng social SDK. onViewClicked checks input locally, then hands off to
 * CaptchaHelper to send a code or refresh the captcha, or to LoginPresenter for login and
 * loginByAuth. The presenter answers through the LoginView callbacks onLoginSuccess and
 * onLoginFailure. For third-party sign-in, authListener turns the platform's user-info map into an
 * AuthUser for the presenter, and onActivityResult forwards results to UMShareAPI so the SDK can
 * finish the flow. The presenter is created in initView, which must run before any click is
 * handled.
 */
package com.torvelix.droid.module.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.torvelix.droid.event.LoginEvent;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.helper.CaptchaHelper;
import com.torvelix.droid.presenter.LoginPresenter;
import com.torvelix.droid.presenter.view.LoginView;
import com.torvelix.droid.util.AppInstallChecker;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.model.entity.AuthUser;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.widget.ButtonTimer;
import com.jalrelor.jiemeng.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆
 */

public class LoginFragment extends BaseFragment implements LoginView {
    /**
     * Filled by LoginFragment_ViewBinding from the fragment_login layout and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.iv_login_verify)
    ImageView mIvLoginVerify;
    @BindView(R.id.et_login_verify)
    EditText mEtLoginVerify;
    @BindView(R.id.bt_login_code)
    ButtonTimer mBtLoginCode;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_login_submit)
    TextView mTvLoginSubmit;
    @BindView(R.id.tv_login_quyu)
    TextView mTvLoginQuYu;
    /**
     * Only index 1 is ever read, as the value that the third-party gender field is compared
     * against in authListener.
     */
    @BindArray(R.array.sex_txt)
    String[] mSex;

    /**
     * phone, code and verifyCode are read again from the EditTexts on every click before use, so
     * they only hold the last values that were checked.
     */
    private LoginPresenter presenter;
    private String phone;
    private String code;
    private String verifyCode;

    /**
     * The argument bundle is empty; the fragment takes no parameters.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshing in onStart loads a new captcha image each time the fragment becomes visible
     * again, for example after coming back from the agreement page or a third-party app.
     */
    @Override
    public void onStart() {
        super.onStart();
        CaptchaHelper.refresh(mIvLoginVerify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Created here so that presenter is set before onViewClicked or authListener can call it.
        presenter = new LoginPresenter(this);
        // The region label is hidden only when the default language is exactly "en" (en_US and
        // en_GB both give "en"); for any other language, such as "zh", it stays visible.
        if (Locale.getDefault().getLanguage().equals("en")) {
            mTvLoginQuYu.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_login_code, R.id.iv_login_verify, R.id.tv_login_submit, R.id.tv_login_wechat, R.id.tv_login_qq, R.id.rl_login_close, R.id.ll_login_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order (non-empty phone, exact mobile pattern, non-empty captcha
            // text), and the first failure shows its toast and stops. For example, "138" passes
            // the empty check, fails isMobileExact and gets the format toast with no request sent.
            case R.id.bt_login_code:
                phone = mEtLoginPhone.getText().toString();
                verifyCode = mEtLoginVerify.getText().toString();
                if (EmptyUtils.isNotEmpty(phone)) {
                    if (RegexUtils.isMobileExact(phone)) {
                        if (EmptyUtils.isNotEmpty(verifyCode)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", phone);
                            params.put("type", "login");
                            params.put("verify_code", verifyCode);
                            // The keys phone, type and verify_code form the request; the timer
                            // button and captcha image are passed along so the helper can update
                            // them.
                            CaptchaHelper.sendCode(params, false, mBtLoginCode, mIvLoginVerify);
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.tv_verify_code));
                        }
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.tv_phone_confirm_format));
                    }
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.tv_phone_num));
                }
                break;
            case R.id.iv_login_verify:
                CaptchaHelper.refresh(mIvLoginVerify);
                break;
            // Submit checks only the phone and the SMS code; the captcha text is not read on this
            // path.
            case R.id.tv_login_submit:
                phone = mEtLoginPhone.getText().toString();
                code = mEtLoginCode.getText().toString();
                if (EmptyUtils.isNotEmpty(phone)) {
                    if (RegexUtils.isMobileExact(phone)) {
                        if (EmptyUtils.isNotEmpty(code)) {
                            // The presenter reports the result through the LoginView callbacks
                            // onLoginSuccess and onLoginFailure below.
                            presenter.login(phone, code);
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.tv_phone_code));
                        }
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.tv_phone_confirm_format));
                    }
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.tv_phone_num));
                }
                break;
            case R.id.rl_login_close:
                getActivity().finish();
                break;
            case R.id.tv_login_wechat:
                // The SDK call is made only if the app is installed; otherwise a toast is shown.
                // isNeedAuthOnGetUserInfo(true) makes the SDK authorize before it returns user
                // info, and the result arrives in authListener.
                if (AppInstallChecker.isWeixinInstalled(getActivity())) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
                    umShareAPI.setShareConfig(config);
                    umShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtil.show("请先安装微信");
                }
                break;
            case R.id.tv_login_qq:
                if (AppInstallChecker.isQQInstalled(getActivity())) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
                    umShareAPI.setShareConfig(config);
                    umShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                } else {
                    ToastUtil.show("请先安装QQ");
                }
                break;
            // The title is the app name and the login_xy string joined with no separator; the URL
            // is the configured base URL plus the path from UMModel.
            case R.id.ll_login_xy:
                UIHelper.showWebPage(getActivity(), new WebEntity(getActivity()
                        .getResources().getString(R.string.app_name) + getActivity()
                        .getResources().getString(R.string.login_xy),
                        ApiConfig.getBaseUrl() + UMModel.getInstance().getXy()));
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // Posts LoginEvent "0" so EventBus subscribers can react to the login before this activity
        // closes.
        EventBus.getDefault().post(new LoginEvent("0"));
        getActivity().finish();
    }

    @Override
    public void onLoginFailure() {
        // The captcha is refreshed after a failure so the next code request uses a new image.
        ToastUtil.show(getActivity().getResources().getString(R.string.login_fial));
        CaptchaHelper.refresh(mIvLoginVerify);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The auth type comes from the platform enum's name: "QQ" gives "qq" and "WEIXIN"
            // gives "weixin"; any other platform leaves it unset.
            AuthUser user = new AuthUser();
            if (platform.toString().equals("QQ")) {
                user.setAuthType("qq");
            } else if (platform.toString().equals("WEIXIN")) {
                user.setAuthType("weixin");
            }
            // Keys map as openid to uid, name to nickName, iconurl to avatar and gender to sex;
            // keys that are absent leave the matching field unset, and other keys are ignored.
            for (String k : data.keySet()) {
                if (k.equals("openid")) {
                    user.setUid(data.get(k));
                }
                if (k.equals("name")) {
                    user.setNickName(data.get(k));
                }
                if (k.equals("iconurl")) {
                    user.setAvatar(data.get(k));
                }
                if (k.equals("gender")) {
                    // The second entry of sex_txt maps to "0", anything else to "1"
                    if (data.get(k).equals(mSex[1])) {
                        user.setSex("0");
                    } else {
                        user.setSex("1");
                    }
                }
            }
            // Called whatever fields were filled, so the presenter may receive an AuthUser with
            // some fields unset.
            presenter.loginByAuth(user);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellation only show a toast; the user has to tap the platform button
            // again.
            ToastUtil.show(getActivity().getResources().getString(R.string.login_gain_info_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(getActivity().getResources().getString(R.string.login_cancel));
        }
    };

    /**
     * Without this forwarding, UMShareAPI would not receive the third-party app's result, and
     * authListener would not be called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
