/*
 * Drives the app's request layer against a local MockWebServer, so each test can inspect the exact
 * HTTP request sent and choose the JSON reply. setUp starts the server and makes it ApiConfig's
 * only host. It also resets the AccountModel and UserModel singletons through TestSupport.forget,
 * so no login or cached user carries over between tests. Each test starts a call through a helper,
 * then reply() serves the response and waits for the callback. The anonymous ApiCallback
 * subclasses store whatever reached handleData in the shared field got, which stays null when the
 * layer reports an error instead.
 */
package com.torvelix.droid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.jalrelor.jiemeng.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.api.request.InitApi;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.InitEntity;
import com.torvelix.droid.model.entity.KeyEntity;
import com.torvelix.droid.model.entity.PicEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * A fresh server for each test instance, started in setUp and shut down in tearDown, so queued
     * responses never carry over.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Last payload handed to handleData; null means the callback was never reached, which the
     * error tests rely on.
     */
    private Object got;
    /**
     * Set by searchKeyword's callback to whether handleData ran on the main looper.
     */
    private boolean onMain;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApiConfig.setHosts(Collections.singletonList(server.url("/").toString()));
        TestSupport.forget(AccountModel.class);
        TestSupport.forget(UserModel.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The call has already been started, so takeRequest blocks until it reaches the server.
     * awaitReply then waits for the callback, so the assertions that follow see got and the toasts
     * already updated.
     */
    private RecordedRequest reply(MockResponse response) throws Exception {
        server.enqueue(response);
        RecordedRequest request = server.takeRequest();
        TestSupport.awaitReply();
        return request;
    }

    private RecordedRequest reply(String body) throws Exception {
        return reply(new MockResponse().setBody(body));
    }

    private void searchKeyword() {
        DreamApi.searchKeyword("蛇", new ApiCallback<BaseResponse<List<KeyEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<KeyEntity>> data) {
                got = data;
                onMain = Looper.myLooper() == Looper.getMainLooper();
            }
        }, "t", false);
    }

    private void clearSearch() {
        DreamApi.clearSearch(new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void handleData(BaseResponse<Void> data) {
                got = data;
            }
        }, "t");
    }

    /**
     * Builds an AccountModel from JSON holding only a token and logs it in, so the tokenid header
     * can be checked.
     */
    private static void logIn(String token) {
        AccountModel.getInstance().login(new Gson().fromJson("{\"token\":\"" + token + "\"}", AccountModel.class));
    }

    /** The start-up settings come from api/common/init. */
    @Test
    public void initConfigIsFetchedAndMapped() throws Exception {
        InitApi.getInitConfig(new ApiCallback<BaseResponse<InitEntity>>() {
            @Override
            public void handleData(BaseResponse<InitEntity> data) {
                got = data.data;
            }
        }, "");
        // share.url is a relative page path, and the test checks that it is mapped through
        // unchanged.
        RecordedRequest request = reply("{\"code\":0,\"msg\":\"\",\"data\":{\"agreement\":\"page/agreement\","
                + "\"share\":{\"title\":\"T\",\"description\":\"D\",\"image\":\"http://x/i.png\",\"url\":\"page/share\"}}}");
        assertEquals("/api/common/init", request.getPath());
        assertEquals("page/agreement", ((InitEntity) got).getAgreement());
        assertEquals("page/share", ((InitEntity) got).getShare().getUrl());
    }

    @Test
    public void codeZeroReachesHandleDataWithParamsPostedAsForm() throws Exception {
        searchKeyword();
        RecordedRequest request = reply("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"title\":\"蛇\"}]}");
        assertEquals("POST", request.getMethod());
        assertEquals("/jiemeng/logic/search_keyword", request.getPath());
        // The params go as a URL-encoded form, so the search character appears as its
        // percent-encoded UTF-8 bytes.
        assertTrue(request.getBody().readUtf8().contains("content=%E8%9B%87"));
        assertEquals("蛇", ((BaseResponse<List<KeyEntity>>) got).data.get(0).getTitle());
        assertTrue(onMain);
    }

    @Test
    public void cookiesAreSentBackAndKeptAcrossLaunches() throws Exception {
        searchKeyword();
        reply(new MockResponse().addHeader("Set-Cookie", "sid=abc; Path=/").setBody("{\"code\":0,\"data\":[]}"));
        // A new PersistentCookieStore acts like a relaunch: the cookie from the first reply must
        // come back from persistent storage to be sent with the second request.
        OkGo.getInstance().setCookieStore(new PersistentCookieStore());
        searchKeyword();
        assertEquals("sid=abc", reply("{\"code\":0,\"data\":[]}").getHeader("Cookie"));
    }

    @Test
    public void otherCodesToastTheServerMsgAndNetworkErrorsAGenericText() throws Exception {
        searchKeyword();
        // Two non-zero codes in a row: each toasts the server msg and neither reaches handleData,
        // so two toasts are counted and the latest one is the second msg.
        reply("{\"code\":10001,\"msg\":\"请先登录\"}");
        clearSearch();
        reply("{\"code\":10002,\"msg\":\"参数错误\"}");
        assertNull(got);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        searchKeyword();
        // A 500 status carries no JSON to read, so the generic network_error string is toasted
        // instead of a server msg.
        reply(new MockResponse().setResponseCode(500));
        assertNull(got);
        assertEquals(AppContext.getInstance().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeMinusTwoClearsCachedUserAndAccountWithoutToast() throws Exception {
        logIn("tok123");
        // Both models are written to cache first, so the test proves that code -2 clears the
        // stored copies and not only the in-memory ones.
        AccountModel.getInstance().writeToCache();
        UserModel.getInstance().setSearch("蛇");
        UserModel.getInstance().writeToCache();
        clearSearch();
        reply("{\"code\":-2,\"msg\":\"登录已失效\"}");
        assertFalse(AccountModel.getInstance().isLogin());
        assertNull(UserModel.getInstance().getSearch());
        // Forgetting the singletons forces a reload from cache, which shows the clear reached
        // storage.
        TestSupport.forget(AccountModel.class);
        TestSupport.forget(UserModel.class);
        assertFalse(AccountModel.getInstance().isLogin());
        assertNull(UserModel.getInstance().getSearch());
        // Code -2 is handled without a toast, unlike the other non-zero codes.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void voidReplyAndUnmappableDataStillReachHandleData() throws Exception {
        clearSearch();
        // The reply has no data field at all, yet handleData still receives the response with its
        // msg.
        reply("{\"code\":0,\"msg\":\"已清空\"}");
        assertEquals("已清空", ((BaseResponse<?>) got).msg);

        got = null;
        searchKeyword();
        // data is a string where a list is expected, yet the response still arrives with code 0
        // and data null, and no error toast is shown.
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":\"not a list\"}");
        assertEquals(0, ((BaseResponse<?>) got).code);
        assertNull(((BaseResponse<?>) got).data);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void headersCarryTokenAndSignatureByFlag() throws Exception {
        searchKeyword();
        RecordedRequest common = reply("{\"code\":0,\"data\":[]}");
        assertEquals("com.jalrelor.jiemeng", common.getHeader("appcode"));
        assertEquals("android", common.getHeader("platform"));
        // When logged out, tokenid is sent as an empty string rather than left out.
        assertEquals("", common.getHeader("tokenid"));
        // Compared as fixed values. The second request, logged in and on another route, expects a
        // different signature.
        assertEquals("62c9fe3b474c3c4a48913dc1c71f7371", common.getHeader("app-sign"));

        logIn("tok123");
        clearSearch();
        RecordedRequest loggedIn = reply("{\"code\":0}");
        assertEquals("tok123", loggedIn.getHeader("tokenid"));
        assertEquals("8156ef21b5ecf33996117935bc7739a8", loggedIn.getHeader("app-sign"));
    }

    @Test
    public void filesGoAsMultipartPartsNamedFile() throws Exception {
        // A real temporary file, so the multipart part can carry its file name.
        File file = File.createTempFile("pic", ".png");
        CommonApi.uploadPictures(Collections.singletonList(file), new ApiCallback<BaseResponse<List<PicEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<PicEntity>> data) {
                got = data.data.get(0);
            }
        }, "up", false);
        RecordedRequest request = reply("{\"code\":0,\"data\":[{\"id\":7,\"img\":\"http://x/7.png\"}]}");
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        // Each file goes as a part named file, with the file's own name as its filename.
        assertTrue(request.getBody().readUtf8().contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        // The numeric id 7 in the JSON is read back as the string 7.
        assertEquals("7", ((PicEntity) got).getId());
    }
}
