/*
 * Concrete web page activity driven by the "url", "src" and "title_type" extras of its starting
 * Intent. onCreate reads the extras before the base onCreate, so applyConfig can copy the title
 * type into the config bean. It then turns off edge-to-edge, finishes when the URL is empty,
 * stores the URL and calls refreshView to load it. reloadPage reuses the same refreshView path.
 */
package com.vivo.assistant.webviewsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.webviewsdk.utils.RootMarginType;
import com.vivo.assistant.webviewsdk.utils.TitleBarType;

import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;

public class DefaultV5WebViewActivity extends BaseV5WebViewActivity {
    public String mUrl;
    public String mSrc;
    /**
     * Falls back to TITLE_NO_TYPE when the Intent has no "title_type" extra.
     */
    public int mTitleType;

    public final void initIntentData() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mSrc = getIntent().getStringExtra("src");
            mTitleType = getIntent().getIntExtra("title_type", TitleBarType.TITLE_NO_TYPE);
            JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "initIntentData, mUrl = " + mUrl + ", mSrc = " + mSrc + ", mTitleType = " + mTitleType);
        }
    }

    @Override
    public void applyConfig() {
        // Types 2, 3 and 5 switch the root margin to none, giving a full-screen page; types 1 and
        // 4 keep whatever margin the bean already holds.
        if (null != configBean) {
            configBean.setTitleBarType(mTitleType);
            if (mTitleType == TitleBarType.TITLE_DEFAULT_SYSTEM_TYPE
                    || mTitleType == TitleBarType.TITLE_CUSTEM_FIXED_TYPE
                    || mTitleType == TitleBarType.TITLE_SYSTEM_BACK) {
                configBean.setRootMarginType(RootMarginType.ROOT_MAGIN_NONE);
            }
        }
    }

    @Override
    public void finish() {
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "finish");
        super.finish();
    }

    @Override
    public void onBackPressed() {
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, because the base onCreate calls applyConfig, which reads
        // mTitleType.
        initIntentData();
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.disableEdgeToEdge(this);

        // A null or empty URL ends the activity before anything is loaded.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        // If the bean has already been released, the URL goes through setURL instead.
        if (null != configBean) {
            configBean.setUrl(mUrl);
        } else {
            setURL(mUrl);
        }
        refreshView();
    }

    @Override
    public void onDestroy() {
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "onNewIntent");
    }

    @Override
    public void onPause() {
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        JoviLog.debug("JoviMainV5WebView-DefaultV5WebViewActivity", "onResume");
        super.onResume();
    }

    @Override
    public void onResetWebView() {

    }

    @Override
    public void reloadPage() {
        // Reloading goes through the same refreshView call that onCreate uses for the first load.
        refreshView();
    }
}
