/*
 * Covers the dream-record editor that HomeActivity shows for PageType.RELESE: title, content and
 * type fields, publishing and editing, the type wheel dialog, and the picture row. Each test logs
 * in as Ui.ME after TestSupport.server(). editor builds the page directly, while the publish tests
 * reach it through the square tab or the profile's records page so they can then find the record
 * in the square's list. Interaction goes through the Ui helpers, and pick returns a picker result
 * of small temp files. ImagePicker's shared select limit shows how many of the three picture slots
 * remain.
 */
package com.torvelix.droid.module.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.jalrelor.jiemeng.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.module.detail.Ui;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.user.activity.ProfileActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing and editing a dream record: fields, the type wheel, pictures. Records made here only. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Every test runs logged in as Ui.ME unless it logs in again with another number.
        TestSupport.logIn(Ui.ME);
    }

    /** The editor as UIHelper.goHomePage(activity, RELESE, id) opens it; "" writes a new record. */
    private static HomeActivity editor(String id) throws Exception {
        // The id goes in as the RELESE parameter; an existing id loads that record for editing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntentWithParam(RuntimeEnvironment.getApplication(), PageType.RELESE, id)).setup().get();
        TestSupport.awaitReply();
        return home;
    }

    private static void type(HomeActivity home, int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    /** Writes the title and content and takes the type the wheel shows first. */
    private static void fill(HomeActivity home, String title, String content) throws Exception {
        type(home, R.id.et_articles_title, title);
        type(home, R.id.et_articles_conetnt, content);
        // Opens the type dialog, tagged articles_id, and confirms without moving the wheel, so the
        // wheel's first type is taken.
        Ui.press(home.findViewById(R.id.rl_articles_type));
        Ui.click(home, "articles_id", R.id.tv_zodic_select);
    }

    /** Picks count new picture files in the picker the add button opens, as its result comes back. */
    private static void pick(HomeActivity home, int count) throws Exception {
        Ui.press(home.findViewById(R.id.iv_articles_add_pic));
        // The add button must start ImageGridActivity; that same intent is handed back with the
        // result below.
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("dream", ".png");
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        shadowOf(home).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Waits for the upload, then calls Ui.settle before the caller counts the picture row's
        // children.
        TestSupport.awaitReply();
        Ui.settle();
    }

    @Test
    public void publishesARecordThatTheSquareThenLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.ftb_main_bottom)).setCurrentTab(1);
        TestSupport.awaitReply();
        Ui.press(main.findViewById(R.id.iv_dream_question));
        HomeActivity home = TestSupport.next(main, HomeActivity.class);
        fill(home, "梦见会说话的树", "树告诉我明天会下雨。");
        // Toggles the name switch, after which the published row shows the anonymous name checked
        // below instead of the account's name.
        Ui.press(home.findViewById(R.id.tb_question_name));
        Ui.press(home.findViewById(R.id.base_title_right));
        // A successful publish finishes the editor.
        assertTrue(home.isFinishing());
        // The new record must already be in the square's list without switching tabs again.
        View row = Ui.row((RecyclerView) main.findViewById(R.id.rv_dream_remember), R.id.tv_title, "梦见会说话的树");
        assertEquals("匿名", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row shows the wheel's first type, which fill took.
        assertEquals("人物", ((TextView) row.findViewById(R.id.tv_class)).getText().toString());
    }

    @Test
    public void publishesFromMyRecordsOnceTheSquareWasOpenedAndLeft() throws Exception {
        // Logs in as a different account from Ui.ME for this publish.
        TestSupport.logIn("13900000713");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(R.id.ftb_main_bottom);
        // Opens the square and then leaves it for tab 2 before publishing, the path the test name
        // covers.
        tabs.setCurrentTab(1);
        TestSupport.awaitReply();
        tabs.setCurrentTab(2);
        TestSupport.awaitReply();
        TestSupport.click(main, R.id.rl_three_dream);
        ProfileActivity page = TestSupport.next(main, ProfileActivity.class);
        TestSupport.awaitReply();
        TestSupport.click(page, R.id.tv_dream_release);
        HomeActivity home = TestSupport.next(page, HomeActivity.class);
        fill(home, "梦见一扇门", "门后是海。");
        Ui.press(home.findViewById(R.id.base_title_right));
        assertTrue(home.isFinishing());
        // Returning to the square must list the record published while the tab was hidden.
        tabs.setCurrentTab(1);
        TestSupport.awaitReply();
        assertNotNull(Ui.row((RecyclerView) main.findViewById(R.id.rv_dream_remember), R.id.tv_title, "梦见一扇门"));
    }

    @Test
    public void editsMyRecord() throws Exception {
        // Ui.newRecord creates a record and returns its id; the editor then preloads its title and
        // type.
        String id = Ui.newRecord("旧的梦");
        HomeActivity home = editor(id);
        assertEquals("旧的梦", Ui.text(home, R.id.et_articles_title));
        assertEquals("自然", Ui.text(home, R.id.tv_dream_type));
        type(home, R.id.et_articles_title, "改过的梦");
        Ui.press(home.findViewById(R.id.base_title_right));
        assertTrue(home.isFinishing());
        // A fresh editor on the same id must read the saved title back.
        assertEquals("改过的梦", Ui.text(editor(id), R.id.et_articles_title));
    }

    @Test
    public void choosesTheTypeOnTheWheel() throws Exception {
        HomeActivity home = editor("");
        Ui.press(home.findViewById(R.id.rl_articles_type));
        View wheel = Ui.dialog(home, "articles_id").findViewById(R.id.wv_article);
        // Drags from the wheel's centre 3000 px upward within 20 ms to move the wheel off its
        // first type; the type then confirmed is the one asserted.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 3000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 3000, 0));
        Ui.click(home, "articles_id", R.id.tv_zodic_select);
        assertEquals("其他", Ui.text(home, R.id.tv_dream_type));
        // Reopens the dialog and cancels, which must leave the confirmed type unchanged.
        Ui.press(home.findViewById(R.id.rl_articles_type));
        Ui.click(home, "articles_id", R.id.tv_zodic_cancel);
        assertEquals("其他", Ui.text(home, R.id.tv_dream_type));
    }

    @Test
    public void addsViewsAndRemovesPictures() throws Exception {
        HomeActivity home = editor("");
        pick(home, 2);
        RecyclerView pictures = home.findViewById(R.id.rv_articles_pic);
        assertEquals(2, pictures.getChildCount());
        Ui.tap(pictures, pictures.getChildAt(1).findViewById(R.id.iv_feedback_pic));
        // The pager shows position 2 of 2 for the second picture.
        assertTrue(Ui.shows(TestSupport.next(home, ImagePagerActivity.class).getWindow().getDecorView(), "2/2"));
        Ui.tap(pictures, pictures.getChildAt(0).findViewById(R.id.iv_feedback_del));
        Ui.settle();
        // After the first picture is deleted, one child remains.
        assertEquals(1, pictures.getChildCount());
    }

    @Test
    public void threePicturesAtMost() throws Exception {
        HomeActivity home = editor("");
        pick(home, 2);
        // Two of the three slots used leaves a limit of 1; the third pick brings it to 0 and hides
        // the add button.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        pick(home, 1);
        assertEquals(View.GONE, home.findViewById(R.id.iv_articles_add_pic).getVisibility());
        assertEquals(0, ImagePicker.getInstance().getSelectLimit());
        RecyclerView pictures = home.findViewById(R.id.rv_articles_pic);
        // Deleting the third picture brings back the add button and a limit of 1.
        Ui.tap(pictures, pictures.getChildAt(2).findViewById(R.id.iv_feedback_del));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_articles_add_pic).getVisibility());
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
    }

    @Test
    public void titleContentAndTypeAreRequired() throws Exception {
        HomeActivity home = editor("");
        // Checks run in the order title, content, type; each press reports only the first missing
        // field.
        Ui.press(home.findViewById(R.id.base_title_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(home, R.id.et_articles_title, "只有标题");
        Ui.press(home.findViewById(R.id.base_title_right));
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        type(home, R.id.et_articles_conetnt, "还有正文");
        Ui.press(home.findViewById(R.id.base_title_right));
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // None of the three refusals finished the editor.
        assertFalse(home.isFinishing());
    }
}
