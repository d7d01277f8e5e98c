package com.evmerel.account.oauth.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the account SDK's screens: draws the screen under a transparent status bar and pads
 * the given top view by the status bar height, so a title bar colours the status bar area.
 */
public class BaseActivity extends Activity {
    private View statusBarViewLayout;

    /**
     * Lets the screen draw under a transparent status bar with dark icons.
     */
    protected void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The view at the top of the screen; it is padded by the status bar height.
     */
    protected void setStatusBarViewLayout(View view) {
        statusBarViewLayout = view;
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Colours the status bar area: the top view when one is set, else the window's status bar.
     */
    protected void applyStatusBarColor(Activity activity, int color) {
        if (statusBarViewLayout != null) {
            statusBarViewLayout.setBackgroundColor(color);
        } else {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
