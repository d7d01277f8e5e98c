/*
 * Abstract activity base for a V5-backed web page screen. In onCreate, when the subclass page mode
 * is 1, it asks the subclass to fill configBean, copies the title bar type and applies the theme
 * before the framework onCreate, then sets the window background and loads the V5 core. It then
 * hooks the WebView. Only if the hook succeeds does it inflate the subclass layout, make the
 * navigation bar transparent, set up the toolbar in mode 1 and register a home-key receiver;
 * otherwise it finishes. Home key presses reach the subclass handleHomeKey, and onDestroy
 * unregisters the receiver, drops shared state and kills the current process.
 */
package com.vivo.assistant.webviewsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.webviewsdk.R;
import com.vivo.assistant.webviewsdk.bean.V5ConfigBean;
import com.vivo.assistant.webviewsdk.utils.TitleBarType;
import com.vivo.v5.webkit.V5Loader;

import app.calendar2.ComponentUtils;

import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;

import app.webview.V5WebViewHandlers;
import app.webview.V5Util;
import app.auth.UiAuthUtils;

public abstract class BaseWebViewActivity extends Activity {

    /**
     * Looked up by initToolbar from the inflated layout, so it stays null when the hook fails or
     * the page mode is not 1.
     */
    public VToolbar toolbar = null;
    /**
     * Read by setThemeIfNeeded and setDefaultTheme, which both run inside onCreate, so a change
     * only takes effect if made before onCreate.
     */
    public boolean themeEnabled = true;
    /**
     * Set only after a successful WebView hook and cleared again in onDestroy.
     */
    public Context appContext;
    /**
     * Filled by the subclass applyConfig and set to null in onDestroy, so code that may run after
     * destruction has to null-check it, as DefaultV5WebViewActivity does.
     */
    public V5ConfigBean configBean = new V5ConfigBean();
    /**
     * Starts as no title bar and is overwritten from configBean in mode 1; it decides toolbar
     * visibility and the window background.
     */
    public int titleBarType = TitleBarType.TITLE_NO_TYPE;
    /**
     * Lets unregisterHomeKeyReceiver act only after a registration, so a second unregister call
     * does nothing.
     */
    private boolean homeKeyReceiverRegistered = false;

    public void setThemeEnabled(boolean enable) {
        themeEnabled = enable;
    }

    public void initTitleBarType() {
        // In onCreate this runs right after applyConfig, so it picks up the value the subclass
        // just wrote into the bean.
        titleBarType = configBean.getTitleBarType();
    }

    /**
     * 按下Home键后延时处理的时长（毫秒），不大于0时立即处理
     */
    public int getHomeKeyDelay() {
        // Subclasses may override this; the receiver calls it twice, once to choose between
        // immediate and delayed handling and once for the delay itself.
        return 350;
    }

    public VToolbar getToolbar() {
        return toolbar;
    }

