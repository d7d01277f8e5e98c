/*
 * Hosts a web page in the V5 WebView base activity, opened by URL through start or
 * startWithParams. The launch methods put the URL, a back-to-main flag and a source tag into the
 * intent. onCreate adjusts the config bean before the base setup and reads those extras. It
 * finishes at once when the URL is empty; otherwise it passes the URL to the config bean or
 * setURL, then calls refreshView. Inside the page, http and https links stay in the view unless
 * they end in apk, and all other schemes go to an outside ACTION_VIEW handler.
 */
package com.vivo.assistant.express.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.express.R;
import com.vivo.assistant.webviewsdk.bean.V5ConfigBean;
import com.vivo.assistant.webviewsdk.ui.BaseV5WebViewActivity;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebView;

import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;

public class H5ExpressWebActivity extends BaseV5WebViewActivity {

    public String url2;
    /**
     * loadSucceeded and loadFailed track the last load. An error sets failed. The next
     * page-finished callback sets success only if no error came before it, then clears failed.
     */
    public boolean loadSucceeded = false;
    public boolean loadFailed = false;

    public String defaultHtml = "<html><body><h1></h1></body></html>";

    public String source;
    private static final String SRC = "src";
    private static final String TAG = "H5ExpressWebActivity";

    /**
     * Read from the intent in onCreate; within this class, backToMain and source are stored but
     * not read again.
     */
    public boolean backToMain;
    public static final String BACK_MAIN = "back_main";

    /**
     * Opens the page with the back-to-main flag off and no source tag.
     */
    public static void start(Context context, String url) {
        JoviLog.debug(TAG, "start H5ExpressWebActivity");
        startWithParams(context, url, false, null);
    }

    public static void startWithParams(Context context, String url, boolean isBackToMainAct, String src) {
        Intent i = new Intent(context, H5ExpressWebActivity.class);
        i.putExtra("url", url);
        i.putExtra(BACK_MAIN, isBackToMainAct);
        i.putExtra(SRC, src);
        // NEW_TASK allows starting from a non-activity context such as the application context.
        // CLEAR_TOP reuses an instance already in the task instead of stacking another.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Launch exceptions are caught here, so callers carry on whether or not the page opened.
        try {
            context.startActivity(i);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResetWebView() {

    }

    @Override
    public void applyConfig() {

    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; if none can, the exception is only
     * logged.
     */
    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            JoviLog.debugWithThrowable(TAG, "e = ", e);
        }
    }

    @Override
    public void finish() {
        JoviLog.debug(TAG, "finish");
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_common_activity_layout;
    }

    @Override
    public void onBackPressed() {
        JoviLog.debug(TAG, "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Changes the config before super.onCreate so the base setup sees the title bar, margin
        // and error-UI settings.
        if (configBean != null) {
            configBean.setTitleBarType(2);
            configBean.setRootMarginType(4);
            configBean.setWithErrorShowSystemUi(false);
        }
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.disableEdgeToEdge(this);

        if (getIntent() != null) {
            url2 = getIntent().getStringExtra("url");
            source = getIntent().getStringExtra(SRC);
            backToMain = getIntent().getBooleanExtra(BACK_MAIN, false);
        }

        JoviLog.debug(TAG, "H5ExpressWebActivity, mUrl = " + url2);

        // A missing or empty url extra closes the activity before anything loads.
        if (TextUtils.isEmpty(url2)) {
            finish();
            return;
        }

        // Without a config bean the URL goes through setURL instead, so it reaches the base class
        // either way before refreshView.
        if (configBean != null) {
            configBean.setUrl(url2);
        } else {
            setURL(url2);
        }

        refreshView();
    }

    @Override
    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent");
    }

    @Override
    public void onPause() {
        JoviLog.debug(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        JoviLog.debug(TAG, "onResume");
        super.onResume();
    }

    /**
     * Example: an error followed by a finish leaves loadSucceeded false and clears loadFailed, so
     * a later finish with no error sets loadSucceeded true.
     */
    @Override
    public void onV5PageFinished(WebView webView, String s) {
        JoviLog.debug(TAG, "onV5PageFinished");
        if (!loadFailed) {
            loadSucceeded = true;
        }
        loadFailed = false;
    }


    @Override
    public void onV5ReceivedError(WebView webView, int i, String s, String s1) {
        JoviLog.debug(TAG, "onV5ReceivedError");
        loadFailed = true;
        loadSucceeded = false;
        super.onV5ReceivedError(webView, i, s, s1);
    }

    @Override
    public void onV5ReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        JoviLog.debug(TAG, "onV5ReceivedHttpError");
    }

    /**
     * Returns true when this activity takes the URL away from the WebView. An http or https URL
     * ending in apk, or any other scheme such as tel:, goes to openExternalUrl. Other web URLs and
     * an empty URL return false, so the WebView handles them.
     */
    @Override
    public boolean shouldV5OverrideUrlLoading(WebView webView, String s) {
        JoviLog.debug(TAG, "shouldV5OverrideUrlLoading");
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            if (s.startsWith("http:") || s.startsWith("https:")) {
                if (s.endsWith("apk")) {
                    openExternalUrl(s);
                    return true;
                }
                return false;
            }
            openExternalUrl(s);
            return true;
        }
    }

    /**
     * A reload simply reruns refreshView.
     */
    @Override
    public void reloadPage() {
        refreshView();
    }

}
