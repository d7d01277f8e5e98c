/*
 * An activity type whose onClick handler is empty, so clicks do nothing.
 */
package com.vivo.assistant.ui;

import android.view.View;

import com.vivo.os.mvp.BaseActivity;

public class GuideActivity_temp extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
