/*
 * Lets the user edit a nickname. The current name arrives through the arguments and is placed in
 * an EditText, and the title bar's save button sends the new name to the server if it is 1 to 6
 * chars long. A text watcher strips emoji as they are typed and warns when the text grows past 6
 * chars. A successful save shows a toast, posts NameChangedEvent and goes back, and destroying the
 * view cancels the request by its tag.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.event.NameChangedEvent;
import com.torvelix.droid.util.listener.SimpleTextWatcher;
import com.torvelix.droid.util.toast.ToastUtil;
import com.jalrelor.jiemeng.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：修改名字
 */

public class ModifyNameFragment extends BaseFragment2 {


    /**
     * Matches code points U+1F000 to U+1F7FF, written here as surrogate pairs, and the single-char
     * range U+2600 to U+27FF, each with the variation selector U+FE0F that may follow it.
     */
    private static String EMOJI_PATTERN = "(?:[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff])\ufe0f?";
    /**
     * Name passed to newInstance; it stays null without arguments, in which case the field starts
     * empty.
     */
    private String initialName;

    @BindView(R.id.et_name_modify)
    EditText mEtNameModify;

    public static ModifyNameFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        ModifyNameFragment fragment = new ModifyNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmptyUtils.isNotEmpty(getArguments())) {
            initialName = getArguments().getString("content");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_name;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(getActivity().getResources().getString(R.string.name_title), R.color.color_977d63).setRightButton(getActivity().getResources().getString(R.string.tv_save), R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEtNameModify.getText().toString();
                // Length counts UTF-16 chars, so a 4-char name is saved, while an empty or 7-char
                // name shows the length toast instead.
                if (name.length() >= 1 && name.length() <= 6) {
                    submitName(name);
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.et_input_name_num));
                }
            }
        });

        mEtNameModify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 输入了表情符号时删掉该表情符号
                if (ModifyNameFragment.containsEmoji(s.toString())) {
                    // Only the first match is deleted on each pass. Changing the Editable calls
                    // afterTextChanged again, so repeated passes remove every emoji in the text.
                    Matcher matcher = Pattern.compile(EMOJI_PATTERN).matcher(s);
                    // find succeeds here because containsEmoji has just matched the same pattern
                    // against the same text.
                    matcher.find();
                    s.delete(matcher.start(), matcher.end());
                }
                // Text longer than 6 chars only triggers a toast; it is kept as typed, and the
                // save button then rejects it.
                if (s.length() > 6) {
                    ToastUtil.show(getActivity().getResources().getString(R.string.et_input_name_num));
                }
            }
        });
        // Set after the watcher is added, so any emoji in the initial name are stripped as well.
        mEtNameModify.setText(initialName);
    }

    private void submitName(final String name) {
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", name);
        DreamApi.setUserInfo(map, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                ToastUtil.show(getActivity().getResources().getString(R.string.set_success));
                EventBus.getDefault().post(new NameChangedEvent("0"));
                goBack();
            }
        }, "name");
    }

    /**
     * Compiles the pattern on each call and reports whether a match exists anywhere in the text.
     */
    public static boolean containsEmoji(String source) {
        Pattern pattern = Pattern.compile(EMOJI_PATTERN);
        Matcher m = pattern.matcher(source);
        return (m.find());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged "name", the same tag submitName passes, so a save still in
        // progress is dropped when the view goes away.
        OkGo.getInstance().cancelTag("name");
    }
}
