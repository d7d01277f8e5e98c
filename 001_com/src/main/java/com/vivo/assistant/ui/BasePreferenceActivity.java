/*
 * A FragmentActivity base for settings screens. onCreate picks a theme by market name, and on ROM
 * 11 or later drops the window title and sets the blur preference layout. Before the first-run
 * agreement is accepted, and unless permission is reported as granted, it sends the user to
 * GuideActivity instead. initToolbar wires the back navigation and ties the title divider to the
 * nested scroll offset. The status bar icon color follows night mode on each configuration change,
 * and finish applies the shared close animation.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.FtBuild;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.transit.AppUtils;

import app.auth.UiAuthUtils;

import app.log3.ActivityTransitions;
import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;
import app.log3.SystemUtil2;

import scroll.ContentScrollListener;

public class BasePreferenceActivity extends FragmentActivity {

    public VToolbar toolbar;
    /**
     * Defaults to false and is read through isPermissionGranted, which decides whether the
     * first-run guide redirect is skipped.
     */
    public boolean permissionGranted;

    /**
     * Returns an empty string instead of null when no title is set.
     */
    public String getTitleText() {
        return getTitle() == null ? "" : getTitle().toString();
    }

    private void releaseResources(Context activity) {
        ActivityTransitions.overrideCloseAnimation(activity);
    }

    @Override
    public void finish() {
        // The close transition is applied after super.finish so it replaces the default exit
        // animation.
        super.finish();
        releaseResources(this);
    }

    @Override
    public void onBackPressed() {
        // On Android 10, a task-root activity uses finishAfterTransition instead of the default
        // back handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot()) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateStatusBarStyle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme and the no-title feature are set before super.onCreate and before any content
        // view, since a window feature cannot be requested once content has been added.
        String rom = SystemUtil2.getMarketNameCached();
        AppUtils.logTaskId(this);
        if ("rom_9.0".equals(rom)) {
            setTheme(R.style.Settings_VivoActionBar);
        } else {
            setTheme(R.style.Settings_VivoActionBarBlue);
        }
        JoviLog.debug("PreferenceActivityCompat", "getRomVersion " + FtBuild.getRomVersion());
        if (FtBuild.getRomVersion() >= 11.0f) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // The redirect marks its origin with from_settings, finishes this activity and returns, so
        // no layout is set and the navigation bar is left unchanged.
        if (UiAuthUtils.isFirstInNotAgreed(this) && !isPermissionGranted()) {
            JoviLog.debug("PreferenceActivityCompat", "onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            finish();
            return;
        }
        // On ROM versions below 11 no layout is set here.
        if (FtBuild.getRomVersion() >= 11.0f) {
            setContentView(R.layout.vivo_blur_preference_activity_content);
        }
        EdgeToEdgeUtils.makeNavigationBarTransparent(this);
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /**
     * Requires toolbar to be assigned before the call. The navigation listener clears itself after
     * the first tap so that repeated taps do not trigger onBackPressed again.
     */
    public void initToolbar() {
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                toolbar.setNavigationOnClickListener(null);
            }
        });
        // The nested scroll parent is optional; when present, the title divider is shown only
        // while its offset is negative.
        NestedScrollLayout nestedScrollView = findViewById(R.id.nestedscrollview_parent);
        if (nestedScrollView != null) {
            nestedScrollView.setNestedListener(new ContentScrollListener() {
                @Override
                public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onStartScroll() {

                }

                @Override
                public void onOffsetChanged(float f) {
                    if (toolbar != null) {
                        toolbar.setTitleDividerVisibility(f < 0);
                    }
                }

                @Override
                public void onStopScroll() {

                }

                @Override
                public void onRelease() {

                }
            });
        }
    }

    /**
     * Only the light-status-bar bit is changed and all other system UI flags are kept, so day mode
     * gets dark status bar icons and night mode light ones.
     */
    public void updateStatusBarStyle() {
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        if (!VThemeIconUtils.isNightMode(this)) {
            // 如果是非夜间则设置状态栏字体为黑色
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // 如果是夜间则设置状态栏字体为白色
            systemUiVisibility = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
