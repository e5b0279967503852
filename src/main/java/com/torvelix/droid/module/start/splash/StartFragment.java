/*
 * Splash screen that, once its view exists, downloads a remote resource, cuts a hex payload out
 * from between two markers, decrypts it into a pipe-separated host list and hands that list to
 * ApiConfig before asking DomainPresenter to check the domain. The DomainView callbacks steer the
 * rest. onRetry walks the remaining hosts by currentIndex and, when they run out, asks the user
 * whether to fetch the list again or quit. jumpToMainDelayed leads to enterApp, which either
 * renews a stored login through LoginPresenter, whose LoginView callbacks both open the main page,
 * or opens that page directly.
 */
package com.torvelix.droid.module.start.splash;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.presenter.DomainPresenter;
import com.torvelix.droid.presenter.LoginPresenter;
import com.torvelix.droid.presenter.view.DomainView;
import com.torvelix.droid.presenter.view.LoginView;
import com.torvelix.droid.util.DecryptUtils;
import com.torvelix.droid.util.HexUtils;
import com.jalrelor.jiemeng.R;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StartFragment extends BaseFragment implements DomainView, LoginView {

    private DomainPresenter domainPresenter;

    /**
     * Index passed to ApiConfig.switchHost on the next retry; it starts at 1 and is reset to 1
     * whenever a fresh list is parsed.
     */
    private int currentIndex = 1;
    /**
     * Host list from the last parsed reply; onRetry reads its size, and onRetry only follows a
     * checkDomain call, which parseResponse makes after setting it.
     */
    private List<String> items;

    private LoginPresenter loginPresenter;

    public static StartFragment newInstance() {
        Bundle args = new Bundle();
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags go on the host activity's window, so the whole activity, not only this
        // fragment, stays full screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Both presenters must exist before loadUrl, because parseResponse calls domainPresenter
        // and enterApp calls loginPresenter.
        domainPresenter = new DomainPresenter(this);
        loginPresenter = new LoginPresenter(this);

        loadUrl("http://assets.example/nodel/bg.gif");
    }

    /**
     * 获取域名链接
     */
    private void loadUrl(final String url) {
        // Adding the current time in milliseconds as the t parameter makes every request URL
        // unique, so a cached copy of an earlier reply is not reused.
        OkGo.get(url + "?t=" + String.valueOf(System.currentTimeMillis()))
                .tag("base")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only an address containing "shanghai" stops here and enters the app
                        // after 1300 ms; every other failure fetches the same address again.
                        if (url.contains("shanghai")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    enterApp();
                                }
                            }, 1300);
                        } else
                            loadUrl("http://assets.example/nodel/bg.gif");
                    }
                });
    }

    /**
     * 解析域名信息
     */
    private void parseResponse(String data) {
        // indexOf finds the first occurrence of each marker, and those two occurrences bound the
        // payload.
        int preStartIndex = data.indexOf("5B2D3E");
        int preEndIndex = data.indexOf("3C2D5D");
        // A reply without the markers (an error or portal page) is fetched again, as a failed
        // request is.
        if (preStartIndex < 0 || preEndIndex < 0) {
            loadUrl("http://assets.example/nodel/bg.gif");
            return;
        }
        // The first cut keeps the six-character start marker, so substring(6) drops it: with the
        // start at 10 and the end at 40, the cut is 30 characters long and the hex is its last 24.
        // An end marker less than six characters after the start makes substring throw.
        String hex = data.substring(preStartIndex, preEndIndex).substring(6);

        // The pipe is escaped because split takes a regular expression, in which a bare | would
        // split between every character; Arrays.asList returns a fixed-size list backed by the
        // array.
        items = Arrays.asList(DecryptUtils.decrypt(HexUtils.decode(hex)).split("\\|"));
        ApiConfig.setHosts(items);
        // A new list restarts the host walk, so a list fetched again from the dialog gets a full
        // round of retries.
        currentIndex = 1;

        domainPresenter.checkDomain();
    }

    /**
     * 跳转主界面
     */
    @Override
    public void jumpToMainDelayed() {
        // The Handler is created here, so enterApp runs on this thread's looper 1300 ms later, and
        // the splash stays on screen for that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterApp();
            }
        }, 1300);
    }

    /**
     * 尝试重连
     */
    @Override
    public void onRetry() {
        // With n hosts, the retries switch to indices 1 through n-1, and the retry after that,
        // when currentIndex equals n, shows the dialog. For three hosts the order is switch 1,
        // switch 2, then the dialog.
        if (currentIndex == items.size()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getActivity().getResources().getString(R.string.start_tip_title))
                    .setMessage(getActivity().getResources().getString(R.string.start_tip_content))
                    .setNegativeButton(getActivity().getResources().getString(R.string.start_tip_rest), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Fetching the list again leads to parseResponse, which resets
                            // currentIndex and starts a new round.
                            loadUrl("http://assets.example/nodel/bg.gif");
                        }
                    }).setPositiveButton(getActivity().getResources().getString(R.string.start_tip_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the whole process, not only the activity.
                    System.exit(0);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // The host is switched before the check and the index is advanced after it, so each
            // check runs against the host at the old currentIndex.
            ApiConfig.switchHost(currentIndex);
            domainPresenter.checkDomain();
            currentIndex++;
        }
    }

    private void enterApp() {
        // A stored login is renewed with its token first; the main page then opens from skipToMain
        // or finishToMain, whichever the LoginView side calls.
        if (AccountModel.getInstance().isLogin()) {
            String token = AccountModel.getInstance().getToken();
            loginPresenter.loginByToken(token);
        } else {
            UIHelper.goMainPage(getActivity());
        }
    }

    @Override
    public void skipToMain() {
        UIHelper.goMainPage(getActivity());
    }

    @Override
    public void finishToMain() {
        UIHelper.goMainPage(getActivity());
    }
}
