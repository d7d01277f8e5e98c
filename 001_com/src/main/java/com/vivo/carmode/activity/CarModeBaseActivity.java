/*
 * Fixes the creation order for car mode screens. onCreate calls initToolbar before the superclass,
 * then sets a black navigation bar and runs onPreCreate. It then inflates getLayoutId() and calls
 * initViews, initData and initListeners in that order. Subclasses fill in these empty hooks.
 * Screens whose class name is in exitActivityNames also get a local broadcast receiver that
 * finishes them on "action_exit_car_mode", and onDestroy unregisters it.
 */
package com.vivo.carmode.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public abstract class CarModeBaseActivity extends FragmentActivity {
    public static final String TAG = CarModeTags.prefixTag("CarModeBaseActivity");

    public ExitBroadcastReceiver exitReceiver;
    /**
     * Class names are matched exactly, so a subclass of a listed activity has a different name and
     * gets no exit receiver.
     */
    public List<String> exitActivityNames = Arrays.asList(
            CarModeMainActivity.class.getName(),
            AddAppShortcutsActivity.class.getName()
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        JoviLog.debug(TAG, this + " taskId:" + getTaskId());
        // Runs before super.onCreate and before setContentView, so an override cannot find layout
        // views yet.
        initToolbar();
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.BLACK);
        // Lets the layout extend behind the navigation bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        onPreCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
        initListeners();
        registerExitReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterExitReceiver();
        super.onDestroy();
    }

    public void initToolbar() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public abstract int getLayoutId();

    public final void registerExitReceiver() {
        if (!exitActivityNames.contains(getClass().getName())) {
            return;
        }
        exitReceiver = new ExitBroadcastReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_exit_car_mode");
        // A failed registration is only logged, and the activity then runs without exit handling.
        try {
            localBroadcastManager.registerReceiver(exitReceiver, intentFilter);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerExitBroadcastReceiver: " + e.getMessage());
        }
    }

    public void onPreCreate(@Nullable Bundle savedInstanceState) {
    }

    public final void unregisterExitReceiver() {
        // exitReceiver stays null when registration was skipped, and there is nothing to
        // unregister then.
        if (!exitActivityNames.contains(getClass().getName())
                || exitReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(exitReceiver);
        } catch (Exception e) {
            JoviLog.error(TAG, "unRegisterExitBroadcastReceiver: " + e.getMessage());
        }
    }

    public class ExitBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JoviLog.debug(TAG, "onReceive ");
            // A null intent is ignored. Any action other than "action_exit_car_mode" leaves the
            // activity open.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            JoviLog.debug(TAG, "onReceive action = " + action);
            if ("action_exit_car_mode".equals(action)) {
                finish();
            }
        }
    }
}
