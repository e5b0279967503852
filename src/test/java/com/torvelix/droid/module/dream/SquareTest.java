/*
 * Tests the square, the second tab of MainActivity's FragmentTabHost, against the seeded lists and
 * banners. setUp opens MainActivity logged out and switches to tab 1. comeBack leaves to tab 0 and
 * returns, so tests can check state that must survive the page being made again. Lists are paged
 * by pulling through TestSupport. opensTheFirstRow checks that the detail's page HTML contains the
 * title of the tapped row.
 */
package com.torvelix.droid.module.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.detail.Ui;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.question.fragment.QuestionFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The square tab: sub-tabs, banner, the article and dream-record lists, the write button. Seed banners 1 and 3. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {
    private MainActivity main;
    private FragmentTabHost tabs;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        AccountModel.getInstance().clearCache();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.ftb_main_bottom);
        // Index 1 is the square; index 0 is the home tab that comeBack passes through.
        tabs.setCurrentTab(1);
        TestSupport.awaitReply();
    }

    /** To the home tab and back to the square, whose page is made again. */
    private void comeBack() throws Exception {
        tabs.setCurrentTab(0);
        TestSupport.awaitReply();
        tabs.setCurrentTab(1);
        TestSupport.awaitReply();
    }

    /** A finger dragging the list dy pixels (down > 0 refreshes at the top, up < 0 loads more at the end). */
    private static void pull(RecyclerView list, int dy) throws Exception {
        // The drag goes to the list's parent rather than to the list itself.
        TestSupport.pull((View) list.getParent(), dy);
        TestSupport.awaitReply();
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, and settle runs it, so getChildAt(0) is the row
        // at that position.
        Ui.settle();
    }

    /** Taps the list's first row; the page the detail then loads shows that row's title. */
    private HomeActivity opensTheFirstRow(RecyclerView list) throws Exception {
        scrollTo(list, 0);
        // The title is read before the tap, because the detail page's HTML must contain it.
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        Ui.tap(list, list.getChildAt(0));
        HomeActivity home = TestSupport.next(main, HomeActivity.class);
        TestSupport.awaitReply();
        assertTrue(Ui.html(shadowOf((WebView) home.findViewById(R.id.wv_detail_content)).getLastLoadedUrl()).contains(title));
        return home;
    }

    @Test
    public void switchesToTheRecordsTabAlsoAfterComingBack() throws Exception {
        comeBack();
        SlidingTabLayout titles = main.findViewById(R.id.stl_dream_top);
        Ui.press(titles.getTitleView(1));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_dream_content)).getCurrentItem());
        // The selected title must be drawn larger than the other one.
        assertTrue(titles.getTitleView(1).getTextSize() > titles.getTitleView(0).getTextSize());
        Ui.settle();
        // Settling first lets the records list lay out its rows, so a count of children is
        // meaningful.
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_dream_remember)).getChildCount() > 0);
        comeBack();
        // After the page is made again, the records tab is still the current one.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_dream_content)).getCurrentItem());
    }

    @Test
    public void opensABannersArticleAlsoAfterComingBack() throws Exception {
        comeBack();
        // The Banner's first child is the ViewPager that holds its pages.
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.b_dream_banner)).getChildAt(0);
        Ui.press(pages.getChildAt(0));
        HomeActivity home = TestSupport.next(main, HomeActivity.class);
        TestSupport.awaitReply();
        assertTrue(shadowOf((WebView) home.findViewById(R.id.wv_detail_content)).getLastLoadedUrl().endsWith("article/page?art_id=1"));
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        Ui.press(pages.getChildAt(pages.getChildCount() - 1));
        // Pressing the page at item 2 must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pagesRefreshesAndOpensArticles() throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_dream_article);
        assertEquals(10, list.getAdapter().getItemCount());
        scrollTo(list, 9);
        pull(list, -600);
        // The list loads 10 rows per page. Dragging up at row 9 loads a second page, which makes
        // 20.
        assertEquals(20, list.getAdapter().getItemCount());
        scrollTo(list, 0);
        pull(list, 600);
        // Dragging down at the top refreshes back to the first 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("文章详情", Ui.text(opensTheFirstRow(list), R.id.base_title_text));
        assertEquals(0, TestSupport.rowsAfterAFailedRefresh(list));
    }

    @Test
    public void pagesAndOpensDreamRecords() throws Exception {
        Ui.press(((SlidingTabLayout) main.findViewById(R.id.stl_dream_top)).getTitleView(1));
        RecyclerView list = main.findViewById(R.id.rv_dream_remember);
        scrollTo(list, 9);
        pull(list, -600);
        // Only more than 10 rows are required here, so any second page passes.
        assertTrue(list.getAdapter().getItemCount() > 10);
        assertEquals("记梦详情", Ui.text(opensTheFirstRow(list), R.id.base_title_text));
        assertEquals(0, TestSupport.rowsAfterAFailedRefresh(list));
    }

    @Test
    public void theWriteButtonOpensAnEmptyRecord() throws Exception {
        Ui.press(main.findViewById(R.id.iv_dream_question));
        HomeActivity home = TestSupport.next(main, HomeActivity.class);
        // The write button opens HomeActivity on QuestionFragment, whose title field starts empty.
        assertTrue(Ui.page(home) instanceof QuestionFragment);
        assertEquals("我的梦境", Ui.text(home, R.id.base_title_text));
        assertEquals("", Ui.text(home, R.id.et_articles_title));
    }
}
