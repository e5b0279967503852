/*
 * Drives the feedback screens under Robolectric: the form activity built in setUp, the history and
 * detail pages hosted by FeedBackRecordActivity, and the confirmation page that follows a submit.
 * Each test starts from a logged-in account and a fresh form, then acts through view clicks and
 * RecyclerView taps. It calls TestSupport.awaitReply before reading anything a network reply fills
 * in. Pictures enter the form through pick, which hands the form a picker result made of temp
 * files, and myFeedback reads the account's stored feedback back through the app's own API call so
 * a submit can be checked end to end. ImagePicker's singleton select limit is read after the
 * form's picks, so those asserts see whatever state the picks left.
 */
package com.torvelix.droid.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.jalrelor.jiemeng.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torvelix.droid.TestSupport;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CommonApi;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.FeedBackEntity;
import com.torvelix.droid.module.feed.activity.FeedBackActivity;
import com.torvelix.droid.module.feed.activity.FeedBackRecordActivity;
import com.torvelix.droid.module.feed.activity.FeedBackSubmitActivity;
import com.torvelix.droid.module.feed.fragment.FeedBackFragment;
import com.torvelix.droid.module.feed.fragment.FeedDetailsFragment;
import com.torvelix.droid.module.user.activity.ProfileActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback: open from settings, submit with pictures, history, detail with replies, continue, after submitting. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * The exact text a seeded history row shows; row() matches rows by string equality, so a
     * single differing character makes the lookup throw.
     */
    private static final String SEED_CONTENT = "希望增加夜间模式。"; // seed feedback 1 of uid 1, with picture 1 and a reply
    /**
     * Rebuilt before every test; tests that need another page either build it themselves or reach
     * it from this form.
     */
    private FeedBackActivity form;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Clears the cached account before logIn, so each test's login starts from an empty cache.
        AccountModel.getInstance().clearCache();
        TestSupport.logIn("13800000001");
        // Built only after logging in, so the form opens with the account already set; setup()
        // takes the activity through create, start and resume before any view is used.
        form = Robolectric.buildActivity(FeedBackActivity.class, FeedBackActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void settingsOpensFeedback() {
        // The settings page is ProfileActivity opened with PageType.SET; its feedback row must
        // start FeedBackActivity with FeedBackFragment in base_container and the feedback title.
        ProfileActivity set = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), PageType.SET)).setup().get();
        click(set, R.id.rl_set_feedback);
        FeedBackActivity opened = TestSupport.next(set, FeedBackActivity.class);
        assertTrue(page(opened) instanceof FeedBackFragment);
        assertEquals("意见反馈", text(opened, R.id.base_title_text));
    }

    @Test
    public void submitStoresFeedbackAndOpensSubmitPage() throws Exception {
        // Switches to another account before submitting; myFeedback below reads that account's
        // list.
        TestSupport.logIn("13900000090");
        // nanoTime makes the content unique, so the lookup below matches only this submission even
        // if the account already holds earlier entries.
        String content = "提交测试 " + System.nanoTime();
        pick(form, 1);
        // Selects the type that the stored entry reports below; the form refuses to submit without
        // a type.
        click(form, R.id.rl_feedbac_two);
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText(content);
        ((EditText) form.findViewById(R.id.et_feedback_contact)).setText("qq 10001");
        click(form, R.id.tv_feedback_submit);
        // The confirmation page starts and the form finishes only after the submit reply arrives,
        // so the wait must come before both checks.
        TestSupport.awaitReply();
        TestSupport.next(form, FeedBackSubmitActivity.class);
        assertTrue(form.isFinishing());

        FeedBackEntity stored = null;
        // Keeps the last entry whose content equals the unique text.
        for (FeedBackEntity e : myFeedback()) if (e.getContent().equals(content)) stored = e;
        assertEquals("产品建议：用的不爽，我有建议", stored.getType());
        assertEquals(1, stored.getImgList().size());
        // Downloads the stored picture URL and compares its body with the text pick wrote for
        // index 0, showing the uploaded file reached the server unchanged.
        assertEquals("picture 0", new String(new URL(stored.getImgList().get(0)).openStream().readAllBytes()));
    }

    @Test
    public void picturesUploadShowAndRemove() throws Exception {
        pick(form, 2);
        RecyclerView thumbs = form.findViewById(R.id.rv_feedback_pic);
        // The counter reads picked count over the limit of three, so two picks show 2/3.
        assertEquals("2/3", text(form, R.id.tv_pic_num));
        assertEquals(2, thumbs.getChildCount());

        // Tapping the second thumbnail's image starts the picture pager.
        TestSupport.tap(thumbs, thumbs.getChildAt(1).findViewById(R.id.iv_feedback_pic), false);
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The first thumbnail's delete icon removes it: the counter drops from 2/3 to 1/3 and one
        // child remains in the list.
        TestSupport.tap(thumbs, thumbs.getChildAt(0).findViewById(R.id.iv_feedback_del), false);
        assertEquals("1/3", text(form, R.id.tv_pic_num));
        assertEquals(1, thumbs.getChildCount());
    }

    @Test
    public void historyListsMyFeedback() throws Exception {
        // The title bar's right button on the form opens the feedback history.
        click(form, R.id.base_title_right);
        FeedBackRecordActivity records = TestSupport.next(form, FeedBackRecordActivity.class);
        // History rows exist only after the list reply arrives, so row() must run after this wait.
        TestSupport.awaitReply();
        View row = row(records, SEED_CONTENT);
        assertEquals("已回复", ((TextView) row.findViewById(R.id.tv_feedback_reply)).getText().toString());
        // The empty-list placeholder stays hidden while the list has rows.
        assertEquals(View.GONE, records.findViewById(R.id.ll_feedback_null).getVisibility());
    }

    @Test
    public void detailShowsPicturesAndReplies() throws Exception {
        FeedBackRecordActivity records = openSeedDetail();
        assertEquals("产品建议", text(records, R.id.tv_details_type));
        RecyclerView pics = records.findViewById(R.id.rv_feedback_details);
        RecyclerView replies = records.findViewById(R.id.rv_feedback_reply);
        assertEquals(1, pics.getChildCount());
        assertEquals("感谢建议，我们会尽快安排。", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_feeddetails_content)).getText().toString());
        // Tapping the detail's only picture starts the picture pager.
        TestSupport.tap(pics, pics.getChildAt(0), false);
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueFromDetailOpensForm() throws Exception {
        FeedBackRecordActivity records = openSeedDetail();
        click(records, R.id.tv_goon_feedback);
        // Fragment transactions commit later on the main thread; executing the pending ones makes
        // the new fragment findable now.
        records.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(records) instanceof FeedBackFragment);
        // After list, detail and form have been shown in this activity, exactly one back stack
        // entry exists.
        assertEquals(1, records.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void submitPageLeadsToHistoryOrNewFeedback() {
        // Built without an intent, so the page must work with no extras.
        FeedBackSubmitActivity done = Robolectric.buildActivity(FeedBackSubmitActivity.class).setup().get();
        click(done, R.id.base_title_right);
        TestSupport.next(done, FeedBackRecordActivity.class);
        // Each exit finishes the confirmation page, so it does not stay underneath the page it
        // opened.
        assertTrue(done.isFinishing());

        // A fresh instance is built because the first one is already finishing.
        done = Robolectric.buildActivity(FeedBackSubmitActivity.class).setup().get();
        click(done, R.id.tv_go_feedback);
        TestSupport.next(done, FeedBackActivity.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void submitRefusesMissingTypeOrContent() {
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("没有类型");
        // With no type selected, submit stops at the type check even though content is filled.
        click(form, R.id.tv_feedback_submit);
        assertEquals("请选择要反馈的类型", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("");
        // With a type but empty content, the content check fires next.
        click(form, R.id.rl_feedbac_one);
        click(form, R.id.tv_feedback_submit);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // Neither refusal started any activity.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void contentStopsAt200Characters() {
        EditText content = form.findViewById(R.id.et_feedback_content);
        // Builds 250 copies of one character; the field's length cap keeps only 200 of them.
        content.setText(new String(new char[250]).replace('\0', '梦'));
        assertEquals(200, content.length());
        // The counter reads current length over the cap of 200.
        assertEquals("200/200", text(form, R.id.tv_feedback_num));
    }

    @Test
    public void atMostThreePictures() throws Exception {
        // With the server down, the two picks never upload, so the limit stays at the full 3 and
        // the later pick of 3 starts from an empty form.
        TestSupport.serverDown(true);
        pick(form, 2);
        assertEquals(3, ImagePicker.getInstance().getSelectLimit()); // nothing was uploaded
        TestSupport.serverDown(false);
        // Three uploaded pictures fill the form: the counter reads 3/3, the add icon hides and the
        // limit becomes 3 - 3 = 0.
        pick(form, 3);
        assertEquals("3/3", text(form, R.id.tv_pic_num));
        assertEquals(View.GONE, form.findViewById(R.id.iv_add_pic).getVisibility());
        assertEquals(0, ImagePicker.getInstance().getSelectLimit());
        RecyclerView thumbs = form.findViewById(R.id.rv_feedback_pic);
        // Deleting one picture brings back the add icon and a limit of 3 - 2 = 1.
        TestSupport.tap(thumbs, thumbs.getChildAt(2).findViewById(R.id.iv_feedback_del), false);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_add_pic).getVisibility());
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
    }

    /** Taps the add icon, then returns n written picture files from the picker as ImageGridActivity does. */
    private void pick(AppCompatActivity host, int n) throws Exception {
        click(host, R.id.iv_add_pic);
        // The add icon must start the picker for a result; that request intent is handed back
        // below so the result reaches the same request.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = File.createTempFile("pick", ".png");
            // Each file holds its index as text, which the submit test reads back from the server.
            Files.write(file.toPath(), ("picture " + i).getBytes());
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        // Delivers the items as the picker's RESULT_CODE_ITEMS result, then waits for the form's
        // upload reply before the caller reads the thumbnails.
        shadowOf(host).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        TestSupport.awaitReply();
    }

    /**
     * Opens the history, waits for the list, taps the seeded row, and waits again because the
     * detail fragment then loads its own data.
     */
    private FeedBackRecordActivity openSeedDetail() throws Exception {
        FeedBackRecordActivity records = Robolectric.buildActivity(FeedBackRecordActivity.class,
                FeedBackRecordActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestSupport.awaitReply();
        TestSupport.tap((RecyclerView) records.findViewById(R.id.rv_feed_record), row(records, SEED_CONTENT), false);
        records.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(records) instanceof FeedDetailsFragment);
        TestSupport.awaitReply();
        return records;
    }

    private List<FeedBackEntity> myFeedback() throws Exception {
        final List<FeedBackEntity> got = new ArrayList<>();
        // Requests the logged-in account's feedback through CommonApi; handleData appends the
        // reply's list to got, and awaitReply blocks until that has happened, so got is filled on
        // return.
        CommonApi.getFeedbackList(new ApiCallback<BaseResponse<List<FeedBackEntity>>>() {
            @Override
            public void handleData(BaseResponse<List<FeedBackEntity>> data) {
                got.addAll(data.data);
            }
        }, this, true);
        TestSupport.awaitReply();
        return got;
    }

    /**
     * Searches only the RecyclerView children attached to the layout, so a row outside the
     * laid-out area is not found and an AssertionError is thrown.
     */
    private static View row(Activity activity, String content) {
        RecyclerView list = activity.findViewById(R.id.rv_feed_record);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.tv_feedback_content)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + content);
    }

    /** A tap; idling lets ButterKnife's click debouncing re-enable clicks. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment currently in base_container, the slot these activities host their pages
     * in.
     */
    private static Fragment page(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
