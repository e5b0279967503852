/*
 * Checks the page stack of BaseCommonActivity with a minimal host whose createFragment supplies
 * the first Page in base_container. Pages open one another with startFragment, which hides the
 * caller, and goBack pops the top page to reveal the one below. Going back from the last page
 * finishes the activity, and without a first page the activity finishes right after create.
 */
package com.torvelix.droid.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;

import com.jalrelor.jiemeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCommonActivityTest {

    /**
     * Smallest concrete page: it only supplies a layout id, reusing base_loading.
     */
    public static class Page extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.base_loading;
        }
    }

    public static class Host extends BaseCommonActivity {
        @Override
        protected BasePage createFragment() {
            return new Page();
        }
    }

    @Test
    public void pushesPopsAndFinishesWhenTheLastPageGoes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        Page first = (Page) fm.findFragmentById(R.id.base_container);
        Page second = new Page();

        first.startFragment(second);
        // startFragment's transaction is run at once so the container check sees it. goBack needs
        // no such step, as the checks right after it show.
        fm.executePendingTransactions();
        assertSame(second, fm.findFragmentById(R.id.base_container));
        assertTrue(first.isHidden());

        second.goBack();
        assertSame(first, fm.findFragmentById(R.id.base_container));
        assertFalse(first.isHidden());
        assertFalse(host.isFinishing());

        Page third = new Page();
        second.startFragment(third);
        fm.executePendingTransactions();
        assertSame(third, fm.findFragmentById(R.id.base_container));
        // third leaves, so first is again the only page.
        third.goBack();

        // Going back from the only remaining page finishes the host.
        first.goBack();
        assertTrue(host.isFinishing());
    }

    @Test
    public void noFirstPageFinishes() {
        // The plain base class supplies no first page, so create alone leaves it finishing.
        assertTrue(Robolectric.buildActivity(BaseCommonActivity.class).create().get().isFinishing());
    }
}
