/*
 * Drives the search page of HomeActivity under Robolectric against the local DreamServer. The
 * tests type words, tap hot and history tags, clear the text and the history, and page through the
 * three result tabs. Each test opens the page through openSearch, which stores the activity in
 * home, and every other helper reads views from that field, so openSearch must run first. Each
 * action is followed by TestSupport.awaitReply before any view is read.
 */
package com.torvelix.droid.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.detail.fragment.ArticlesDetailFragemnt;
import com.torvelix.droid.module.home.HomeTabTest;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.search.fragment.DetailFragment;
import com.torvelix.droid.module.user.fragment.CollectArticleFragment;
import com.torvelix.droid.module.user.fragment.CollectRememberFragment;
import com.torvelix.droid.module.user.fragment.OneiromancyFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Search: typed, hot and history words, clearing, cancel, and the three result tabs, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Reassigned by every openSearch call, so after a second openSearch the helpers only look at
     * the newest search activity.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Both models are reached through getInstance singletons, so without clearing them a login
        // or the last search word would carry over from an earlier test.
        AccountModel.getInstance().clearCache();
        UserModel.getInstance().clearCache();
    }

    private void openSearch() throws Exception {
        // Opens HomeActivity with the SEARCH page type and runs it through setup, so the search
        // fragment is in base_container before the first reply is awaited.
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), PageType.SEARCH)).setup().get();
        TestSupport.awaitReply();
    }

    private void type(String word) throws Exception {
        EditText edit = home.findViewById(R.id.et_search_name);
        edit.setText(word);
        // Submits the word through the editor's search action, the same path as the keyboard's
        // search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.awaitReply();
    }

    private void click(int id) throws Exception {
        home.findViewById(id).performClick();
        TestSupport.awaitReply();
    }

    /** Taps the flow tag with this text. */
    private void tag(int flowId, String text) throws Exception {
        ViewGroup flow = home.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of another type throws. Every child with
            // exactly this text is clicked, and none when no tag matches; the wait still runs
            // afterwards.
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(text)) flow.getChildAt(i).performClick();
        }
        TestSupport.awaitReply();
    }

    private List<String> tags(int flowId) {
        ViewGroup flow = home.findViewById(flowId);
        List<String> out = new ArrayList<>();
        // Collects the tag texts in layout order; an empty flow gives an empty list, which
        // clearingTheHistoryEmptiesIt compares with List.of().
        for (int i = 0; i < flow.getChildCount(); i++) out.add(((TextView) flow.getChildAt(i)).getText().toString());
        return out;
    }

    /** The view of the result page of this type (the search page's child manager holds them). */
    private View tab(Class<? extends Fragment> type) {
        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // The result pages are held by the search fragment's child manager, not the activity's.
        // The first page of the given type wins, and null is returned when none is attached, so
        // callers then fail with a NullPointerException.
        for (Fragment f : search.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        // Only the remember page uses rv_dream_remember; the interpretation and article pages both
        // use rv_dream_article.
        return tab(type).findViewById(type == CollectRememberFragment.class ? R.id.rv_dream_remember : R.id.rv_dream_article);
    }

    private String word() {
        return ((TextView) home.findViewById(R.id.et_search_name)).getText().toString();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<String> rows(Class<? extends Fragment> type, int id) {
        return HomeTabTest.texts(list(type), id);
    }

    /**
     * Moves the result pager without smooth scrolling, so the page is current at once, before
     * awaitReply.
     */
    private void page(int position) throws Exception {
        ((ViewPager) home.findViewById(R.id.vp_search_bottom)).setCurrentItem(position, false);
        TestSupport.awaitReply();
    }

    /** Drags the list's SpringView by dy pixels: down refreshes, up loads more. */
    private void pull(Class<? extends Fragment> type, int dy) throws Exception {
        RecyclerView list = list(type);
        // The list is first scrolled to the edge the drag acts on. For dy = -2000 that is the last
        // item, so dragging up can load more; for a positive dy it is item 0, so dragging down
        // refreshes.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        TestSupport.awaitReply();
        TestSupport.pull(tab(type).findViewById(R.id.sv_dream_list), dy);
        TestSupport.awaitReply();
    }

    private int count(Class<? extends Fragment> type) {
        return list(type).getAdapter().getItemCount();
    }

    @Test
    public void typedWordShowsItsResultsInTheThreeTabs() throws Exception {
        openSearch();
        type("鱼");
        // The submitted word is kept in UserModel as the current search.
        assertEquals("鱼", UserModel.getInstance().getSearch());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(List.of("梦见鱼", "孕妇梦见鱼"), rows(OneiromancyFragment.class, R.id.tv_oneiromancy_title));
        // 鱼 has no article results, so that page shows its empty panel while the other pages list
        // rows.
        assertEquals(View.VISIBLE, tab(CollectArticleFragment.class).findViewById(R.id.ll_collect_null).getVisibility());
        page(2);
        assertEquals(List.of("梦见大鱼"), rows(CollectRememberFragment.class, R.id.tv_title));
        page(0);
        // This word is typed while page 0 is showing, yet the remember page at index 2 also
        // changes, so every search reloads all three pages and not only the visible one.
        type("蛇");
        assertEquals(List.of("梦见一条白蛇"), rows(CollectRememberFragment.class, R.id.tv_title));
        assertEquals(List.of("梦见蛇", "孕妇梦见蛇"), rows(OneiromancyFragment.class, R.id.tv_oneiromancy_title));
    }

    @Test
    public void searchesAlsoOnceItsViewIsMadeAgain() throws Exception {
        openSearch();
        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // Detaching and then attaching destroys and rebuilds the search fragment's view while
        // keeping the fragment. The pager must still have three pages, and a search must still
        // fill them.
        home.getSupportFragmentManager().beginTransaction().detach(search).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(search).commitNow();
        TestSupport.awaitReply();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_search_bottom)).getAdapter().getCount());
        type("鱼");
        assertEquals(List.of("梦见鱼", "孕妇梦见鱼"), rows(OneiromancyFragment.class, R.id.tv_oneiromancy_title));
    }

    @Test
    public void anOfflineSearchShowsOnlyTheNoNetworkPanel() throws Exception {
        openSearch();
        type("鱼");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back; setting null makes
        // getActiveNetworkInfo report no connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        type("蛇");
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_network).getVisibility());
        // While offline, only the no-network panel shows, and the result panel from the earlier 鱼
        // search is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_search_result).getVisibility());
        network.setActiveNetworkInfo(online);
        // Once back online, the word is typed again to start a new search; restoring the network
        // is not relied on to reload anything.
        type("蛇");
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(List.of("梦见蛇", "孕妇梦见蛇"), rows(OneiromancyFragment.class, R.id.tv_oneiromancy_title));
    }

    @Test
    public void hotWordAndHistoryWordSearch() throws Exception {
        // The search is made as a logged-in user, and the history list is checked after the page
        // is reopened.
        TestSupport.logIn("13966600061");
        openSearch();
        tag(R.id.fl_hot_list, "蛇");
        // Tapping a hot tag copies its text into the search box and runs the search.
        assertEquals("蛇", word());
        assertEquals(List.of("梦见蛇", "孕妇梦见蛇"), rows(OneiromancyFragment.class, R.id.tv_oneiromancy_title));

        // A fresh search activity lists the hot-tag word as its only history entry, so a hot-word
        // search is recorded like a typed one.
        openSearch();
        assertEquals(List.of("蛇"), tags(R.id.fl_history_list));
        tag(R.id.fl_history_list, "蛇");
        assertEquals("蛇", word());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_result).getVisibility());
    }

    @Test
    public void clearingTheTextGoesBackToTheHistory() throws Exception {
        TestSupport.logIn("13966600062");
        openSearch();
        type("狗");
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_search_delete).getVisibility());
        // The delete icon shows only once there is text. Clicking it empties the box, hides the
        // results and hides the icon itself, leaving the history with the word just searched.
        click(R.id.iv_search_delete);
        assertEquals("", word());
        assertEquals(View.GONE, home.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_search_delete).getVisibility());
        assertEquals(List.of("狗"), tags(R.id.fl_history_list));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        TestSupport.logIn("13966600063");
        openSearch();
        type("钱");
        click(R.id.iv_search_delete);
        assertEquals(List.of("钱"), tags(R.id.fl_history_list));
        // rl_search_delete clears the whole history, so the single entry 钱 is gone afterwards.
        click(R.id.rl_search_delete);
        assertEquals(List.of(), tags(R.id.fl_history_list));
    }

    @Test
    public void cancelClosesSearch() throws Exception {
        openSearch();
        click(R.id.tv_search_cancel);
        // Cancel finishes the activity rather than moving to another page.
        assertTrue(home.isFinishing());
    }

    @Test
    public void resultTabsSwitchAndOpenTheirResults() throws Exception {
        openSearch();
        type("狗");
        // The first article row starts a new HomeActivity whose base_container holds
        // ArticlesDetailFragemnt, with the id and type passed as fragment arguments.
        HomeTabTest.tap(list(CollectArticleFragment.class), 0);
        HomeActivity article = TestSupport.next(home, HomeActivity.class);
        Fragment page = article.getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(page instanceof ArticlesDetailFragemnt);
        assertEquals("15", page.getArguments().getString("id"));
        assertEquals("1", page.getArguments().getString("type"));

        page(2);
        SlidingTabLayout tabs = home.findViewById(R.id.stl_search_tab);
        // The selected tab's title is drawn larger than the unselected first one.
        assertTrue(tabs.getTitleView(2).getTextSize() > tabs.getTitleView(0).getTextSize());
        HomeTabTest.tap(list(CollectRememberFragment.class), 0);
        page = TestSupport.next(home, HomeActivity.class).getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertEquals("2", page.getArguments().getString("id"));
        // Remember rows open the same kind of detail page, but with type "2", whereas articles use
        // type "1".
        assertEquals("2", page.getArguments().getString("type"));

        page(0);
        // Interpretation rows behave differently: they replace the fragment in this same activity
        // with DetailFragment instead of starting a new activity.
        HomeTabTest.tap(list(OneiromancyFragment.class), 0);
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.base_container);
        assertTrue(detail instanceof DetailFragment);
        assertEquals("梦见狗", text(detail.getView(), R.id.tv_detail_title));
        assertTrue(text(detail.getView(), R.id.tv_detail_content).startsWith("梦见狗，象征忠诚的朋友"));
    }

    @Test
    public void loadMoreStopsAtTheEndAndRefreshStartsAgain() throws Exception {
        openSearch();
        type("梦见");
        // Results come ten per page. One pull up gives 20 and a later one 30, after which pulling
        // up adds nothing, and pulling down reloads only the first ten.
        assertEquals(10, count(OneiromancyFragment.class));
        pull(OneiromancyFragment.class, -2000);
        assertEquals(20, count(OneiromancyFragment.class));
        pull(OneiromancyFragment.class, -2000);
        pull(OneiromancyFragment.class, -2000);
        assertEquals(30, count(OneiromancyFragment.class));
        pull(OneiromancyFragment.class, -2000);
        assertEquals(30, count(OneiromancyFragment.class));
        pull(OneiromancyFragment.class, 2000);
        assertEquals(10, count(OneiromancyFragment.class));
    }

    @Test
    public void anEmptyWordIsSearchedAndFindsNothing() throws Exception {
        openSearch();
        type("鱼");
        // An empty word is still submitted. It replaces 鱼 as the stored search, the result panel
        // stays visible, and each page shows its own empty message.
        type("");
        assertEquals("", UserModel.getInstance().getSearch());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_result).getVisibility());
        View dreams = tab(OneiromancyFragment.class);
        assertEquals(View.VISIBLE, dreams.findViewById(R.id.ll_collect_null).getVisibility());
        assertEquals("暂时没有搜索到您需要的解梦", text(dreams, R.id.tv_dream_text));
        assertEquals("暂时没有搜索到您需要的文章", text(tab(CollectArticleFragment.class), R.id.tv_dream_text));
    }
}
