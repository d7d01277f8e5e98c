/*
 * Sets up the common look and exit behaviour for car-mode screens. Before the superclass onCreate
 * it picks one of two themes, depending on what CarModeUtils.isOS5 reports. After that it turns on
 * global view blur when the system supports it and makes the navigation bar transparent. A
 * subclass assigns toolbar first and then calls setupToolbar, which links the navigation button to
 * finish.
 */
package com.vivo.carmode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.log3.ActivityTransitions;
import app.log3.EdgeToEdgeUtils;

public abstract class CarModeBlurBaseActivity extends FragmentActivity {

    @Nullable
    public VToolbar toolbar;
    @Nullable
    public NestedScrollLayout nestedScrollLayout;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this activity's exit uses the close transition that
        // ActivityTransitions applies, not the default one.
        ActivityTransitions.overrideCloseAnimation(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate; views inflated later would otherwise
        // not get its attributes.
        boolean os5 = CarModeUtils.isOS5(this);
        if (os5) {
            setTheme(R.style.CarModeTheme_OS5);
        } else {
            setTheme(R.style.CarModeTheme);
        }
        super.onCreate(savedInstanceState);
        //开启实时模糊功能
        if (VBlurUtils.isSystemSupportBlur()) {
            VBlurUtils.setGlobalViewBlurEnabled(true);
        }
        EdgeToEdgeUtils.makeNavigationBarTransparent(this);
    }

    @SuppressLint("PrivateResource")
    public void setupToolbar() {
        // Does nothing until a subclass has set toolbar, so call this only after that assignment.
        if (toolbar == null) return;
        final CharSequence title = super.getTitle();
        if (title != null) {
            toolbar.setTitle(title);
        }
        toolbar.showInCenter(false);
        toolbar.setVToolbarBlureAlpha(0.0F);
        toolbar.bringToFront();
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
        // The method reference binds this activity, so the navigation button ends up in finish()
        // and plays the same close transition.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    public final void onNavigationClick(View v) {
        finish();
    }
}
