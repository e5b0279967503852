/*
 * Helpers for the square, detail and writing tests, built on Robolectric. They open HomeActivity
 * on a detail page, press views, and find dialog fragments by tag and list rows by shown text.
 * They also post or read comments and records through the app's DreamApi, with a Got callback that
 * keeps the reply. Helpers that press or post end with TestSupport.awaitReply, so callers can
 * assert right after them.
 */
package com.torvelix.droid.module.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.entity.CommentEntity;
import com.torvelix.droid.model.entity.ProfileDreamEntity;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.module.home.activity.HomeActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the square, detail and writing tests share: opening a page, tapping as a finger, finding dialogs and texts. */
public class Ui {
    /**
     * The two logins the tests switch between. The rows show them as 用户0701 and 用户0702.
     */
    public static final String ME = "13900000701", OTHER = "13900000702";

    /** Clicks view, then lets what it starts run. */
    public static void press(View view) throws Exception {
        view.performClick();
        TestSupport.awaitReply();
    }

    /** Opens HomeActivity as UIHelper.goHomePage(activity, DREAM, id, type) does. */
    public static HomeActivity detail(String id, String type) throws Exception {
        // setup() runs the activity through create, start and resume, and awaitReply lets the
        // page's first request answer.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntentWithContent(RuntimeEnvironment.getApplication(), PageType.DREAM, id, type)).setup().get();
        TestSupport.awaitReply();
        return home;
    }

    /** Ends the page load of the detail's WebView as the WebView would: the client's onPageFinished; returns the page's URL. */
    public static String loaded(android.app.Activity activity) {
        WebView web = activity.findViewById(R.id.wv_detail_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // The shadow WebView never finishes a load, so the client's onPageFinished is called by
        // hand with the last URL the app requested. Anything the app does when a page finishes
        // only happens after this call.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    /** The HTML the server answers for url (the WebView under test loads none). */
    public static String html(String url) throws Exception {
        // The request goes through the app's own OkGo client and blocks until the body has been
        // read.
        return OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @SuppressWarnings("unchecked")
    public static <F> F page(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        // The cast is unchecked, so a wrong expected type fails only at the caller's assignment.
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    /** A down and an up at the middle of target, dispatched to the list that holds it (its item-touch listeners see them). */
    public static void tap(ViewGroup list, View target) throws Exception {
        TestSupport.tap(list, target, false);
        TestSupport.awaitReply();
    }

    /** The dialog shown under tag, or null. */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        // Idling the main looper first lets a DialogFragment whose show is still queued attach, so
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /** Clicks view id in the dialog under tag, then waits for what it starts. */
    public static void click(FragmentActivity activity, String tag, int id) throws Exception {
        // Throws NullPointerException when no dialog is shown under the tag.
        press(dialog(activity, tag).findViewById(id));
    }

    /** Types text into the reply sheet and sends it. */
    public static void reply(FragmentActivity activity, String text) throws Exception {
        ((TextView) dialog(activity, "type").findViewById(R.id.et_reply_edit)).setText(text);
        // This helper only uses the sheet under tag "type".
        click(activity, "type", R.id.tv_reply_send);
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under view says text. */
    public static boolean shows(View view, String text) {
        // The search is depth-first, and a view that is not VISIBLE stops it for its whole
        // subtree. Text under a GONE or INVISIBLE parent is therefore never found.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the next frames (layout after a list's data changed). */
    public static void settle() {
        // Advances the main looper by 100 ms, which runs posted layout work such as that after
        // scrollToPosition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of list whose view id shows text, or null, once the list is laid out. */
    public static View row(ViewGroup list, int id, String text) {
        // Only laid-out children are searched, so a row scrolled off the screen gives null, just
        // like a missing one. The first matching row wins.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Keeps the reply; subclass it anonymously with a concrete type, as the app's callbacks are. */
    public static class Got<T> extends ApiCallback<T> {
        /**
         * Stays null until handleData runs.
         */
        public T got;

        @Override
        public void handleData(T data) {
            got = data;
        }
    }

    /** Posts a comment (commentId "0") or a reply as the logged-in user through the app's API. */
    public static void post(String type, String artId, String commentId, String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("art_id", artId);
        map.put("comment", text);
        map.put("comment_id", commentId);
        // Type "1" goes to the article comment call and any other type to the record one. A
        // commentId of "0" makes a top comment.
        if (type.equals("1")) DreamApi.postArticleComment(map, new Got<BaseResponse<Void>>() {}, "t", true);
        else DreamApi.postRememberComment(map, new Got<BaseResponse<Void>>() {}, "t", true);
        TestSupport.awaitReply();
    }

    /** The top comment on artId that says text. */
    public static ReplyEntity comment(String type, String artId, String text) throws Exception {
        Got<BaseResponse<CommentEntity>> got = new Got<BaseResponse<CommentEntity>>() {};
        Map<String, String> map = Collections.singletonMap("art_id", artId);
        if (type.equals("1")) DreamApi.getArticleComment(map, got, "t", true);
        else DreamApi.getRememberComment(map, got, "t", true);
        TestSupport.awaitReply();
        // Only the top comments in the first reply of the list call are searched. Without a match
        // the result is null, and commentId then throws.
        for (ReplyEntity c : got.got.data.getList()) if (c.getComment().equals(text)) return c;
        return null;
    }

    /** The id of the top comment on artId that says text. */
    public static String commentId(String type, String artId, String text) throws Exception {
        return comment(type, artId, text).getId();
    }

    /** As OTHER a comment saying text with four replies, then as ME a fifth; ME stays logged in. Returns the comment's id. */
    public static String thread(String type, String artId, String text) throws Exception {
        // OTHER writes the comment and the replies text1 to text4, then ME adds text plus "mine",
        // giving five replies. The id is found by text, so text should be unique on that artId.
        TestSupport.logIn(OTHER);
        post(type, artId, "0", text);
        String id = commentId(type, artId, text);
        for (int i = 1; i <= 4; i++) post(type, artId, id, text + i);
        TestSupport.logIn(ME);
        post(type, artId, id, text + "mine");
        return id;
    }

    /** Publishes a dream record as the logged-in user through the app's API; returns its id. */
    public static String newRecord(String title) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", title);
        map.put("type", "自然");
        DreamApi.rememberDream(map, new Got<BaseResponse<Void>>() {}, "t", true);
        Got<BaseResponse<List<ProfileDreamEntity>>> mine = new Got<BaseResponse<List<ProfileDreamEntity>>>() {};
        // Waiting after the publish makes the following list include the new record.
        TestSupport.awaitReply();
        DreamApi.getMyRemembers("1", mine, "t");
        TestSupport.awaitReply();
        // The new record is assumed to come first in page "1" of getMyRemembers.
        return mine.got.data.get(0).getId();
    }
}
