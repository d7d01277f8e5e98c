package com.evmerel.account.oauth.activity;

import android.view.View;

/**
 * A tap on the title bar scrolls its list back to the top.
 */
class TitleClickListener implements View.OnClickListener {
    private final HeaderView headerView;

    TitleClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView.listView != null) {
            headerView.listView.setSelection(0);
        }
    }
}
