/*
 * Central static launcher that screens call to open activities and show dialog fragments, so
 * callers never build intents or fragment transactions themselves. Each navigation method takes
 * its intent from the target activity's factory method and only calls startActivity, or
 * startActivityForResult for the image grid. Every dialog method follows one pattern: look up a
 * fragment by tag in the caller's support FragmentManager, and show a new instance under that tag
 * only when none is found. Most dialogs share the TYPE tag, so while one of them is attached, a
 * request for another in that group is dropped. The comment-delete and article-type dialogs use
 * their own tags.
 */
package com.torvelix.droid.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.entity.CEvent;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.account.activity.LoginActivity;
import com.torvelix.droid.module.detail.dialog.CommentDialogFragment;
import com.torvelix.droid.module.detail.dialog.ReplyDialogFragment;
import com.torvelix.droid.module.detail.dialog.SharesDialogFragment;
import com.torvelix.droid.module.feed.activity.FeedBackActivity;
import com.torvelix.droid.module.feed.activity.FeedBackRecordActivity;
import com.torvelix.droid.module.feed.activity.FeedBackSubmitActivity;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.home.dialog.CacheDialogFragment;
import com.torvelix.droid.module.main.MainActivity;
import com.torvelix.droid.module.question.dialog.ArticleTypeDialogFragment;
import com.torvelix.droid.module.user.activity.ProfileActivity;
import com.torvelix.droid.module.user.dialog.DeleteDialogFragment;
import com.torvelix.droid.module.user.dialog.JobDialogFragment;
import com.torvelix.droid.module.user.dialog.MarriageDialogFragment;
import com.torvelix.droid.module.user.dialog.SexDialogFragment;
import com.torvelix.droid.module.user.dialog.ShareDialogFragment;
import com.torvelix.droid.module.web.activity.WebViewActivity;

/**
 * 页面跳转辅助类
 */
public class UIHelper {

    /**
     * The activity serves as both the intent's context and the launcher; it is not finished, so
     * back returns to it.
     */
    public static void goLoginPage(Activity activity) {
        activity.startActivity(LoginActivity.getStartIntent(activity));
    }

    /**
     * The three overloads differ only in which HomeActivity factory they call: page alone, page
     * with an id, or page with an id and content.
     */
    public static void goHomePage(Activity activity, PageType page) {
        activity.startActivity(HomeActivity.createIntent(activity, page));
    }
    public static void goHomePage(Activity activity, PageType page, String id) {
        activity.startActivity(HomeActivity.createIntentWithParam(activity, page, id));
    }
    public static void goHomePage(Activity activity, PageType page, String id,String content) {
        activity.startActivity(HomeActivity.createIntentWithContent(activity, page, id,content));
    }

    /**
     * Finishing after starting removes the caller from the back stack, so back from MainActivity
     * does not return to it.
     */
    public static void goMainPage(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }


    public static void goProfilePage(Activity activity, PageType page) {
        activity.startActivity(ProfileActivity.createIntent(activity, page));
    }

    /**
     * Public string keys for other classes; TYPE, CDEL and ARTICLES_ID are also the fragment tags
     * that the dialog methods below check and show under.
     */
    public static final String TYPE = "type";
    public static final String WEBVIEW = "webview";
    public static final String CONTENT = "content";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String COMMENT_ID = "comment_id";
    public static final String REPLY_USER = "reply_user";
    public static final String JUMP_TYPE = "jump_type";
    public static final String HISTORY_TIME = "history_time";
    public static final String ARTICLES_ID = "articles_id";
    public static final String CDEL = "comment_delete";
    public static final int QUESTIONS_ADD_IMG = 1;

    /**
     * Checks the shared TYPE tag, not a dialog-specific one, so this call does nothing while any
     * TYPE-tagged dialog (cache, marriage, sex, share, shares, job, reply or delete) is attached;
     * the same holds for the other TYPE-tagged methods.
     */
    public static void showCacheDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            CacheDialogFragment dialog =
                    CacheDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }
    public static void showMarriageDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            MarriageDialogFragment dialog =
                    MarriageDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }
    public static void showSexDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            SexDialogFragment dialog =
                    SexDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }
    public static void showShareDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            ShareDialogFragment dialog =
                    ShareDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }
    public static void showSharesDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            SharesDialogFragment dialog =
                    SharesDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }
    public static void showJobDialog(FragmentActivity context) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            JobDialogFragment dialog =
                    JobDialogFragment.newInstance();
            dialog.show(fm, TYPE);
        }
    }

    /**
     * Started for a result, so the calling activity's onActivityResult receives rc back and must
     * match on it to read what the grid returns.
     */
    public static void addImgQuestions(Activity context, int rc) {
        context.startActivityForResult(new Intent(context, ImageGridActivity.class), rc);
    }

    /**
     * The intent comes from WebViewActivity.getStartIntent built from entity; LoginFragment shows
     * one use, with a title and a URL.
     */
    public static void showWebPage(Activity activity,  WebEntity entity){
        activity.startActivity(WebViewActivity.getStartIntent(activity,entity));
    }


    /**
     * The five strings go to ReplyDialogFragment.newInstance unchanged and in the same order; the
     * dialog is blocked by any other TYPE-tagged dialog.
     */
    public static void showReplyDialog(FragmentActivity context, String type,String articlesId, String commentId,String replyUser,String  name) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            ReplyDialogFragment dialog =
                    ReplyDialogFragment.newInstance(type,articlesId,commentId,replyUser,name);
            dialog.show(fm, TYPE);
        }
    }

    /**
     * Tagged with CDEL rather than TYPE, so it can open while a TYPE-tagged dialog is showing, but
     * a second comment-delete dialog cannot.
     */
    public static void showCDelDialog(FragmentActivity context, String type, CEvent event) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(CDEL);
        if (fragment == null) {
            CommentDialogFragment dialog =
                    CommentDialogFragment.newInstance(type,event);
            dialog.show(fm, CDEL);
        }
    }

    public static void showDeleteDialog(FragmentActivity context,int id) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TYPE);
        if (fragment == null) {
            DeleteDialogFragment dialog =
                    DeleteDialogFragment.newInstance(id);
            dialog.show(fm, TYPE);
        }
    }
    /**
     * Uses ARTICLES_ID as its tag, so the TYPE-tagged and CDEL-tagged dialogs neither block it nor
     * are blocked by it.
     */
    public static void showArticleDialog(FragmentActivity context, String selectedType) {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(ARTICLES_ID);
        if (fragment == null) {
            ArticleTypeDialogFragment dialog =
                    ArticleTypeDialogFragment.newInstance(selectedType);
            dialog.show(fm, ARTICLES_ID);
        }
    }
    /**
     * The three feedback launchers take any Context rather than an Activity, and each gets its
     * intent from the target activity's getStartIntent.
     */
    public static void goFeedPage(Context context) {
        context.startActivity(FeedBackActivity.getStartIntent(context));
    }
    public static void goFeedRecordPage(Context context) {
        context.startActivity(FeedBackRecordActivity.getStartIntent(context));
    }
    public static void goFeedSubmitPage(Context context) {
        context.startActivity(FeedBackSubmitActivity.getStartIntent(context));
    }
}
