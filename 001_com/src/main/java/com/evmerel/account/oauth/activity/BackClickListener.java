package com.evmerel.account.oauth.activity;

import android.view.View;

/**
 * The back button of the authorize screen: goes back in the page, or leaves with "canceled".
 */
class BackClickListener implements View.OnClickListener {
    private final AuthorizeActivity activity;

    BackClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
