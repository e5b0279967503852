/*
 * Tests the interpretation page that HomeActivity hosts for PageType.DETAIL with a dream title as
 * its parameter. open builds a fresh activity each time and stores it in home, so top, click and
 * the clipboard lookup act on the latest one. top reads whatever fragment is in base_container at
 * that moment, which changes when a related dream opens inside the same activity. Related dreams
 * are the TextView children that tags collects from the flow layout. setUp clears the cached
 * account, so a test is logged out unless it logs in.
 */
package com.torvelix.droid.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One interpretation: reading, related dreams, copy, collect, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.server();
        AccountModel.getInstance().clearCache();
    }

    private View open(String title) throws Exception {
        // Replaces home, so activities built earlier in the same test are no longer reached by
        // top.
        home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntentWithParam(RuntimeEnvironment.getApplication(), PageType.DETAIL, title)).setup().get();
        TestSupport.awaitReply();
        return top();
    }

    private View top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.base_container).getView();
    }

    private void click(View view) throws Exception {
        view.performClick();
        // Waits after every click, since most of them send a request.
        TestSupport.awaitReply();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private List<TextView> tags(View page) {
        ViewGroup flow = page.findViewById(R.id.fl_detail_list);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) out.add((TextView) flow.getChildAt(i));
        return out;
    }

    @Test
    public void readsTheInterpretationWithItsRelatedDreams() throws Exception {
        View page = open("梦见狗");
        assertEquals("梦见狗", text(page, R.id.tv_detail_title));
        // Uses startsWith because the shown content goes on past its first sentence.
        assertTrue(text(page, R.id.tv_detail_content).startsWith("梦见狗，象征忠诚的朋友。"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_detail_key).getVisibility());
        assertEquals("梦见蛇", tags(page).get(0).getText().toString());
        assertEquals("梦见鱼", tags(page).get(1).getText().toString());
        // Tags keep the order and count that the reply gives.
        assertEquals(2, tags(page).size());

        page = open("梦见外星人");
        // A title with no interpretation shows the empty view and hides the content.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_detail_null).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.nsv_detail_content).getVisibility());
    }

    @Test
    public void relatedDreamOpensItsInterpretationAndBackReturns() throws Exception {
        View page = open("梦见花");
        // Opening a related dream shows a new detail page in the same activity; its back button
        // returns to the first title.
        click(tags(page).get(1));
        assertEquals("梦见竹子", text(top(), R.id.tv_detail_title));
        assertTrue(text(top(), R.id.tv_detail_content).startsWith("梦见竹子，寓意节节高升。"));
        click(top().findViewById(R.id.rl_detail_back));
        assertEquals("梦见花", text(top(), R.id.tv_detail_title));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        View page = open("梦见月亮");
        click(page.findViewById(R.id.rl_detail_cpoy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the shown content text.
        assertEquals(text(page, R.id.tv_detail_content), clipboard.getText().toString());
        assertEquals(home.getString(R.string.detail_copy_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndUncollectAreKeptByTheServer() throws Exception {
        // Logs in as a separate account, so the entry starts out not collected.
        TestSupport.logIn("13966600064");
        click(open("梦见大海").findViewById(R.id.rl_detail_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Reopening the page checks the collected state that comes back on load, not the state of
        // the tapped view.
        assertTrue(open("梦见大海").findViewById(R.id.iv_detail_collect).isSelected());

        // A second tap on the reopened page removes the entry from the collection.
        click(top().findViewById(R.id.rl_detail_collect));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(top().findViewById(R.id.iv_detail_collect).isSelected());
        assertFalse(open("梦见大海").findViewById(R.id.iv_detail_collect).isSelected());
    }

    @Test
    public void collectWhenLoggedOutOpensTheLoginPage() throws Exception {
        // While logged out, collect opens the login page.
        click(open("梦见大海").findViewById(R.id.rl_detail_collect));
        TestSupport.next(home, LoginActivity.class);
    }
}
