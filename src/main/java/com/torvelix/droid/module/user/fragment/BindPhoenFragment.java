/*
 * Binds a phone number in two steps: an image captcha gates sending an SMS code, and the SMS code
 * is then submitted with the number. The captcha image reloads on every onStart, on tap, and after
 * a failed bind. The send-code button checks that the number is non-empty, matches RegexUtils'
 * exact mobile format and has a captcha entry before calling CaptchaHelper.sendCode with type
 * "modify_phone". The title bar's confirm button checks that number and SMS code are non-empty and
 * then calls bindPhone. On success the number is stored in UserModel, written to cache, and the
 * screen closes.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.helper.CaptchaHelper;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.widget.ButtonTimer;
import com.jalrelor.jiemeng.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * @desc: 绑定手机
 */

public class BindPhoenFragment extends BaseFragment2 {

    @BindView(R.id.et_phone_num) EditText mEtPhoneNum;
    @BindView(R.id.iv_pic_code) ImageView mIvPicCode;
    @BindView(R.id.et_pic_code) EditText mEtPicCode;
    @BindView(R.id.bt_phoen_code) ButtonTimer mBtPhoenCode;
    @BindView(R.id.et_phone_code) EditText mEtPhoneCode;

    /**
     * Re-read from the inputs on each click, so they hold the last values typed.
     */
    private String phoneNumber, picCode;

    public static BindPhoenFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoenFragment fragment = new BindPhoenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so any earlier captcha image is
        // replaced.
        CaptchaHelper.refresh(mIvPicCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The confirm button on the right of the title bar is the submit action.
        initTitle(getActivity().getResources().getString(R.string.phone_bind_title), R.color.color_977d63)
                .setRightButton(getActivity().getResources().getString(R.string.tv_confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phoneNumber = mEtPhoneNum.getText().toString();
                        String code = mEtPhoneCode.getText().toString();
                        // The phone is checked first, so with both fields empty only the phone
                        // prompt is shown.
                        if (EmptyUtils.isNotEmpty(phoneNumber)) {
                            if (EmptyUtils.isNotEmpty(code)) {
                                bindPhone(phoneNumber, code);
                            } else {
                                ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_phone_code));
                            }
                        } else {
                            ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_phone_num));
                        }
                    }
                });
    }

    @OnClick({R.id.iv_pic_code, R.id.bt_phoen_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_code:
                phoneNumber = mEtPhoneNum.getText().toString();
                // The captcha is reloaded only when a number has been typed; otherwise a prompt is
                // shown instead.
                if (EmptyUtils.isNotEmpty(phoneNumber)) {
                    CaptchaHelper.refresh(mIvPicCode);
                } else {
                    ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_phone_num));
                }
                break;
            case R.id.bt_phoen_code:
                phoneNumber = mEtPhoneNum.getText().toString();
                picCode = mEtPicCode.getText().toString();
                // Checks run in order: empty number, number format, empty captcha; the first that
                // fails shows its toast, and no request is sent.
                if (EmptyUtils.isNotEmpty(phoneNumber)) {
                    if (RegexUtils.isMobileExact(phoneNumber)) {
                        if (EmptyUtils.isNotEmpty(picCode)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", phoneNumber);
                            map.put("type", "modify_phone");
                            map.put("verify_code", picCode);
                            // The timer button and captcha image are handed to CaptchaHelper along
                            // with the request fields.
                            CaptchaHelper.sendCode(map, true, mBtPhoenCode, mIvPicCode);
                        } else {
                            ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_verify_code));
                        }
                    } else {
                        ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_phone_confirm_format));
                    }
                } else {
                    ToastUtil.showToast(getActivity().getResources().getString(R.string.tv_phone_num));
                }
                break;
            default:
                break;
        }
    }

    private void bindPhone(final String phone, final String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", code);
        CommonApi.bindPhone(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> dataBaseResponse) {
                // Updates the in-memory user and persists it before leaving, so later reads of
                // UserModel see the new number.
                UserModel.getInstance().setPhone(phone);
                UserModel.getInstance().writeToCache();
                goBack();
            }

            @Override
            public void handleFailure(Response response, Exception e) {
                // Keeps the base failure handling, then loads a new captcha image.
                super.handleFailure(response, e);
                CaptchaHelper.refresh(mIvPicCode);
            }
        }, "phone");
    }

}
