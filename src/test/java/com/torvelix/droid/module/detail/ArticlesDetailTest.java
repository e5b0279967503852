/*
 * Drives HomeActivity's detail screen under Robolectric against the seeded server. Each test opens
 * a page through Ui.detail, with type "1" for an article and "2" for a dream record. It then
 * presses views or taps list rows and checks the toasts, started activities, dialog state and rows
 * that follow. Tests that count comments add them through Ui.post before opening the page, so the
 * page's first load already includes them.
 */
package com.torvelix.droid.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.detail.fragment.ArticlesDetailFragemnt;
import com.torvelix.droid.module.detail.fragment.ReplyDetailFragment;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.main.MainActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The article / dream-record detail: its page, pictures, sharing, collect, like and the comments. Seed: articles 1, 3-5, 20, 23, 24; records 16, 18, 22, 24. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesDetailTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Clearing the account before every test makes each one start logged out. Tests that act
        // as a user log in as Ui.ME themselves, and loginGatedActionsGoToTheLoginPage relies on
        // staying logged out.
        AccountModel.getInstance().clearCache();
    }

    /**
     * A RecyclerView's children are only its laid-out rows. A count of children therefore holds
     * only while every row fits on the screen.
     */
    private static RecyclerView comments(HomeActivity home) {
        return home.findViewById(R.id.rv_comments_list);
    }

    @Test
    public void readsAnArticleInItsPage() throws Exception {
        HomeActivity home = Ui.detail("3", "1");
        // The Robolectric WebView renders nothing, so the page text is fetched separately with
        // Ui.html from the URL the app asked the WebView to load.
        String url = Ui.loaded(home);
        assertEquals("文章详情", Ui.text(home, R.id.base_title_text));
        assertTrue(Ui.html(url).contains("梦里的颜色有含义吗"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_detail_bottom).getVisibility());
    }

    @Test
    public void opensThePagePicturesFullScreen() throws Exception {
        HomeActivity home = Ui.detail("4", "1");
        Ui.loaded(home);
        WebView web = home.findViewById(R.id.wv_detail_content);
        // The page registers a JavaScript bridge named imageListener. The test calls it directly,
        // as the page's script would, with a comma-joined URL list that ends in a comma, plus the
        // tapped URL.
        ArticlesDetailFragemnt.ImageJsInterface bridge = (ArticlesDetailFragemnt.ImageJsInterface) shadowOf(web).getJavascriptInterface("imageListener");
        bridge.openImage("http://a.example/1.png,http://a.example/2.png,", "http://a.example/2.png");
        ImagePagerActivity pictures = TestSupport.next(home, ImagePagerActivity.class);
        // The second of two pictures was tapped, so the pager must read "2/2". The trailing comma
        // therefore must not add a third, empty entry.
        assertTrue(Ui.shows(pictures.getWindow().getDecorView(), "2/2"));
    }

    @Test
    public void sharesThePageToEachChannel() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // its home tab loads the share settings
        TestSupport.awaitReply();
        HomeActivity home = Ui.detail("5", "1");
        String url = Ui.loaded(home);
        // The title bar's image opens the share sheet, a dialog under tag "type". The loop below
        // reopens it before every channel.
        Ui.press(home.findViewById(R.id.base_title_image));
        Ui.click(home, "type", R.id.tv_share_wechat);
        // Before the package is installed, the first channel refuses with this toast instead of
        // sharing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Installing a package with this name in the shadow package manager lets the platform
        // channels go through.
        shadowOf(home.getPackageManager()).installPackage(weixin);
        for (int channel : new int[]{R.id.tv_share_wechat, R.id.tv_share_firend, R.id.tv_share_qq, R.id.tv_share_zoone, R.id.tv_share_browser, R.id.tv_share_copy}) {
            // Resetting the toasts each round makes showedToast reflect only the current channel.
            // Only the four platform channels should report share_success; browser and copy must
            // not.
            ShadowToast.reset();
            Ui.press(home.findViewById(R.id.base_title_image));
            Ui.click(home, "type", channel);
            boolean platform = channel != R.id.tv_share_browser && channel != R.id.tv_share_copy;
            assertEquals(platform, ShadowToast.showedToast(home.getString(R.string.share_success)));
        }
        // The test expects the browser channel's ACTION_VIEW intent, carrying the same page URL,
        // to be the activity start waiting here.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + url, browser.getAction() + " " + browser.getDataString());
        // The copy channel puts the page URL on the clipboard, read through the android.text
        // ClipboardManager the cast names.
        assertEquals(url, ((ClipboardManager) home.getSystemService(HomeActivity.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(ShadowToast.showedToast("链接复制成功"));
    }

    @Test
    public void sharesThePageAlsoWithoutShareSettings() throws Exception {
        HomeActivity home = Ui.detail("5", "1"); // no home tab has loaded the share settings
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(weixin);
        Ui.press(home.findViewById(R.id.base_title_image));
        Ui.click(home, "type", R.id.tv_share_wechat);
        // The outcome matches the platform case of the previous test, so a missing share setting
        // must not block a share.
        assertEquals(home.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view twice: on, as the page shows it again, then off. */
    private void toggles(String id, int view, String done) throws Exception {
        TestSupport.logIn(Ui.ME);
        HomeActivity home = Ui.detail(id, "2");
        Ui.press(home.findViewById(view));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // A fresh Ui.detail reloads the page from the server, so the selected state is checked on
        // a new page rather than on the one pressed.
        assertTrue(Ui.detail(id, "2").findViewById(view).isSelected());
        // The second press goes back to the first page. The undo toast shows that the page flipped
        // its own state after the first press.
        Ui.press(home.findViewById(view));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.detail(id, "2").findViewById(view).isSelected());
    }

    @Test
    public void collectsAndUncollectsARecord() throws Exception {
        toggles("22", R.id.iv_articles_collect, "收藏成功");
    }

    @Test
    public void likesAndUnlikesARecord() throws Exception {
        toggles("16", R.id.iv_articles_like, "点赞成功");
    }

    @Test
    public void showsEveryCommentAndJumpsBetweenThemAndTheTop() throws Exception {
        TestSupport.logIn(Ui.ME);
        // Eight comments are posted before the page opens. Its first load must count 8, both in
        // the header and on the reply button.
        for (int i = 1; i <= 8; i++) Ui.post("1", "20", "0", "第" + i + "条");
        HomeActivity home = Ui.detail("20", "1");
        Ui.loaded(home);
        assertEquals("全部评论(8)", Ui.text(home, R.id.tv_detail_comment));
        assertEquals("8", Ui.text(home, R.id.tv_articles_reply));
        // The first row must show the first comment posted, so the list must run oldest first.
        assertEquals(comments(home).getChildAt(0), Ui.row(comments(home), R.id.tv_reply_content, "第1条"));
        assertEquals(8, comments(home).getChildCount());
        View header = home.findViewById(R.id.tv_detail_comment);
        ((View) header.getParent()).setPadding(0, 3000, 0, 0); // a page longer than the screen above the comments
        // The padding change needs another layout pass before the header's position and the scroll
        // range are meaningful.
        Ui.settle();
        ScrollView all = home.findViewById(R.id.nsv_detail_all);
        // With smooth scrolling off, the jump ends at once, so getScrollY can be read right after
        // the press.
        all.setSmoothScrollingEnabled(false);
        Ui.press(home.findViewById(R.id.rl_articles_reply));
        // The first press must bring the whole comments header inside the window from scrollY to
        // scrollY plus height. The second press must return to the top.
        assertTrue(header.getTop() >= all.getScrollY() && header.getBottom() <= all.getScrollY() + all.getHeight());
        Ui.press(home.findViewById(R.id.rl_articles_reply));
        assertEquals(0, all.getScrollY());
    }

    @Test
    public void writesACommentOnARecord() throws Exception {
        TestSupport.logIn(Ui.ME);
        HomeActivity home = Ui.detail("24", "2");
        // tv_detail_edit opens the reply sheet; Ui.reply fills it and sends it.
        Ui.press(home.findViewById(R.id.tv_detail_edit));
        Ui.reply(home, "我也梦见过雪");
        assertNotNull(Ui.row(comments(home), R.id.tv_reply_content, "我也梦见过雪"));
    }

    @Test
    public void likesAndUnlikesAComment() throws Exception {
        TestSupport.logIn(Ui.ME);
        Ui.post("1", "23", "0", "喝咖啡真的会多梦");
        HomeActivity home = Ui.detail("23", "1");
        Ui.tap(comments(home), Ui.row(comments(home), R.id.tv_reply_content, "喝咖啡真的会多梦").findViewById(R.id.tv_reply_like_num));
        // The row is looked up again after each tap rather than reusing the old TextView, because
        // the adapter may rebind its rows.
        TextView likes = Ui.row(comments(home), R.id.tv_reply_content, "喝咖啡真的会多梦").findViewById(R.id.tv_reply_like_num);
        assertEquals("1", likes.getText().toString());
        assertTrue(likes.isSelected());
        Ui.tap(comments(home), likes);
        likes = Ui.row(comments(home), R.id.tv_reply_content, "喝咖啡真的会多梦").findViewById(R.id.tv_reply_like_num);
        assertEquals("0", likes.getText().toString());
    }

    @Test
    public void repliesToACommentAndToANestedReply() throws Exception {
        TestSupport.logIn(Ui.ME);
        HomeActivity home = Ui.detail("1", "1");
        // Tapping a comment row's ll_reply_all addresses the reply sheet to that comment's author,
        // which the hint shows.
        Ui.tap(comments(home), Ui.row(comments(home), R.id.tv_reply_content, "原来做梦是在整理记忆！").findViewById(R.id.ll_reply_all));
        assertEquals("回复 枕边云", ((TextView) Ui.dialog(home, "type").findViewById(R.id.et_reply_edit)).getHint().toString());
        Ui.reply(home, "我也这么想");
        View row = Ui.row(comments(home), R.id.tv_reply_content, "原来做梦是在整理记忆！");
        // A reply is drawn inside its comment's row as "author: 回复 target: text".
        assertTrue(Ui.shows(row, "用户0701: 回复 枕边云: 我也这么想"));
        ViewGroup nested = row.findViewById(R.id.ll_reply_content);
        // Pressing a nested reply line addresses the next reply to that line's author, here 夜行者,
        // not to the comment's author.
        Ui.press(nested.getChildAt(0));
        Ui.reply(home, "同意");
        row = Ui.row(comments(home), R.id.tv_reply_content, "原来做梦是在整理记忆！");
        assertTrue(Ui.shows(row, "用户0701: 回复 夜行者: 同意"));
    }

    @Test
    public void deletesMyNestedReplyThenMyComment() throws Exception {
        TestSupport.logIn(Ui.ME);
        Ui.post("2", "18", "0", "要删掉的评论");
        // Passing the comment's id as commentId makes this a nested reply rather than a second top
        // comment.
        Ui.post("2", "18", Ui.commentId("2", "18", "要删掉的评论"), "要删掉的回复");
        HomeActivity home = Ui.detail("18", "2");
        ViewGroup nested = Ui.row(comments(home), R.id.tv_reply_content, "要删掉的评论").findViewById(R.id.ll_reply_content);
        assertTrue(Ui.shows(nested, "用户0701: 回复 用户0701: 要删掉的回复"));
        // Pressing my own nested reply opens the delete sheet under tag comment_delete.
        Ui.press(nested.getChildAt(0));
        Ui.click(home, "comment_delete", R.id.rl_comment_del);
        View row = Ui.row(comments(home), R.id.tv_reply_content, "要删掉的评论");
        // Once its only reply is deleted, the row hides the whole reply list instead of showing it
        // empty.
        assertEquals(View.GONE, row.findViewById(R.id.ll_reply_list).getVisibility());
        // iv_reply on the row opens the same delete sheet for the comment itself, which ME wrote.
        Ui.tap(comments(home), row.findViewById(R.id.iv_reply));
        Ui.click(home, "comment_delete", R.id.rl_comment_del);
        assertNull(Ui.row(comments(home), R.id.tv_reply_content, "要删掉的评论"));
    }

    @Test
    public void opensACommentsReplies() throws Exception {
        // Ui.thread leaves this comment with five replies and ME logged in.
        Ui.thread("1", "24", "聊聊飞翔的梦");
        HomeActivity home = Ui.detail("24", "1");
        View row = Ui.row(comments(home), R.id.tv_reply_content, "聊聊飞翔的梦");
        assertTrue(Ui.shows(row, "共5条回复"));
        // Tapping the reply count pushes ReplyDetailFragment into base_container, where Ui.page
        // finds it.
        Ui.tap(comments(home), row.findViewById(R.id.tv_reply_num));
        ReplyDetailFragment thread = Ui.page(home);
        assertEquals("5条回复", ((TextView) thread.getView().findViewById(R.id.base_title_text)).getText());
    }

    @Test
    public void loginGatedActionsGoToTheLoginPage() throws Exception {
        HomeActivity home = Ui.detail("1", "1");
        Ui.loaded(home);
        for (int id : new int[]{R.id.iv_articles_collect, R.id.iv_articles_like, R.id.tv_detail_edit}) {
            // getNextStartedActivity also takes the intent off the queue, so every loop step
            // checks a new start of LoginActivity.
            Ui.press(home.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        View row = Ui.row(comments(home), R.id.tv_reply_content, "写得很清楚。");
        for (int id : new int[]{R.id.tv_reply_like_num, R.id.ll_reply_all}) {
            Ui.tap(comments(home), row.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        TestSupport.logIn(Ui.ME);
        HomeActivity home = Ui.detail("24", "2");
        // Adapter items are counted rather than children, so rows off the screen count too.
        int before = comments(home).getAdapter().getItemCount();
        Ui.press(home.findViewById(R.id.tv_detail_edit));
        Ui.reply(home, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // After the refusal the sheet stays open with its text, so the user can correct it.
        assertTrue(Ui.dialog(home, "type").isShowing());
        assertEquals(before, comments(home).getAdapter().getItemCount());
    }

    @Test
    public void missingOrDeletedContentShowsTheBanner() throws Exception {
        // An id that was never made shows the banner with one text. A record that existed and was
        // deleted shows another text below.
        HomeActivity home = Ui.detail("9999", "1");
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_detail_del).getVisibility());
        assertEquals("内容不存在", Ui.text(home, R.id.tv_detail_del));
        TestSupport.logIn(Ui.ME);
        String id = Ui.newRecord("很快就删掉的梦");
        // The record is made and deleted through the app's API rather than the UI. awaitReply lets
        // the delete finish before the detail opens.
        DreamApi.deleteDream(Collections.singletonMap("art_id", id), new Ui.Got<BaseResponse<Void>>() {}, "t", true);
        TestSupport.awaitReply();
        assertEquals("内容已被删除", Ui.text(Ui.detail(id, "2"), R.id.tv_detail_del));
    }
}
