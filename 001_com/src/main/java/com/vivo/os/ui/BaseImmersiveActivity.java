/*
 * Prepares the window of each subclass after the base activity's own creation. It clears the
 * translucent bar flags, picks a system UI visibility value by API level and night mode, adds a
 * window flag and sets the status bar color to 0, which is fully transparent.
 */
package com.vivo.os.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.os.mvp.BaseActivity;
import com.vivo.os.util.ThemeUtils;

public class BaseImmersiveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so both
        // translucent flags are cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT < 26) {
            View decorView = window.getDecorView();
            // stable fullscreen layout with light status bar
            decorView.setSystemUiVisibility(9472);
        } else {
            View decorView = window.getDecorView();
            boolean isNavigationIconLight = false;
            if (Build.VERSION.SDK_INT >= 29 && ThemeUtils.isNightMode((Context) this)) {
                decorView.setSystemUiVisibility(1280);
                isNavigationIconLight = true;
            }
            // On every path except API 29+ in night mode, this later call sets the light
            // navigation value.
            if (!isNavigationIconLight) {
                // also request a light navigation bar
                decorView.setSystemUiVisibility(9488);
            }
        }

        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }
}
