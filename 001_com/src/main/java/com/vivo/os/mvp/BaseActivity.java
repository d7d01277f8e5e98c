/*
 * Base activity that wraps the support action bar for subclasses, covering titles, up button,
 * subtitle, background and divider elevation, and it routes the up-button click to a caller's
 * listener. mActionBar is captured in onCreate and replaced by setToolBar, and each bar helper
 * does nothing while it is null. attachBaseContext may rebuild the context with a chosen screen
 * density, and getResources lowers large font scales, so layouts see adjusted metrics.
 */
package com.vivo.os.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.widget.InterceptHoldingLayout;

import java.lang.reflect.Method;

/**
 * BaseActivity，对Activity中的常用功能进行封装，菜单的显示隐藏及加载等
 *
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null when the theme gives no action bar; setToolBar refreshes it, so call that before the
     * title helpers.
     */
    public ActionBar mActionBar;
    /**
     * Set only by setToolBar; when present, up listeners go to its navigation click and no title
     * divider is shown.
     */
    private Toolbar mToolbar = null;
    private AppBarLayout mBaseView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getSupportActionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && BBkTitleHelper.isDynamicColorEnabled((Context) this)) {
            // On Android 12 and later, DynamicColors.applyIfAvailable(Activity) is found by name
            // at run time; any exception, such as the class being absent, is swallowed and the
            // theme colors stay.
            try {
                String factoryDynamicColors = "com.google.android.material.color.DynamicColors";
                Class<?> mClass = Class.forName(factoryDynamicColors);
                Method mApplyIfAvailable = mClass.getDeclaredMethod("applyIfAvailable", Activity.class);
                mApplyIfAvailable.setAccessible(true);
                mApplyIfAvailable.invoke(null, this);
            } catch (Exception e) {

            }
        }
    }

    public void hideActionBar() {
        if (mActionBar != null && mActionBar.isShowing()) {
            mActionBar.hide();
        }
    }

    public void showActionBar() {
        if (mActionBar != null && !mActionBar.isShowing()) {
            mActionBar.show();
        }
    }

    // 自定义actionbar view
    protected void setActionBarCustomView(int layoutId) {
        if (mActionBar != null) {
            mActionBar.setCustomView(layoutId);
            // setDisplayOptions replaces all display flags, so only the custom view shows and the
            // title and up button are turned off.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    public void setToolBar(Toolbar toolbar) {
        if (toolbar != null) {
            mToolbar = toolbar;
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
        }
    }

    View.OnClickListener mOnClickListener;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns true even with no listener, so super never sees the home item. The listener
            // gets a new View whose id is android.R.id.home, so one handler can tell this click
            // apart by getId.
            case android.R.id.home:
                if (mOnClickListener != null) {
                    View v = new View(this);
                    v.setId(item.getItemId());
                    mOnClickListener.onClick(v);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public int getClickItem(View v) {
        return -1;
    }

    /**
     * 隐藏ActionBar返回按钮及设置标题
     */
    public void hideBackTitle() {
        String title = getTitle().toString();
        hideBackTitle(title);
    }

    public void hideBackandTitle() {
        if (mActionBar != null) {
            mActionBar.setTitle("");
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.show();
        }
    }

    public void hideBackTitle(String title) {
        this.showActionBar(false, title, null);
    }

    /*
     * 显示ActionBar返回按钮及设置标题
     */
    public void showBackBtn(View.OnClickListener listener) {
        String title = getTitle().toString();
        this.showActionBar(true, title, listener);
    }

    public void showBackBtn(String title, View.OnClickListener listener) {
        this.showActionBar(true, title, listener);
    }

    public void showBackAndTitle(String title) {
        this.showActionBar(true, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    public void showSubTitle(String subTitle) {
        // A null or empty subtitle is ignored, so this cannot clear one already shown.
        if (mActionBar != null && !TextUtils.isEmpty(subTitle)) {
            mActionBar.setSubtitle(subTitle);
        }
    }

    public String getSubTitle() {
        String subTitle = "";
        if (mActionBar != null && mActionBar.getSubtitle() != null) {
            subTitle = mActionBar.getSubtitle().toString();
        }
        return subTitle;
    }

    public void showRightBtn(int id, View.OnClickListener listener) {

    }

    private void showActionBar(boolean showBackBtn, String title, View.OnClickListener listener) {
        if (mActionBar != null) {
            // A null or empty title falls back to the activity title.
            title = TextUtils.isEmpty(title) ? getTitle().toString() : title;
            mActionBar.setTitle(title);
            if (showBackBtn) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                mActionBar.setDisplayHomeAsUpEnabled(false);
            }
            mActionBar.show();
        }
        // The listener is kept even when mActionBar is null: with a toolbar it becomes the
        // navigation click, otherwise onOptionsItemSelected calls it for the home item. A null
        // listener leaves an earlier one in place.
        if (listener != null) {
            if (mToolbar != null) {
                mToolbar.setNavigationOnClickListener(listener);
            } else {
                mOnClickListener = listener;
            }
        }
        /**
         * 如果显示的是toolbar，就不需要显示titledivider
         */
        if (mToolbar == null) {
            showTitleDivider();
        }
    }

    public void showTitleDivider() {
        if (mActionBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ActionBar elevation is in pixels; 2 draws a divider shadow and hideTitleDivider
            // resets it to 0.
            mActionBar.setElevation(2);
        }
    }

    public void showRightTitle(String title, View.OnClickListener listener) {

    }

    public void showRightButton() {
    }

    public void hideRightButton() {
    }

    public void setTitleBackGroundColor(int color) {
        if (mActionBar != null) {
            ColorDrawable colorDrawable = new ColorDrawable(color);
            mActionBar.setBackgroundDrawable(colorDrawable);
        }
    }

    public void hideTitleDivider() {
        if (mActionBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActionBar.setElevation(0);
        }
    }

    private static final int ORDERED_DENSITY_DP_P[] = new int[]{120, 160, 213, 240, 260, 280, 320, 340, 360, 400, 420, 440, 480, 560, 640};

    @Override
    protected void attachBaseContext(Context newBase) {
        Resources contextResources = newBase.getResources();
        DisplayMetrics metrics = contextResources.getDisplayMetrics();
        Configuration configuration = contextResources.getConfiguration();
        // Nothing changes when the density already equals the device's stable density.
        if (metrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            // When the global setting display_size_forced has any value, a density is chosen from
            // the table by screen width; otherwise the stable density is restored.
            String forceDensity = Settings.Global.getString(newBase.getContentResolver(), "display_size_forced");
            if (forceDensity != null) {
                final float deviceDensity = DisplayMetrics.DENSITY_DEVICE_STABLE / 160.0f;
                // Example: stable 480 gives a factor of 3.0, so 1080 px is 360 dp and the lookup
                // returns 400.
                configuration.densityDpi = findDensityDpCanFitScreen((int) (metrics.widthPixels / deviceDensity));
            } else {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            }
            // The activity attaches to a context built from the edited configuration, so its
            // resources use the chosen density.
            newBase = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Returns the first entry above widthDp: for 360 the loop passes 120 through 360 and stops at
     * 400. Below 120 it returns 120, and at 640 or more the loop stops at the last index and
     * returns 640.
     */
    private static int findDensityDpCanFitScreen(int widthDp) {
        int index = 0;
        final int count = ORDERED_DENSITY_DP_P.length;
        while (index < count - 1 && widthDp >= ORDERED_DENSITY_DP_P[index]) {
            index++;
        }
        return ORDERED_DENSITY_DP_P[index];
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Scales of 1.5 or more drop to 1.3 and updateConfiguration applies the change, so 2.0
        // becomes 1.3 while 1.4 stays. This runs on every call.
        if ((double) res.getConfiguration().fontScale >= 1.5) {
            res.getConfiguration().fontScale = 1.3f;
            res.updateConfiguration(null, null);
        }
        return res;
    }

    public void onBBkScrollChange(NestedScrollView scrollView, int scrollX, boolean collapseTitle, int scrollY){

    };

    public void showBBkTitle(InterceptHoldingLayout rootView, BBkTitleHelper.BBkTitleBuilder builder, View.OnClickListener onBackListener){

    };
}
