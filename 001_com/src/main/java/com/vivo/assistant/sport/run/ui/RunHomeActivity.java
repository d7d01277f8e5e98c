/*
 * Opens the sport page through the current sport router, then closes. It opens the in-progress
 * page when a sport is running or paused, and otherwise the page for choosing one. The intent
 * extras, or an empty Bundle when there are none, are handed on through params with no flags. A
 * non-empty "src" extra is reported first.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.compat.ISportModule;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.mvp.BaseActivity;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Entry of running: opens the page of the sport in progress, or the page where a sport is chosen
 * and started, through the current sport module, then closes. The "src" extra is reported.
 */
public class RunHomeActivity extends BaseActivity {
    private static final String TAG = "RunHomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to an empty Bundle so that getBundle never returns null.
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String src = extras.getString("src");
        if (!TextUtils.isEmpty(src)) {
            SportFormatter.reportSource(src, "\u8dd1\u6b65");
        }
        ISportModule.ISportRouter.IParams params = new ISportModule.ISportRouter.IParams() {
            @Override
            public Bundle getBundle() {
                return extras;
            }

            @Override
            public int getFlags() {
                return 0;
            }
        };
        // Any exception while opening the page is logged and swallowed, so finish still runs.
        try {
            SportDelegate delegate = SportDelegate.getInstance();
            if (delegate.isSportingOrPaused()) {
                delegate.getCurrentSportRouter().startSportingPage(this, params);
            } else {
                delegate.getCurrentSportRouter().startChooseSportPage(this, params);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "open sport page", e);
        }
        // Finishes right after routing, so the activity shows nothing of its own.
        finish();
    }
}
