/*
 * MVP base for preference screens built on the ui PreferenceActivityCompat, and it is itself the
 * change and click listener for preferences. onCreate hands over the layout id, runs the parent
 * onCreate, applies dynamic colors as BaseActivity does, then creates the presenter and calls
 * initView and initData. onDestroy detaches the presenter's view.
 */
package com.vivo.os.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;

import com.vivo.os.util.BBkTitleHelper;

import java.lang.reflect.Method;

/**
 * 应用于mvp结构的基类PreferenceActivity
 *
 */
public abstract class BaseMvpPreferenceActivity<P extends BasePresenter> extends com.vivo.os.ui.PreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BaseView {
    protected abstract int getLayoutId();

    public P presenter;

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is passed before super.onCreate so it is already set when the parent's onCreate
        // runs.
        setContentLayoutId(getLayoutId());
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BBkTitleHelper.isDynamicColorEnabled((Context) this)) {
            // Any reflection failure is ignored and the default colors remain.
            try {
                String factoryDynamicColors = "com.google.android.material.color.DynamicColors";
                Class<?> mClass = Class.forName(factoryDynamicColors);
                Method mApplyIfAvailable = mClass.getDeclaredMethod("applyIfAvailable", Activity.class);
                mApplyIfAvailable.setAccessible(true);
                mApplyIfAvailable.invoke(null, this);
            } catch (Exception e) {
            }
        }
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
