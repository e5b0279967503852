/*
 * Exercises the profile tab of MainActivity and the ProfileActivity pages its rows open: personal
 * info, collections, my dream records, settings and about. The tests run against the local test
 * server and use the app's own DreamApi calls to create collections and records. openProfileTab
 * stores the main activity in main, and openRow stores the opened ProfileActivity in page. The
 * helpers top, tab, list and text read those fields, so a test calls one of the open methods
 * first. Most tests log in with a phone number no other test uses, so their accounts, collections
 * and records never mix.
 */
package com.torvelix.droid.module.user;

import static com.torvelix.droid.TestSupport.click;
import static com.torvelix.droid.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jalrelor.jiemeng.R;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.DreamApi;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.HotEntity;
import com.torvelix.droid.model.entity.ProfileDreamEntity;
import com.torvelix.droid.model.entity.UserEntity;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.question.fragment.QuestionFragment;
import com.torvelix.droid.module.search.fragment.DetailFragment;
import com.torvelix.droid.module.user.activity.ProfileActivity;
import com.torvelix.droid.module.user.fragment.AboutFragment;
import com.torvelix.droid.module.user.fragment.AccountInfoFragment;
import com.torvelix.droid.module.user.fragment.CollectArticleFragment;
import com.torvelix.droid.module.user.fragment.CollectRememberFragment;
import com.torvelix.droid.module.user.fragment.OneiromancyFragment;
import com.torvelix.droid.module.user.fragment.SetFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab and the pages it opens (info, collections, my records, settings), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openProfileTab. goCollectFromAnEmptyList still reads it after ProfileActivity
     * finishes, to check which tab the main screen shows.
     */
    private MainActivity main;
    /**
     * Set by openRow, or directly by tests that start ProfileActivity by hand.
     */
    private ProfileActivity page;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // The account model is a singleton, so a login from an earlier test would otherwise
        // remain.
        AccountModel.getInstance().clearCache();
    }

    private void openProfileTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen loads first; then the bottom tab host is switched straight to index 2,
        // the profile tab, without a tap.
        TestSupport.awaitReply();
        ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).setCurrentTab(2);
        TestSupport.awaitReply();
    }

    /** Logs in as a new user of this phone, opens the profile tab and taps the row into ProfileActivity. */
    private void openRow(String phone, int row) throws Exception {
        // A null phone keeps whatever login the test already made, or none. Tests that call
        // DreamApi beforehand log in themselves and pass null here.
        if (phone != null) TestSupport.logIn(phone);
        openProfileTab();
        click(main, row);
        // The row starts ProfileActivity, and TestSupport.next returns that started activity; the
        // second wait lets its page load.
        page = TestSupport.next(main, ProfileActivity.class);
        TestSupport.awaitReply();
    }


    private static String text(FragmentActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    private Fragment top() {
        // The page currently shown in ProfileActivity's base_container; it changes as rows inside
        // the page are tapped.
        return page.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    /**
     * Dialogs here are DialogFragments added under the tag "type", and the click goes to a view
     * inside that dialog. A missing dialog fails with a NullPointerException.
     */
    private static void dialogClick(FragmentActivity activity, int id) throws Exception {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("type")).getDialog().findViewById(id).performClick();
        TestSupport.awaitReply();
    }

    /** Touches the view, through its list's touch listeners; held long enough for a long press when asked. */
    private static void touch(RecyclerView list, View target, boolean hold) throws Exception {
        TestSupport.tap(list, target, hold);
        TestSupport.awaitReply();
    }

    /**
     * A callback that ignores its data, for API calls made only for their effect on the server.
     */
    private static <T> ApiCallback<T> ignore() {
        return new ApiCallback<T>() {
            @Override
            public void handleData(T data) {
            }
        };
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Takes its arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static String nameOnServer() throws Exception {
        // A one-element array lets the anonymous callback hand the nickname back; it stays null if
        // handleData has not run when the wait returns.
        final String[] name = new String[1];
        DreamApi.getUserInfo(new ApiCallback<BaseResponse<UserEntity>>() {
            @Override
            public void handleData(BaseResponse<UserEntity> data) {
                name[0] = data.data.getNickName();
            }
        }, "test");
        TestSupport.awaitReply();
        return name[0];
    }

    @Test
    public void profileTabShowsLoginStateAndCacheSize() throws Exception {
        openProfileTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_three_login).getVisibility());
        // With an empty cache the size reads "0K"; clearCacheAfterConfirming shows that a
        // 4096-byte file reads "4.0KB".
        assertEquals("0K", text(main, R.id.tv_three_cache));
        // The tab is opened again after logging in, so the new activity reads the login state.
        TestSupport.logIn("13955500045");
        openProfileTab();
        assertEquals(View.GONE, main.findViewById(R.id.tv_three_login).getVisibility());
    }

    @Test
    public void loginGatedRowsOpenTheLoginPageWhenLoggedOut() throws Exception {
        openProfileTab();
        // Each login-gated row, tapped while logged out, starts LoginActivity instead of its own
        // page.
        for (int id : new int[]{R.id.rl_three_account, R.id.rl_three_info, R.id.rl_three_collect, R.id.rl_three_dream}) {
            click(main, id);
            TestSupport.next(main, LoginActivity.class);
        }
    }

    @Test
    public void codeMinusTwoLogsOut() throws Exception {
        // A token the server rejects: once the tab has loaded, the account is no longer logged in,
        // so the info row leads to login.
        AccountModel.getInstance().login(new Gson().fromJson("{\"token\":\"stale\"}", AccountModel.class));
        openProfileTab();
        assertFalse(AccountModel.getInstance().isLogin());
        click(main, R.id.rl_three_info);
        TestSupport.next(main, LoginActivity.class);
    }

    @Test
    public void clearCacheAfterConfirming() throws Exception {
        File file = bigCacheFile();
        openProfileTab();
        assertEquals("4.0KB", text(main, R.id.tv_three_cache));
        click(main, R.id.rl_three_cache);
        // Confirming in the delete dialog clears the cache, shows the success toast, resets the
        // size to "0K" and removes the file.
        dialogClick(main, R.id.tv_delete_ok);
        assertEquals(main.getString(R.string.profile_cache_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(main, R.id.tv_three_cache));
        assertFalse(file.exists());
    }

    private static File bigCacheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes 4096 zero bytes, which the tab shows as "4.0KB".
            out.write(new byte[4096]);
        }
        return file;
    }

    @Test
    public void aboutFromTheProfileTab() throws Exception {
        // The about row needs no login, so no phone is given.
        openRow(null, R.id.rl_three_about);
        assertTrue(top() instanceof AboutFragment);
        assertEquals("1.0.0", text(page, R.id.tv_about_version));
    }

    @Test
    public void personalInfoShowsTheServersFields() throws Exception {
        openRow("13800000001", R.id.rl_three_info);
        assertEquals("男", text(page, R.id.tv_profile_sex));
        // The expected birthday is formatted from the millisecond value with the yyyy-MM-dd
        // pattern in the default time zone, so it matches the page under any zone the test runs
        // in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(631152000000L), text(page, R.id.tv_profile_sr));
        assertEquals("未婚", text(page, R.id.tv_profile_marriage));
        assertEquals("上班族", text(page, R.id.tv_profile_job));
        assertEquals("愿每晚都有好梦", text(page, R.id.tv_profile_sign));
    }

    @Test
    public void editNickname() throws Exception {
        openRow("13955500057", R.id.rl_three_info);
        // Opens the name editor; the new text is then set and saved with the title bar's right
        // button.
        click(page, R.id.rl_profile_name);
        ((EditText) find(page, R.id.et_name_modify)).setText("梦游人");
        click(page, R.id.base_title_right);
        assertEquals(page.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertEquals("梦游人", text(page, R.id.tv_profile_name));
    }

    @Test
    public void nicknameAndSignatureLimits() throws Exception {
        openRow("13955500157", R.id.rl_three_info);
        String before = nameOnServer();
        click(page, R.id.rl_profile_name);
        EditText name = (EditText) find(page, R.id.et_name_modify);
        // A character made of a surrogate pair is removed as it is typed, leaving only 名.
        name.setText("名\uD83D\uDE00");
        assertEquals("名", name.getText().toString());
        // A symbol followed by U+FE0F is also removed, together with the variation selector.
        name.setText("晴\u2764\uFE0F");
        assertEquals("晴", name.getText().toString());
        // The empty name and the seven-character one are refused with the same toast. Comparing
        // the server's name afterwards shows that neither was sent.
        for (String refused : new String[]{"", "七个字的昵称啊"}) {
            name.setText(refused);
            click(page, R.id.base_title_right);
            assertEquals(page.getString(R.string.et_input_name_num), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, nameOnServer());
        // Back returns to the info page so that the signature row can be opened.
        page.onBackPressed();
        click(page, R.id.rl_profile_sign);
        EditText sign = (EditText) find(page, R.id.et_sign_modify);
        // Thirty characters are cut to the first 25, and the counter reads "25/25".
        sign.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals(25, sign.length());
        assertEquals("25/25", text(page, R.id.tv_sign_num));
        sign.setText("晴\u2728");
        assertEquals("晴", sign.getText().toString());
        sign.setText("晴天");
        sign.setSelection(1);
        // Inserting a symbol in the middle of existing text is filtered as well, not only at the
        // end.
        sign.getText().insert(1, "\u2728");
        assertEquals("晴天", sign.getText().toString());
        sign.setText("今晚梦见一片星海\u2764\uFE0F");
        // The eight characters of 今晚梦见一片星海 are kept and the trailing symbol is dropped, so the
        // counter shows 8/25.
        assertEquals("8/25", text(page, R.id.tv_sign_num));
    }

    @Test
    public void nameAndSignatureRowsWaitForTheProfile() throws Exception {
        TestSupport.logIn("13955500074");
        openProfileTab();
        // The server stops answering after the tab has loaded, so ProfileActivity never receives
        // the profile.
        TestSupport.serverDown(true);
        click(main, R.id.rl_three_info);
        page = TestSupport.next(main, ProfileActivity.class);
        TestSupport.awaitReply();
        for (int row : new int[]{R.id.rl_profile_name, R.id.rl_profile_sign}) {
            click(page, row);
            // Without the profile, tapping the name or signature row leaves the info page in place
            // rather than opening an editor.
            assertTrue(top() instanceof AccountInfoFragment);
        }
    }

    private void pickOnWheel(int row, int label, String shown) throws Exception {
        // Each wheel test gets its own account. The row id modulo 100000 is padded to five digits
        // after the fixed prefix, so for example 42 becomes 00042.
        openRow(String.format("139555%05d", row % 100000), R.id.rl_three_info);
        click(page, row);
        // tv_reuse_select confirms the wheel's current choice, and the label must then show the
        // expected value.
        dialogClick(page, R.id.tv_reuse_select);
        assertEquals(shown, text(page, label));
    }

    @Test
    public void editSex() throws Exception {
        pickOnWheel(R.id.rl_profile_sex, R.id.tv_profile_sex, "男");
    }

    @Test
    public void editMarriage() throws Exception {
        pickOnWheel(R.id.rl_profile_marriage, R.id.tv_profile_marriage, "已婚");
    }

    @Test
    public void editJob() throws Exception {
        pickOnWheel(R.id.rl_profile_job, R.id.tv_profile_job, "上班族");
    }

    @Test
    public void editBirthday() throws Exception {
        openRow("13955500059", R.id.rl_three_info);
        click(page, R.id.rl_profile_sr);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        // DatePicker months count from 0, so month 4 is May and the label reads 1990-05-01.
        picker.updateDate(1990, 4, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.awaitReply();
        assertEquals("1990-05-01", text(page, R.id.tv_profile_sr));
    }

    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        // A depth-first search of the dialog's views. The loop runs only for ViewGroups, and null
        // is returned when no DatePicker exists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void editSignature() throws Exception {
        openRow("13955500062", R.id.rl_three_info);
        click(page, R.id.rl_profile_sign);
        ((EditText) find(page, R.id.et_sign_modify)).setText("今夜无梦");
        // The counter follows the text as it is set, so four characters give 4/25.
        assertEquals("4/25", text(page, R.id.tv_sign_num));
        click(page, R.id.base_title_right);
        assertEquals("今夜无梦", text(page, R.id.tv_profile_sign));
    }

    /** The view of the collection screen's page of this type (its pager's pages sit in its child manager). */
    private View tab(Class<? extends Fragment> type) {
        // The collection screen's pages are child fragments of the page in base_container, so
        // top() must be that screen when this is called.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> type, int id) {
        return (RecyclerView) tab(type).findViewById(id);
    }

    @Test
    public void collectionsOpenWithThreeTabs() throws Exception {
        openRow("13955500064", R.id.rl_three_collect);
        ViewPager pager = (ViewPager) find(page, R.id.vp_collect_content);
        assertEquals("记梦", pager.getAdapter().getPageTitle(2));
        // Tapping the third title moves the pager to item 2 and draws that title at text size 16.
        TextView tab = ((SlidingTabLayout) find(page, R.id.stl_collect_top)).getTitleView(2);
        tab.performClick();
        TestSupport.awaitReply();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(16f, tab.getTextSize(), 0.01f);

        Fragment collect = top(); // its view made again, as on coming back to it
        page.getSupportFragmentManager().beginTransaction().detach(collect).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(collect).commitNow();
        TestSupport.awaitReply();
        pager = (ViewPager) find(page, R.id.vp_collect_content);
        assertEquals(3, pager.getAdapter().getCount());
        // After the view is rebuilt, the interpretation page still shows its empty panel for this
        // new user.
        assertEquals(View.VISIBLE, tab(OneiromancyFragment.class).findViewById(R.id.ll_collect_null).getVisibility());
    }

    @Test
    public void openACollectedInterpretation() throws Exception {
        TestSupport.logIn("13955500065");
        // The collection is made through the API before the screen opens, so the list holds this
        // entry on its first load.
        DreamApi.collectDream("21", "月亮", "梦见月亮", ignore(), "test");
        TestSupport.awaitReply();
        openRow(null, R.id.rl_three_collect);
        RecyclerView rows = list(OneiromancyFragment.class, R.id.rv_dream_article);
        // Tapping the first row opens DetailFragment inside ProfileActivity itself.
        touch(rows, rows.getChildAt(0), false);
        assertTrue(top() instanceof DetailFragment);
    }

    @Test
    public void openACollectedArticle() throws Exception {
        TestSupport.logIn("13955500066");
        DreamApi.collectArticle(map("art_id", "24", "type", "1"), ignore(), "test", true);
        TestSupport.awaitReply();
        openRow(null, R.id.rl_three_collect);
        RecyclerView rows = list(CollectArticleFragment.class, R.id.rv_dream_article);
        touch(rows, rows.getChildAt(0), false);
        // Articles open in a new HomeActivity that carries the article id under the extra key "".
        HomeActivity home = TestSupport.next(page, HomeActivity.class);
        assertEquals("24", home.getIntent().getStringExtra(""));
        assertEquals(0, TestSupport.rowsAfterAFailedRefresh(rows));
    }

    @Test
    public void removeACollectionByLongPress() throws Exception {
        TestSupport.logIn("13955500068");
        DreamApi.collectDream("21", "月亮", "梦见月亮", ignore(), "test");
        TestSupport.awaitReply();
        openRow(null, R.id.rl_three_collect);
        RecyclerView rows = list(OneiromancyFragment.class, R.id.rv_dream_article);
        // A long press opens the delete dialog, and deleting empties the list on screen.
        touch(rows, rows.getChildAt(0), true);
        dialogClick(page, R.id.dialog_tv_delete);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The callback stores the reply's code on handleData and -1 on handleFailure, so the
        // expected -1 means the fetch of collected interpretations now ends in handleFailure.
        final int[] code = new int[1];
        DreamApi.getCollectDreams("1", new ApiCallback<BaseResponse<List<HotEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<HotEntity>> data) {
                code[0] = data.code;
            }
            @Override
            public void handleFailure(Response response, Exception e) {
                code[0] = -1;
            }
        }, "test");
        TestSupport.awaitReply();
        assertEquals(-1, code[0]);
    }

    @Test
    public void goCollectFromAnEmptyList() throws Exception {
        openRow("13955500069", R.id.rl_three_collect);
        // A new user has no collections, so the empty panel shows with its link for going to
        // collect.
        assertEquals(View.VISIBLE, find(page, R.id.ll_collect_null).getVisibility());
        tab(OneiromancyFragment.class).findViewById(R.id.tv_dream_colloect).performClick();
        TestSupport.awaitReply();
        // The link finishes ProfileActivity and leaves the main screen on tab 0.
        assertTrue(page.isFinishing());
        assertEquals(0, ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).getCurrentTab());
    }

    @Test
    public void goCollectArticlesShowsTheSquaresArticlesAfterRecords() throws Exception {
        TestSupport.logIn("13955500073");
        openProfileTab();
        FragmentTabHost tabs = main.findViewById(R.id.ftb_main_bottom);
        // The second tab is shown and its pager moved to item 1 before returning to the profile
        // tab.
        tabs.setCurrentTab(1);
        TestSupport.awaitReply();
        ((ViewPager) main.findViewById(R.id.vp_dream_content)).setCurrentItem(1);
        tabs.setCurrentTab(2);
        TestSupport.awaitReply();
        click(main, R.id.rl_three_collect);
        page = TestSupport.next(main, ProfileActivity.class);
        TestSupport.awaitReply();
        ((SlidingTabLayout) find(page, R.id.stl_collect_top)).getTitleView(1).performClick();
        TestSupport.awaitReply();
        // The articles page's link brings back tab 1 with its pager reset to item 0.
        tab(CollectArticleFragment.class).findViewById(R.id.tv_dream_colloect).performClick();
        TestSupport.awaitReply();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_dream_content)).getCurrentItem());
    }

    /** A dream record of the logged-in user, made through the app's API; returns its id. */
    private static String newRecord(String title) throws Exception {
        // The fields are sent as a form map with an empty img, and the record is then found in the
        // first page of the user's records.
        DreamApi.rememberDream(map("title", title, "content", "梦里" + title, "type", "自然", "is_niming", "0", "img", ""), ignore(), "test", true);
        TestSupport.awaitReply();
        final String[] id = new String[1];
        DreamApi.getMyRemembers("1", new ApiCallback<BaseResponse<List<ProfileDreamEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<ProfileDreamEntity>> data) {
                // The user is new, so the record just made is the only one and sits at index 0.
                id[0] = data.data.get(0).getId();
            }
        }, "test");
        TestSupport.awaitReply();
        return id[0];
    }

    @Test
    public void openACollectedDreamRecord() throws Exception {
        TestSupport.logIn("13955500067");
        String id = newRecord("梦见灯塔");
        // The record is collected with type "1"; opening it from the remember tab passes "2" under
        // the "content" extra.
        DreamApi.collectRemember(map("art_id", id, "type", "1"), ignore(), "test", true);
        TestSupport.awaitReply();
        openRow(null, R.id.rl_three_collect);
        ((SlidingTabLayout) find(page, R.id.stl_collect_top)).getTitleView(2).performClick();
        TestSupport.awaitReply();
        RecyclerView rows = list(CollectRememberFragment.class, R.id.rv_dream_remember);
        touch(rows, rows.getChildAt(0), false);
        HomeActivity home = TestSupport.next(page, HomeActivity.class);
        assertEquals(id, home.getIntent().getStringExtra(""));
        assertEquals("2", home.getIntent().getStringExtra("content"));
        assertEquals(0, TestSupport.rowsAfterAFailedRefresh(rows));
    }

    @Test
    public void myDreamRecordsListAndOpen() throws Exception {
        TestSupport.logIn("13955500070");
        String id = newRecord("梦见雪山");
        openRow(null, R.id.rl_three_dream);
        RecyclerView rows = (RecyclerView) find(page, R.id.rv_profile_dream);
        assertEquals("梦见雪山", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The tap goes to the title view rather than the whole row, because the row also holds the
        // edit and delete icons.
        touch(rows, rows.getChildAt(0).findViewById(R.id.tv_title), false);
        HomeActivity home = TestSupport.next(page, HomeActivity.class);
        assertEquals(id, home.getIntent().getStringExtra(""));
        assertEquals(0, TestSupport.rowsAfterAFailedRefresh(rows));
    }

    @Test
    public void editOneOfMyRecords() throws Exception {
        TestSupport.logIn("13955500071");
        String id = newRecord("梦见灯笼");
        openRow(null, R.id.rl_three_dream);
        RecyclerView rows = (RecyclerView) find(page, R.id.rv_profile_dream);
        // The edit icon opens HomeActivity on QuestionFragment, with the record id under the ""
        // extra.
        touch(rows, rows.getChildAt(0).findViewById(R.id.iv_dream_edit), false);
        HomeActivity home = TestSupport.next(page, HomeActivity.class);
        TestSupport.awaitReply();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof QuestionFragment);
        assertEquals(id, home.getIntent().getStringExtra(""));
    }

    @Test
    public void deleteOneOfMyRecords() throws Exception {
        TestSupport.logIn("13955500072");
        newRecord("梦见落叶");
        openRow(null, R.id.rl_three_dream);
        RecyclerView rows = (RecyclerView) find(page, R.id.rv_profile_dream);
        // The delete icon removes the row at once, with no dialog, and the empty panel shows.
        // Reopening the page shows it stays empty after a fresh load.
        touch(rows, rows.getChildAt(0).findViewById(R.id.iv_dream_del), false);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, find(page, R.id.rl_null).getVisibility());
        openRow(null, R.id.rl_three_dream);
        assertEquals(View.VISIBLE, find(page, R.id.rl_null).getVisibility());
    }

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        bigCacheFile();
        openRow(null, R.id.rl_three_set);
        // The settings page shows the cache size in the same form as the tab, and clearing it here
        // also resets it to "0K".
        assertTrue(top() instanceof SetFragment);
        assertEquals("4.0KB", text(page, R.id.tv_profile_cache));
        click(page, R.id.rl_profile_cache);
        dialogClick(page, R.id.tv_delete_ok);
        assertEquals("0K", text(page, R.id.tv_profile_cache));
    }

    @Test
    public void rateTheAppInTheMarket() throws Exception {
        openRow(null, R.id.rl_three_set);
        // The grade row starts an activity whose data is a market details URI built from the
        // package name.
        click(page, R.id.rl_set_grade);
        assertEquals("market://details?id=" + page.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareTheAppToWeChat() throws Exception {
        openRow(null, R.id.rl_three_set);
        click(page, R.id.rl_set_share);
        // Picking the share target in the dialog shows the share success toast.
        dialogClick(page, R.id.tv_share_wechat);
        assertEquals(page.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutFromSettings() throws Exception {
        openRow(null, R.id.rl_three_set);
        click(page, R.id.rl_set_about);
        // The about page opens from settings just as it does from the tab, with the same version
        // text.
        assertTrue(top() instanceof AboutFragment);
        assertEquals("1.0.0", text(page, R.id.tv_about_version));
    }
}
