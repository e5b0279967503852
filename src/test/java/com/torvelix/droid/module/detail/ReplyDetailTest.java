/*
 * Tests ReplyDetailFragment, the page for one comment and its replies, which is pushed into
 * HomeActivity's base_container. Most tests go through open, which builds a thread with Ui.thread
 * and opens the detail. It then taps the comment's reply count, so a thread starts at five replies
 * with ME logged in. open sets home and thread, and shown and reply read them, so every test must
 * set both before it asserts.
 */
package com.torvelix.droid.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.ReplyEntity;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.detail.fragment.ReplyDetailFragment;
import com.torvelix.droid.module.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment's thread, opened from the detail's "N replies". Seed: articles 21, 22; records 12, 14 (comments made here). */
@RunWith(RobolectricTestRunner.class)
public class ReplyDetailTest {
    private HomeActivity home;
    /**
     * The pushed fragment's root view. shown and reply search only this view, never the detail
     * page beneath it.
     */
    private View thread;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /** Makes a thread (Ui.thread), opens the detail and taps the comment's "N replies". */
    private void open(String type, String artId, String text) throws Exception {
        Ui.thread(type, artId, text);
        home = Ui.detail(artId, type);
        RecyclerView comments = home.findViewById(R.id.rv_comments_list);
        Ui.tap(comments, Ui.row(comments, R.id.tv_reply_content, text).findViewById(R.id.tv_reply_num));
        // Ui.page runs pending fragment transactions first, so the fragment pushed by the tap is
        // found straight away.
        thread = ((ReplyDetailFragment) Ui.page(home)).getView();
    }

    private String shown(int id) {
        return ((TextView) thread.findViewById(id)).getText().toString();
    }

    private View reply(String text) {
        return Ui.row((RecyclerView) thread.findViewById(R.id.rv_reply_list), R.id.tv_reply_content, text);
    }

    @Test
    public void showsTheThread() throws Exception {
        open("2", "14", "钟声是好兆头吗");
        // The title counts all five replies, and the header name is that of OTHER, who wrote the
        // comment.
        assertEquals("5条回复", shown(R.id.base_title_text));
        assertEquals("用户0702", shown(R.id.tv_reply_name));
        assertEquals("钟声是好兆头吗", shown(R.id.tv_reply_content));
        assertNotNull(reply("钟声是好兆头吗1"));
        assertNotNull(reply("钟声是好兆头吗mine"));
    }

    @Test
    public void aCommentWithoutRepliesShowsItselfAndTakesTheFirst() throws Exception {
        TestSupport.logIn(Ui.OTHER);
        Ui.post("2", "14", "0", "没人回的梦");
        // A comment without replies has no reply count to tap. Its entity is read through the API
        // instead, and the fragment is pushed with it directly.
        ReplyEntity comment = Ui.comment("2", "14", "没人回的梦");
        TestSupport.logIn(Ui.ME);
        home = Ui.detail("14", "2");
        home.pushFragment(ReplyDetailFragment.newInstance("2", "14", comment));
        TestSupport.awaitReply();
        thread = ((ReplyDetailFragment) Ui.page(home)).getView();
        assertEquals("用户0702", shown(R.id.tv_reply_name));
        assertEquals("没人回的梦", shown(R.id.tv_reply_content));
        Ui.press(thread.findViewById(R.id.tv_detail_edit));
        Ui.reply(home, "第一条回复");
        // The first reply takes the title from no replies to "1条回复".
        assertEquals("1条回复", shown(R.id.base_title_text));
        assertNotNull(reply("第一条回复"));
    }

    @Test
    public void repliesToTheCommentAndToAReply() throws Exception {
        open("1", "22", "婚礼梦");
        Ui.press(thread.findViewById(R.id.tv_detail_edit));
        Ui.reply(home, "祝福");
        assertEquals("6条回复", shown(R.id.base_title_text));
        // Tapping OTHER's reply row addresses the sheet to OTHER. Each of the two replies raises
        // the title by one, from 5 to 7.
        Ui.tap((RecyclerView) thread.findViewById(R.id.rv_reply_list), reply("婚礼梦2"));
        assertEquals("回复 用户0702", ((TextView) Ui.dialog(home, "type").findViewById(R.id.et_reply_edit)).getHint().toString());
        Ui.reply(home, "我也是");
        assertEquals("7条回复", shown(R.id.base_title_text));
        assertNotNull(reply("我也是"));
    }

    @Test
    public void likesAndUnlikesTheComment() throws Exception {
        open("2", "12", "红包梦");
        // The header's like view both toggles and shows the count, going 0 to 1 and back.
        Ui.press(thread.findViewById(R.id.tv_reply_like));
        assertEquals("1", shown(R.id.tv_reply_like));
        assertTrue(thread.findViewById(R.id.tv_reply_like).isSelected());
        Ui.press(thread.findViewById(R.id.tv_reply_like));
        assertEquals("0", shown(R.id.tv_reply_like));
    }

    @Test
    public void deletesMyReply() throws Exception {
        open("1", "21", "预知梦");
        // Tapping ME's own reply opens the delete sheet. Deleting it takes the title from 5 to 4.
        Ui.tap((RecyclerView) thread.findViewById(R.id.rv_reply_list), reply("预知梦mine"));
        Ui.click(home, "comment_delete", R.id.rl_comment_del);
        assertEquals("4条回复", shown(R.id.base_title_text));
        assertNull(reply("预知梦mine"));
    }

    @Test
    public void loggedOutTheLikeAndTheReplyGoToTheLoginPage() throws Exception {
        open("2", "12", "没登录");
        // The thread is built logged in, then the account is cleared, so the gated actions see no
        // user.
        AccountModel.getInstance().clearCache();
        Ui.press(thread.findViewById(R.id.tv_reply_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Ui.press(thread.findViewById(R.id.tv_detail_edit));
        Ui.reply(home, "看不到");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The refused reply leaves the count at five.
        assertEquals("5条回复", shown(R.id.base_title_text));
    }
}
