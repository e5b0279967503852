/*
 * Exercises MainActivity's home tab and the category browser fragment TwoFragment under
 * Robolectric. setUp clears both cached models, calls TestSupport.server(), builds MainActivity
 * and waits for the home data before any test reads it. Navigation is checked by tapping a row
 * with tap, catching the next HomeActivity through TestSupport.next, and reading its hosted
 * fragment with page. texts collects one TextView string per visible row, so whole lists can be
 * compared at once; tap and texts are public static helpers.
 */
package com.torvelix.droid.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.ApiConfig;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UMModel;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.home.fragment.TwoFragment;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.search.fragment.ClassSecondFragment;
import com.torvelix.droid.module.search.fragment.DetailFragment;
import com.torvelix.droid.module.search.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab (categories, hot dreams, search bar, init config) and the category browser, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        AccountModel.getInstance().clearCache();
        // UMModel's cache is cleared too, so the init config checked in homeTabStoresTheInitConfig
        // must come from this activity's own request.
        UMModel.getInstance().clearCache();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.awaitReply();
    }

    /** Taps the list's item at position as a finger would (the BRVAH listener reads touches). */
    public static void tap(RecyclerView list, int position) throws Exception {
        // findViewByPosition returns null for a position that is not laid out, so only on-screen
        // positions can be tapped.
        TestSupport.tap(list, list.getLayoutManager().findViewByPosition(position), false);
        // Waits afterwards because a tapped row usually starts a request or a new page.
        TestSupport.awaitReply();
    }

    public static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads only the attached children in layout order, not the adapter's full data.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private <F> F page(HomeActivity page, Class<F> type) throws Exception {
        // Waits first so the hosted fragment has loaded; the cast throws ClassCastException when
        // another fragment is in the slot, which makes each call an assertion as well.
        TestSupport.awaitReply();
        return type.cast(page.getSupportFragmentManager().findFragmentById(R.id.base_container));
    }

    @Test
    public void categoryFromTheGridListsItsEntries() throws Exception {
        // Taps position 1 of the category grid; the title and the three entries asserted next
        // belong to that category.
        tap(main.findViewById(R.id.rv_one_class), 1);
        HomeActivity second = TestSupport.next(main, HomeActivity.class);
        page(second, ClassSecondFragment.class);
        assertEquals("动物", ((TextView) second.findViewById(R.id.base_title_text)).getText().toString());
        assertEquals(Arrays.asList("梦见蛇", "梦见狗", "梦见鱼"), texts(second.findViewById(R.id.rv_second_lsit), R.id.tv_city_name));

        // Position 2 is the third entry, so the detail title must equal the third listed name.
        tap(second.findViewById(R.id.rv_second_lsit), 2);
        HomeActivity detail = TestSupport.next(second, HomeActivity.class);
        page(detail, DetailFragment.class);
        assertEquals("梦见鱼", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }

    @Test
    public void hotDreamsChangeWithHuanAndOpenTheirInterpretation() throws Exception {
        RecyclerView hot = main.findViewById(R.id.rv_one_hot);
        List<String> first = texts(hot, R.id.tv_one_hot);
        assertEquals(10, first.size());
        // The change button loads another batch; the test requires ten items again and a list that
        // differs from the first ten.
        main.findViewById(R.id.tv_one_huan).performClick();
        TestSupport.awaitReply();
        List<String> second = texts(hot, R.id.tv_one_hot);
        assertEquals(10, second.size());
        assertNotEquals(first, second);

        tap(hot, 0);
        HomeActivity detail = TestSupport.next(main, HomeActivity.class);
        page(detail, DetailFragment.class);
        // The tapped row belongs to the second batch, so the detail title must equal that batch's
        // first item.
        assertEquals(second.get(0), ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nsv_detail_content).getVisibility());
    }

    @Test
    public void searchBarsOfHomeAndSquareOpenSearch() throws Exception {
        main.findViewById(R.id.rl_one_search).performClick();
        assertTrue(page(TestSupport.next(main, HomeActivity.class), Object.class) instanceof SearchFragment);
        ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).setCurrentTab(1);
        TestSupport.awaitReply();
        main.findViewById(R.id.rl_one_search).performClick();
        assertTrue(page(TestSupport.next(main, HomeActivity.class), Object.class) instanceof SearchFragment);
    }

    @Test
    public void homeTabStoresTheInitConfig() {
        // Reads what the home request stored in UMModel: the agreement link and the share title.
        assertTrue(UMModel.getInstance().getXy().endsWith("page/agreement"));
        assertEquals("解梦", UMModel.getInstance().getShare().getTitle());
    }

    @Test
    public void categoryBrowserWithNoCategoriesShowsNone() throws Exception {
        // A separate server with one queued empty list; setHosts points the API at it, so
        // TwoFragment's category request receives no categories.
        MockWebServer none = new MockWebServer();
        none.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":[]}"));
        ApiConfig.setHosts(Collections.singletonList(none.url("/").toString()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its request is already sent when awaitReply
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TwoFragment()).commitNow();
        TestSupport.awaitReply();
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rv_all_list)).getAdapter().getItemCount());
        none.shutdown();
    }

    @Test
    public void categoryBrowserSelectsACategoryAndOpensAnEntry() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TwoFragment()).commitNow();
        TestSupport.awaitReply();
        RecyclerView entries = host.findViewById(R.id.rv_class_list);
        // The category heading sits beside the entry list, so it is found through the list's
        // parent.
        TextView name = ((View) entries.getParent()).findViewById(R.id.tv_class_name);
        // Before any tap, the first category is selected.
        assertEquals("人物", name.getText().toString());

        // Selecting position 2 replaces both the heading and the entry list.
        tap(host.findViewById(R.id.rv_all_list), 2);
        assertEquals("植物", name.getText().toString());
        assertEquals(Arrays.asList("梦见花", "梦见大树", "梦见竹子"), texts(entries, R.id.tv_city_name));
        // Position 1 is the second name in the list just checked, which the detail title must
        // match.
        tap(entries, 1);
        HomeActivity detail = TestSupport.next(host, HomeActivity.class);
        page(detail, DetailFragment.class);
        assertEquals("梦见大树", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }
}
