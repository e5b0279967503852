/*
 * Drives the login, account and security screens end to end against DreamServer, starting as a
 * user would from a tab of MainActivity. Helpers open the profile tab and move to LoginActivity or
 * ProfileActivity through TestSupport.next, then fill fields by id and click.
 * TestSupport.awaitReply lets the server's answers reach the screens. captcha() asks the server
 * which digits it drew for the client's session cookie, and lastSmsCode exposes the code sent to a
 * phone, so flows complete without reading images or messages. setUp clears the stored account, so
 * every test begins logged out.
 */
package com.torvelix.droid.module.account;

import static com.torvelix.droid.TestSupport.click;
import static com.torvelix.droid.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.user.activity.ProfileActivity;
import com.torvelix.droid.module.user.fragment.AccountFragment;
import com.torvelix.droid.module.user.fragment.BindPhoenFragment;
import com.torvelix.droid.module.web.activity.WebViewActivity;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.DreamServer;

/** Login, account and security, against the server stand-in: from the profile tab, as the user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private DreamServer server;
    private MainActivity main;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        AccountModel.getInstance().clearCache();
    }

    private void openProfileTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.awaitReply();
        ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).setCurrentTab(2);
        // Waits again after switching to index 2, the profile tab, whose login entry and account
        // row are where the helpers below start.
        TestSupport.awaitReply();
    }

    /**
     * Leaves the field login set to the LoginActivity that was started.
     */
    private void openLogin() throws Exception {
        openProfileTab();
        click(main, R.id.tv_three_login);
        login = TestSupport.next(main, LoginActivity.class);
        TestSupport.awaitReply();
    }


    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    /** The digits of the captcha the server drew last for this session. */
    private String captcha() {
        // Cookies are loaded for the base URL as the client would send them, and the captcha is
        // looked up by the value of the sid cookie.
        for (Cookie cookie : OkGo.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.get(ApiConfig.getBaseUrl()))) {
            if (cookie.name().equals("sid")) return server.captchaOf(cookie.value());
        }
        // Null when the client holds no sid cookie.
        return null;
    }

    private void requestCode(String phone, String captcha) throws Exception {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_verify, captcha);
        click(login, R.id.bt_login_code);
    }

    /**
     * Reads the server's nickname for whoever is logged in and waits for the reply, so the caller
     * gets it directly; stays null if handleData is never reached.
     */
    private static String nameOnServer() throws Exception {
        final String[] name = new String[1];
        DreamApi.getUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void handleData(BaseResponse<UserEntity> data) {
                name[0] = data.data.getNickName();
            }
        }, "test");
        TestSupport.awaitReply();
        return name[0];
    }

    /**
     * Logs in through TestSupport before opening the tab, so the tab opens already logged in.
     */
    private ProfileActivity openAccount(String phone) throws Exception {
        TestSupport.logIn(phone);
        openProfileTab();
        click(main, R.id.rl_three_account);
        ProfileActivity page = TestSupport.next(main, ProfileActivity.class);
        TestSupport.awaitReply();
        return page;
    }

    @Test
    public void loginFromTheProfileTab() throws Exception {
        openLogin();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof com.torvelix.droid.module.account.fragment.LoginFragment);
        // A drawable on the captcha view shows that the captcha image loaded when the page opened.
        assertTrue(((ImageView) find(login, R.id.iv_login_verify)).getDrawable() != null);
    }

    @Test
    public void requestAnSmsCode() throws Exception {
        openLogin();
        requestCode("13977700050", captcha());
        // After a successful send the button is disabled, and the server has recorded a six-digit
        // code for the phone.
        assertFalse(find(login, R.id.bt_login_code).isEnabled());
        assertEquals(6, server.lastSmsCode("13977700050").length());
    }

    @Test
    public void refreshTheCaptcha() throws Exception {
        openLogin();
        Object before = ((ImageView) find(login, R.id.iv_login_verify)).getDrawable();
        click(login, R.id.iv_login_verify);
        // Tapping the image loads a new drawable rather than the same object again.
        assertNotSame(before, ((ImageView) find(login, R.id.iv_login_verify)).getDrawable());
    }

    @Test
    public void logInWithPhoneAndCode() throws Exception {
        openLogin();
        requestCode("13977700052", captcha());
        type(login, R.id.et_login_code, server.lastSmsCode("13977700052"));
        click(login, R.id.tv_login_submit);
        assertTrue(login.isFinishing());
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals(View.GONE, main.findViewById(R.id.tv_three_login).getVisibility());
        // A new phone account gets its nickname from the last four digits: 13977700052 gives
        // 用户0052.
        assertEquals("用户0052", nameOnServer());
    }

    @Test
    public void logInWithWeChat() throws Exception {
        openLogin();
        // With its app not installed, the first third-party button only shows a toast and does not
        // log in.
        click(login, R.id.tv_login_qq);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // Installing this package lets the second button's login go through and create its
        // account.
        shadowOf(login.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.tencent.mm";
        }});
        click(login, R.id.tv_login_wechat);
        assertTrue(login.isFinishing());
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals("weixin用户", nameOnServer());
    }

    @Test
    public void readTheUserAgreement() throws Exception {
        openLogin();
        click(login, R.id.ll_login_xy);
        WebViewActivity web = TestSupport.next(login, WebViewActivity.class);
        assertEquals("解梦用户协议", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        // The agreement page is the base URL plus page/agreement.
        assertEquals(ApiConfig.getBaseUrl() + "page/agreement", shadowOf((WebView) web.findViewById(R.id.wv_web_content)).getLastLoadedUrl());
    }

    @Test
    public void closeTheLoginPage() throws Exception {
        openLogin();
        click(login, R.id.rl_login_close);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneFormatAndEmptyFieldsRefusedBeforeAnyRequest() throws Exception {
        openLogin();
        // Each row holds a phone, a captcha and the expected toast's string resource id, kept as
        // text and parsed back. The rows are an empty phone, a phone that is too short and an
        // empty captcha.
        String[][] cases = {{"", "1234", R.string.tv_phone_num + ""}, {"1397770", "1234", R.string.tv_phone_confirm_format + ""},
                {"13977700150", "", R.string.tv_verify_code + ""}};
        for (String[] c : cases) {
            requestCode(c[0], c[1]);
            assertEquals(login.getString(Integer.parseInt(c[2])), ShadowToast.getTextOfLatestToast());
        }
        // Submitting with no SMS code toasts tv_phone_code.
        click(login, R.id.tv_login_submit);
        assertEquals(login.getString(R.string.tv_phone_code), ShadowToast.getTextOfLatestToast());
        // None of the refused cases reached the server, since no code exists for this phone.
        assertNull(server.lastSmsCode("13977700150"));
        assertFalse(AccountModel.getInstance().isLogin());
    }

    @Test
    public void wrongCaptchaOrCodeRefusedByTheServer() throws Exception {
        openLogin();
        // An extra digit makes the captcha wrong: the server's msg is toasted and no code is sent.
        requestCode("13977700151", captcha() + "0");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("13977700151"));
        requestCode("13977700151", captcha());
        // An extra digit on the SMS code makes login fail with login_fial, and the page stays
        // open.
        type(login, R.id.et_login_code, server.lastSmsCode("13977700151") + "0");
        click(login, R.id.tv_login_submit);
        assertEquals(login.getString(R.string.login_fial), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountModel.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void openAccountAndSecurity() throws Exception {
        ProfileActivity page = openAccount("13977700047");
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof AccountFragment);
    }

    @Test
    public void bindAnotherPhone() throws Exception {
        ProfileActivity page = openAccount("13977700063");
        // The phone row swaps in BindPhoenFragment within the same activity.
        click(page, R.id.rl_account_phone);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof BindPhoenFragment);
        type(page, R.id.et_phone_num, "13977700163");
        type(page, R.id.et_pic_code, captcha());
        click(page, R.id.bt_phoen_code);
        type(page, R.id.et_phone_code, server.lastSmsCode("13977700163"));
        // The title's right button submits, and on success the page returns to AccountFragment.
        click(page, R.id.base_title_right);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof AccountFragment);
        // Logging in with the new phone reaches the original account, whose nickname still comes
        // from the old number.
        TestSupport.logIn("13977700163");
        assertEquals("用户0063", nameOnServer());
    }

    @Test
    public void bindQq() throws Exception {
        ProfileActivity page = openAccount("13977700064");
        click(page, R.id.rl_account_qq);
        // Binding only toasts account_bind_ok; the later login proves it took effect.
        assertEquals(page.getString(R.string.account_bind_ok), ShadowToast.getTextOfLatestToast());
        // Logs out locally, installs the package the button checks for, then logs in with it from
        // a fresh login page.
        AccountModel.getInstance().clearCache();
        shadowOf(main.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.tencent.mobileqq";
        }});
        openLogin();
        click(login, R.id.tv_login_qq);
        // The third-party login lands on the account bound earlier.
        assertEquals("用户0064", nameOnServer());
    }

    @Test
    public void logOut() throws Exception {
        ProfileActivity page = openAccount("13977700065");
        click(page, R.id.tv_account_logout);
        // Logging out closes the account page, clears the login and shows the main activity's
        // login entry again.
        assertTrue(page.isFinishing());
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_three_login).getVisibility());
    }
}