    /**
     * For types 2 and 5 it shows the toolbar with a navigation button that closes the activity,
     * and for every other type it hides the toolbar; it must run after setContentView because it
     * looks the toolbar up in the inflated layout.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.vtoolbar);
        if (titleBarType == TitleBarType.TITLE_DEFAULT_SYSTEM_TYPE
                || titleBarType == TitleBarType.TITLE_SYSTEM_BACK) {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);

                toolbar.setLeftButtonEnable(true);
                toolbar.setNavigationIcon(3859);
                // The navigation button reuses the exit string as its accessibility description.
                toolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "setLeftButtonClickListener");
                        finish();
                    }
                });
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads V5 only when isGuideAgreed is true and V5Loader reports error code -1. Any other
     * code returns without loading. Exceptions from loading are logged, not rethrown.
     */
    public final void initV5Loader() {
        if (UiAuthUtils.isGuideAgreed(getApplicationContext())) {
            int errorCode = V5Loader.getErrorCode();
            JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onlineInit errorCode = " + errorCode);
            if (-1 != errorCode) {
                return;
            }
            try {
                // The load result and the resulting error code are only logged; callers get no
                // indication of success or failure.
                boolean isV5Loaded = V5Loader.loadV5(getApplicationContext());
                JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "initV5Loader isV5Loaded = " + isV5Loaded + " and error code = " + V5Loader.getErrorCode());
            } catch (Exception e) {
                JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "" + JoviLog.getStackTraceString(e));
            }
        } else {
            JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "isAgreePermissionOrShowGuide not, return");
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends with reason "homekey" when
     * the home key is pressed; on Android 13 and later the overload taking a receiver flag is
     * used, and earlier versions use the two-argument form.
     */
    public final void registerHomeKeyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        if (ComponentUtils.isAboveAndroid13()) {
            registerReceiver(homeKeyReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, filter);
        }
        // Set after registration so unregisterHomeKeyReceiver knows there is something to remove.
        homeKeyReceiverRegistered = true;
    }

    /**
     * Only the reason "homekey" is acted on and other close-dialog reasons are ignored; with the
     * default delay of 350, handleHomeKey runs about 350 ms later on the main handler, while a
     * delay of 0 or less runs it directly inside onReceive.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @SuppressLint("SecDev_Quality_DR_51")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        if (getHomeKeyDelay() > 0) {
                            V5WebViewHandlers.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleHomeKey();
                                }
                            }, getHomeKeyDelay());
                        } else {
                            handleHomeKey();
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs before super.onCreate and before setContentView, so the theme is in place before any
     * view is created.
     */
    public void setThemeIfNeeded() {
        if (themeEnabled) {
            setTheme(R.style.Theme_vivo_noTitlebar);
        }
    }

    /**
     * In mode 1 onCreate overwrites this through initTitleBarType, so a value set before onCreate
     * only survives in other page modes.
     */
    public void setTitleBarType(@TitleBarType int type) {
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "setTitleBarType:type=" + type);
        titleBarType = type;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onAttachedToWindow");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onCreate");
        // applyConfig must come first so initTitleBarType reads the subclass value, and the theme
        // must be set before super.onCreate.
        if (1 == getPageMode()) {
            applyConfig();
            initTitleBarType();
            setThemeIfNeeded();
        }
        super.onCreate(savedInstanceState);
        // After the framework onCreate, the window background and V5 loading happen only in mode
        // 1.
        if (1 == getPageMode()) {
            setDefaultTheme();
            initV5Loader();
        }

        // The hook result decides the whole rest of setup; on failure no layout is inflated and
        // the activity finishes.
        boolean isHookSuccess = V5Util.hookWebView();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "isHookSuccess=" + isHookSuccess);
        if (isHookSuccess) {
            appContext = getApplicationContext();
            // The subclass layout is inflated here; initToolbar then looks up R.id.vtoolbar inside
            // it.
            setContentView(getLayoutId());
            EdgeToEdgeUtils.makeNavigationBarTransparent(this);
            if (1 == getPageMode()) {
                initToolbar();
            }
            registerHomeKeyReceiver();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first, then shared fields are cleared, and after super.onDestroy
        // the whole process is killed, ending everything else running in it too.
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onDestroy trigger killProcess");
        unregisterHomeKeyReceiver();
        if (null != appContext) {
            appContext = null;
        }
        if (null != configBean) {
            configBean = null;
        }
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onStart");
    }


    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "onStop");
    }

    public final void setDefaultTheme() {
        JoviLog.debug("JoviMainV5WebView-BaseWebViewActivity", "setDefaultTheme：mTitleBarType" + titleBarType);
        // For title types 2 and 5, with theming enabled, the window gets a fixed background
        // resource; other types keep the theme default.
        if (titleBarType == TitleBarType.TITLE_DEFAULT_SYSTEM_TYPE
                || titleBarType == TitleBarType.TITLE_SYSTEM_BACK) {
            if (themeEnabled) {
                getWindow().setBackgroundDrawableResource(50462727);
            }
        }
    }

    public final void unregisterHomeKeyReceiver() {
        // After unregistering, the receiver field is set to null, so later calls fail the null
        // check and return without doing anything.
        if (null != homeKeyReceiver && homeKeyReceiverRegistered) {
            homeKeyReceiverRegistered = false;
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Called on the main thread, either from onReceive or from the runnable posted to the main
     * handler.
     */
    public abstract void handleHomeKey();

    /**
     * In mode 1 this is called before super.onCreate and before any layout exists, so it should
     * only fill configBean.
     */
    public abstract void applyConfig();

    /**
     * Inflated only after the WebView hook succeeds.
     */
    public abstract int getLayoutId();

    /**
     * Only the value 1 turns on config, theme, V5 loading and toolbar setup; onCreate reads it
     * three times, so it should return the same value each time.
     */
    public abstract int getPageMode();
}
