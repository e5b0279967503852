/*
 * Hosts a single page chosen by a PageType carried in the launching Intent. One of the three
 * static builders packs the type, and optionally an id and a content string, into extras.
 * initParams reads the type back, and createFragment switches on it to build the matching fragment
 * from those same extras.
 */
package com.torvelix.droid.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvelix.droid.config.PageType;
import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.module.detail.fragment.ArticlesDetailFragemnt;
import com.torvelix.droid.module.question.fragment.QuestionFragment;
import com.torvelix.droid.module.search.fragment.ClassSecondFragment;
import com.torvelix.droid.module.search.fragment.DetailFragment;
import com.torvelix.droid.module.search.fragment.SearchFragment;

public class HomeActivity extends BaseCommonActivity {

    private PageType jumpType;

    /**
     * Builds an Intent that carries only the page type, which is enough for pages that take no
     * arguments, such as SEARCH.
     */
    public static Intent createIntent(Context context, PageType jumpType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("jump_type", jumpType);
        return intent;
    }

    /**
     * Adds an id under the same key that createFragment reads it from; DETAIL and RELESE pages use
     * this.
     */
    public static Intent createIntentWithParam(Context context, PageType jumpType, String id) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("jump_type", jumpType);
        intent.putExtra("", id);
        return intent;
    }

    /**
     * Adds both the id and a content string; SECOND and DREAM pages read both.
     */
    public static Intent createIntentWithContent(Context context, PageType jumpType, String id,String content) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("jump_type", jumpType);
        intent.putExtra("", id);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected boolean initParams(Bundle savedInstanceState) {
        // The enum travels as a Serializable extra, so it is read back with getSerializableExtra
        // and cast.
        jumpType = (PageType) getIntent().getSerializableExtra("jump_type");
        return true;
    }

    @Override
    protected BasePage createFragment() {
        // Stays null for any page type the switch has no case for. If the extra was never set,
        // jumpType is null and the switch throws a NullPointerException.
        BaseFragment baseFragment = null;
        switch (jumpType){
            case SECOND:
                baseFragment = ClassSecondFragment.newInstance(getIntent().getStringExtra(""),getIntent().getStringExtra("content"));
                break;
            case DETAIL:
                baseFragment = DetailFragment.newInstance(getIntent().getStringExtra(""));
                break;
            case RELESE:
                baseFragment = QuestionFragment.newInstance(getIntent().getStringExtra(""));
                break;
            case SEARCH:
                baseFragment = SearchFragment.newInstance();
                break;
            case DREAM:
                baseFragment = ArticlesDetailFragemnt.newInstance(getIntent().getStringExtra(""),getIntent().getStringExtra("content"));
                break;
        }
        return baseFragment;
    }


}
