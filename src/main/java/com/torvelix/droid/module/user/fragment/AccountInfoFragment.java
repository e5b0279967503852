/*
 * Shows the current user's profile (nickname, sex, birthday, marital status, job and signature),
 * which loadUserInfo fetches, and lets the user edit each row. Name and signature open editor
 * fragments, and birthday opens a DatePicker. Sex, marital status and job open dialogs whose
 * chosen label comes back as an EventBus event, handled by the onMessageEvent overloads. Every
 * edit sends a one-key map through updateUserInfo, which reloads the whole profile on success, so
 * rows are redrawn from the server's reply rather than patched locally. The fragment is subscribed
 * to EventBus from onCreate to onDestroy, and its requests carry the tag "user" so onDestroyView
 * can cancel them.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.event.JobEvent;
import com.torvelix.droid.event.NameChangedEvent;
import com.torvelix.droid.event.MarriageEvent;
import com.torvelix.droid.event.SexEvent;
import com.torvelix.droid.event.RefreshEvent2;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.util.toast.ToastUtil;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.widget.DatePicker;
import com.jalrelor.jiemeng.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 用户详情资料
 */

public class AccountInfoFragment extends BaseFragment2 {

    /**
     * Text views of the six profile rows, filled by loadUserInfo; the clickable row layouts around
     * them have separate ids, handled in onViewClicked.
     */
    @BindView(R.id.tv_profile_name) TextView mTvProfileName;
    @BindView(R.id.tv_profile_sex) TextView mTvProfileSex;
    @BindView(R.id.tv_profile_sr) TextView mTvProfileSr;
    @BindView(R.id.tv_profile_marriage) TextView mTvProfileMarriage;
    @BindView(R.id.tv_profile_job) TextView mTvProfileJob;
    @BindView(R.id.tv_profile_sign) TextView mTvProfileSign;
    /**
     * Display labels whose index order defines the server codes: sex code "n" shows mSex[n], while
     * job and marital codes "1" to "3" show index 0 to 2, and the event handlers map labels back
     * with the same offsets.
     */
    @BindArray(R.array.sex_txt) String[] mSex;
    @BindArray(R.array.job_txt) String[] mJob;
    @BindArray(R.array.hy_txt) String[] mHy;

    /**
     * Built once in initView, with its selectable range fixed at that moment.
     */
    private DatePicker datePicker;
    /**
     * Last profile returned by the server; null until the first response arrives.
     */
    private UserEntity user;

    public static AccountInfoFragment newInstance() {
        Bundle args = new Bundle();
        AccountInfoFragment fragment = new AccountInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; EventBus rejects registering the same
        // subscriber twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts RefreshEvent2 carrying "1" to other subscribers when this screen is destroyed.
        EventBus.getDefault().post(new RefreshEvent2("1"));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadUserInfo and updateUserInfo both tag their requests "user", so this drops pending
        // profile calls once the views their callbacks write to are gone.
        OkGo.getInstance().cancelTag("user");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(getActivity().getResources().getString(R.string.user_info_title), R.color.color_977d63);
        // The picker must exist before any birthday tap, since onViewClicked calls datePicker.show
        // without a null check.
        initDatePicker();
        loadUserInfo();
    }

    private void loadUserInfo() {
        DreamApi.getUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void handleData(BaseResponse<UserEntity> dataBaseResponse) {
                // The name and signature click handlers read user, so they do nothing until this
                // response has arrived.
                user = dataBaseResponse.data;
                mTvProfileName.setText(user.getNickName());
                setSex(user.getSex());
                setJob(user.getWork());
                setMarriage(user.getMarriage());
                // A birthday of 0 means none is set, and the row is left blank; otherwise, e.g.,
                // 86400 becomes 86400000 ms and shows as 1970-01-02 in a UTC time zone.
                if (user.getBirthday() == 0) {
                    mTvProfileSr.setText("");
                } else {
                    // birthday is stored in seconds
                    mTvProfileSr.setText(TimeUtils.millis2String(user.getBirthday() * 1000L, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                }
                // The placeholder hint is set only while the signature is empty.
                if (EmptyUtils.isNotEmpty(user.getSignature())) {
                    mTvProfileSign.setHint("");
                } else {
                    mTvProfileSign.setHint(getActivity().getResources().getString(R.string.tv_hint_sign));
                }
                mTvProfileSign.setText(user.getSignature());
            }
        }, "user");
    }

