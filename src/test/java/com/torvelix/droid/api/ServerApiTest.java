/*
 * Exercises paging, per-user routes, the like and collect toggles and the host list through the
 * app's own API against DreamServer from TestSupport.server. Each call gets a Reply subclass that
 * stores a successful body in got or the reported exception in failure. TestSupport.awaitReply
 * must follow a call before either field is read. setUp clears the stored account, so every test
 * begins logged out.
 */
package com.torvelix.droid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.exception.ApiException;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.ArticlesEntity;
import com.torvelix.droid.model.entity.DetailEntity;
import com.torvelix.droid.util.DecryptUtils;
import com.torvelix.droid.util.HexUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.DreamServer;

/** The rules the jobs rest on, through the app's own API against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private static final String PHONE = "13900000001";
    private DreamServer server;
    private Object got;
    /**
     * Set by handleFailure; a non-zero server code arrives here as an ApiException carrying that
     * code.
     */
    private Exception failure;

    /** Keeps the reply or the failure; anonymous subclasses fix T for BaseCallback. */
    private class Reply<T> extends ApiCallback<T> {
        @Override
        public void handleData(T data) {
            got = data;
        }

        @Override
        public void handleFailure(Response response, Exception e) {
            failure = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.forget(AccountModel.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T data() {
        return ((BaseResponse<T>) got).data;
    }

    @Test
    public void pagingEndsWithTheNoDataCodeAfterTheLastPage() throws Exception {
        List<String> ids = new ArrayList<>();
        // Requests pages from 1 until the first failure, stopping after page 19 so a server that
        // never signals the end cannot loop forever.
        for (int page = 1; failure == null && page < 20; page++) {
            DreamApi.getArticleList(page + "", new Reply<BaseResponse<List<ArticlesEntity>>>() {}, "t", false);
            TestSupport.awaitReply();
            // Only successful pages add ids, so the final failing page adds nothing.
            if (failure == null) for (ArticlesEntity a : this.<List<ArticlesEntity>>data()) ids.add(a.getId());
        }
        // The end of paging is signalled by code 1, not by an empty list.
        assertEquals(1, ((ApiException) failure).getCode());
        assertTrue(ids.size() > 10);
        // If the sizes match after the ids go into a set, no article appeared on two pages.
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    @Test
    public void perUserRouteRefusesWithoutTokenAndAnswersWithOne() throws Exception {
        DreamApi.getMySearch(new Reply<BaseResponse<List<String>>>() {}, "t");
        TestSupport.awaitReply();
        // Without a token the per-user route answers -2.
        assertEquals(-2, ((ApiException) failure).getCode());

        // Reset before the second call, so the null check below reflects only that call.
        failure = null;
        TestSupport.logIn(PHONE);
        DreamApi.getMySearch(new Reply<BaseResponse<List<String>>>() {}, "t");
        TestSupport.awaitReply();
        assertNull(failure);
        assertEquals(0, ((BaseResponse<?>) got).code);
    }

    private DetailEntity toggleArticle(String type) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("art_id", "1");
        params.put("type", type);
        // Collect and like are both sent before a single awaitReply, and the detail is read only
        // after it.
        DreamApi.collectArticle(params, new Reply<BaseResponse<Void>>() {}, "t", true);
        DreamApi.likeArticle(params, new Reply<BaseResponse<Void>>() {}, "t", true);
        TestSupport.awaitReply();
        DreamApi.getArticleDetail(Collections.singletonMap("art_id", "1"), new Reply<BaseResponse<DetailEntity>>() {}, "t", true);
        TestSupport.awaitReply();
        assertNull(failure);
        return data();
    }

    @Test
    public void likeAndCollectionToggleOnTheDetail() throws Exception {
        TestSupport.logIn(PHONE);
        // Type 1 sets both flags on the detail, and type 0 clears them again.
        DetailEntity on = toggleArticle("1");
        assertEquals(1, on.getIsCollect());
        assertEquals(1, on.getIsLike());
        DetailEntity off = toggleArticle("0");
        assertEquals(0, off.getIsCollect());
        assertEquals(0, off.getIsLike());
    }

    /** As StartFragment.parseResponse: the hex between 5B2D3E and 3C2D5D of assets.example's bg.gif, decrypted. */
    @Test
    public void hostListDecodesToTheServerAddress() throws Exception {
        // Appends the current time as t, so the URL differs on every run.
        OkGo.get("http://assets.example/nodel/bg.gif?t=" + System.currentTimeMillis()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                got = s;
            }
        });
        TestSupport.awaitReply();
        String body = (String) got;
        // Cuts from the start marker up to the end marker, then drops the first six characters,
        // which are the start marker itself.
        String hex = body.substring(body.indexOf("5B2D3E"), body.indexOf("3C2D5D")).substring(6);
        // The decrypted text, split on |, must list exactly the server's base URL.
        assertEquals(Arrays.asList(server.getBaseUrl()), Arrays.asList(DecryptUtils.decrypt(HexUtils.decode(hex)).split("\\|")));
    }
}
