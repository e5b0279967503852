/*
 * Single-fragment activity for the user area that shows one page, chosen by the PageType carried
 * in its launch intent. createIntent stores the type under "jump_type", initParams reads it back,
 * and createFragment turns it into the matching fragment instance.
 */
package com.torvelix.droid.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseCommonFragment;
import com.torvelix.droid.base.BasePage;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.module.user.fragment.AboutFragment;
import com.torvelix.droid.module.user.fragment.AccountFragment;
import com.torvelix.droid.module.user.fragment.AccountInfoFragment;
import com.torvelix.droid.module.user.fragment.CollectFragment;
import com.torvelix.droid.module.user.fragment.ProfileDreamFragment;
import com.torvelix.droid.module.user.fragment.SetFragment;

public class ProfileActivity extends BaseCommonActivity {

    private PageType pageType;

    /**
     * Start the activity through this method, because initParams reads exactly the "jump_type"
     * extra written here; an enum is Serializable, so it fits putExtra directly.
     */
    public static Intent createIntent(Context context, PageType pageType) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("jump_type", pageType);
        return intent;
    }

    @Override
    protected boolean initParams(Bundle savedInstanceState) {
        // If the extra is missing, pageType is null, and the switch in createFragment then throws
        // a NullPointerException.
        pageType = (PageType) getIntent().getSerializableExtra("jump_type");
        return true;
    }

    @Override
    protected BasePage createFragment() {
        BaseCommonFragment page = null;
        // A PageType with no case below leaves page null, and that null is what gets returned.
        switch (pageType) {
            case ACCOUNT:
                page = AccountFragment.newInstance();
                break;
            case USERINFO:
                page = AccountInfoFragment.newInstance();
                break;
            case SET:
                page = SetFragment.newInstance();
                break;
            case COLLECT:
                page = CollectFragment.newInstance();
                break;
            case DREAM:
                page = ProfileDreamFragment.newInstance();
                break;
            case ABOUT:
                page = AboutFragment.newInstance();
                break;
        }
        return page;
    }
}