    @OnClick({R.id.rl_profile_name, R.id.rl_profile_sex, R.id.rl_profile_sr, R.id.rl_profile_marriage, R.id.rl_profile_job, R.id.rl_profile_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_name:
                //edit name
                if (user != null) {
                    startFragment(ModifyNameFragment.newInstance(user.getNickName()));
                }
                break;
            case R.id.rl_profile_sex:
                //edit sex
                UIHelper.showSexDialog(getActivity());
                break;
            case R.id.rl_profile_sr:
                //edit birthday
                String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                datePicker.show(now);
                break;
            case R.id.rl_profile_marriage:
                //edit marriage
                UIHelper.showMarriageDialog(getActivity());
                break;
            case R.id.rl_profile_job:
                //edit job
                UIHelper.showJobDialog(getActivity());
                break;
            case R.id.rl_profile_sign:
                //edit sign
                if (user != null) {
                    startFragment(SignatureFragment.newInstance(user.getSignature()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the server code to a label: "0", "1" and "2" select mSex[0] to mSex[2], and any other
     * code leaves the text as it was; a null code makes the String switch throw
     * NullPointerException.
     */
    private void setSex(String sex) {
        switch (sex) {
            case "0":
                mTvProfileSex.setText(mSex[0]);
                break;
            case "1":
                mTvProfileSex.setText(mSex[1]);
                break;
            case "2":
                mTvProfileSex.setText(mSex[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the job code to the label one index lower: "1" shows mJob[0] and "3" shows mJob[2]; "0"
     * blanks the text, and unknown codes leave it unchanged.
     */
    private void setJob(String job) {
        switch (job) {
            case "0":
                mTvProfileJob.setText("");
                break;
            case "1":
                mTvProfileJob.setHint("");
                mTvProfileJob.setText(mJob[0]);
                break;
            case "2":
                mTvProfileJob.setText(mJob[1]);
                break;
            case "3":
                mTvProfileJob.setText(mJob[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same offset as setJob: "2" shows mHy[1], and "0" blanks the row.
     */
    private void setMarriage(String marriage) {
        switch (marriage) {
            case "0":
                mTvProfileMarriage.setText("");
                break;
            case "1":
                mTvProfileMarriage.setText(mHy[0]);
                break;
            case "2":
                mTvProfileMarriage.setText(mHy[1]);
                break;
            case "3":
                mTvProfileMarriage.setText(mHy[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Sends only the keys in map; on success it shows a toast and calls loadUserInfo, so the row
     * is redrawn from what the server now returns.
     */
    private void updateUserInfo(Map<String, String> map) {
        DreamApi.setUserInfo(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> dataBaseResponse) {
                ToastUtil.showToast(getActivity().getResources().getString(R.string.set_success));
                loadUserInfo();
            }
        }, "user");
    }

    private void initDatePicker() {
        datePicker = new DatePicker(getActivity(), new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelect(String dateString) {
                // Appending ":00" turns the "yyyy-MM-dd HH:mm" string into TimeUtils' default
                // "yyyy-MM-dd HH:mm:ss" pattern, and dividing by 1000 gives seconds, the unit
                // loadUserInfo reads back: "2000-01-01 08:00" becomes "2000-01-01 08:00:00", then
                // epoch millis, then millis / 1000.
                long birthday = TimeUtils.string2Millis(dateString + ":00") / 1000;
                Map<String, String> map = new HashMap<>();
                map.put("birthday", birthday + "");
                updateUserInfo(map);
            }
        }, "1949-01-01 00:00", TimeUtils.millis2String(TimeUtils.getNowMills(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)));
        // The dialog can be closed only through its own controls, not by back or an outside tap.
        datePicker.setCancelable(false);
        datePicker.setCanceledOnTouchOutside(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SexEvent event) {
        String sex;
        // Turns the chosen label back into a code; any label other than mSex[1] or mSex[2],
        // including mSex[0], is sent as "0".
        if (event.getValue().equals(mSex[1])) {
            sex = "1";
        } else if (event.getValue().equals(mSex[2])) {
            sex = "2";
        } else {
            sex = "0";
        }
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        updateUserInfo(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameChangedEvent event) {
        String eventCode = event.getValue();
        // Only the value "0" triggers a reload; other values are ignored here.
        if (eventCode.equals("0")) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarriageEvent event) {
        String hy;
        // Inverse of setMarriage: mHy[0] maps to "1", mHy[1] to "2", and any other label to "3",
        // so this handler never sends "0".
        if (event.getValue().equals(mHy[0])) {
            hy = "1";
        } else if (event.getValue().equals(mHy[1])) {
            hy = "2";
        } else {
            hy = "3";
        }
        Map<String, String> map = new HashMap<>();
        map.put("marriage", hy);
        updateUserInfo(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JobEvent event) {
        String job;
        // Same mapping as the marriage handler: mJob[0] maps to "1", mJob[1] to "2", and anything
        // else to "3".
        if (event.getValue().equals(mJob[0])) {
            job = "1";
        } else if (event.getValue().equals(mJob[1])) {
            job = "2";
        } else {
            job = "3";
        }
        Map<String, String> map = new HashMap<>();
        map.put("work", job);
        updateUserInfo(map);
    }

}
