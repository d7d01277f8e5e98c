/*
 * Base for settings screens: onCreate sets a shared layout, keeps the toolbar and scroll layout,
 * fills the preference container from subclass hooks, then calls setupToolbar. A subclass may
 * supply a layout, a fragment or both.
 */
package com.vivo.carmode;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class PreferenceActivityCompat extends CarModeBlurBaseActivity {
    public static final String TAG = CarModeTags.prefixTag("PreferenceActivityCompat");

    // Subclasses return a layout to inflate into the preference container, or 0 for none
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Subclasses return the fragment to show in the container; null shows none.
     */
    public Fragment createFragment() {
        return null;
    }

    private void initContentView() {
        try {
            int layoutResId = getLayoutResId();
            // Only a positive resource id is inflated, so the default 0 skips this step.
            if (layoutResId > 0) {
                FrameLayout preferenceContainer =
                        (FrameLayout) findViewById(R.id.preference_container);
                getLayoutInflater().inflate(layoutResId, preferenceContainer, true);
            }
            Fragment fragment = createFragment();
            if (fragment != null) {
                // The fragment replaces whatever the container holds.
                getSupportFragmentManager().beginTransaction().replace(R.id.preference_container,
                        fragment).commit();
            }
        } catch (Exception e) {
            // On failure the error is logged and the screen keeps an empty or partial container.
            JoviLog.errorWithThrowable(TAG, "initContentView error", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmode_activity_settings_base);
        this.toolbar = (VToolbar) findViewById(R.id.vtoolbar);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.scroll_layout);
        initContentView();
        // Runs last, so the toolbar setup sees the subclass content already in place.
        setupToolbar();
    }
}
