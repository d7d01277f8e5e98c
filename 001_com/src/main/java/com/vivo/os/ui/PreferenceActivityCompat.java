/*
 * Hosts preference screens. onCreate may apply dynamic colors, then inflates either a custom
 * layout or the default one. It shows the support action bar with the activity title and an up
 * arrow that acts as back. Preference fragments are then swapped into a container through
 * showFragment or replaceFragment. getResources caps large font scales for everything the activity
 * inflates.
 */
package com.vivo.os.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.vivo.os.util.ThemeUtils;
import com.vivo.vos.R;

import java.lang.reflect.Method;

public class PreferenceActivityCompat extends AppCompatActivity {
    private int contentLayoutId = 0;
    private ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 31 && ThemeUtils.isDynamicColorEnabled(this)) {
            try {
                // The class is looked up by reflection, so a missing Material class only lands in
                // the catch below and the default colors remain.
                Class<?> dynamicColorsClazz = Class.forName("com.google.android.material.color.DynamicColors");
                Method applyIfavailableMethod = dynamicColorsClazz.getDeclaredMethod("applyIfAvailable", Activity.class);
                applyIfavailableMethod.setAccessible(true);
                applyIfavailableMethod.invoke(null, this);
            } catch (Exception ignore) {
            }
        }
        // contentLayoutId is read only here, so setContentLayoutId has an effect only if it is
        // called before this line, for example by a subclass before super.onCreate. A value of 0
        // selects the default layout.
        setContentView(0 == contentLayoutId ? R.layout.activity_preference : contentLayoutId);
        this.actionBar = getSupportActionBar();
        if (null != this.actionBar) {
            this.actionBar.setTitle(getTitle());
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.show();
        }
    }

    public void showFragment(PreferenceFragmentCompat fragment) {
        replaceFragment(R.id.settings_container, fragment);
    }

    public void replaceFragment(int containerId, PreferenceFragmentCompat fragment) {
        // A null fragment is ignored. commitAllowingStateLoss lets the replace run even after
        // state has been saved, though the change may then be lost if the activity is recreated.
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is routed to normal
        // back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setContentLayoutId(int resId) {
        contentLayoutId = resId;
    }

    protected void onSetup() {
    }

    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // cap large font scales
        if (resources.getConfiguration().fontScale >= 1.5f) {
            resources.getConfiguration().fontScale = 1.3f;
            resources.updateConfiguration(null, null);
        }
        return resources;
    }
}
