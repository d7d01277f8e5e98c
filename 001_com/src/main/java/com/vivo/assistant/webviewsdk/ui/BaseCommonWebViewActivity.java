/*
 * Hosts one web view inside an activity. It builds the view, installs its two clients, loads a URL
 * only if it passes an https-and-host check, and switches between the page and a network error
 * layout. onCreate runs setup in a fixed order: trusted hosts, SDK context, views and error
 * layout, listeners, then the view client and the chrome client. The two inner client classes pass
 * each page event to the activity's onCommon hooks, which subclasses override, before calling the
 * base client. When the renderer process is lost, resetWebView tears down the view and builds a
 * new one together with its clients, up to a retry limit. webView, progressBar, lastProgress and
 * reloadCount are shared state that these paths read and replace.
 */
package com.vivo.assistant.webviewsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.component.utils.fbe.JoviContextCompat;
import com.vivo.assistant.copapi.webviewsdk.IWebViewSdkContextInterface;
import com.vivo.assistant.webviewsdk.R;
import com.vivo.assistant.webviewsdk.view.CustomCommonWebView;
import com.vivo.assistant.webviewsdk.view.ICommonWebChromeClient;
import com.vivo.assistant.webviewsdk.view.ICommonWebViewClient;
import com.vivo.assistant.webviewsdk.view.WebProgressBar;
import com.vivo.assistant.webviewsdk.widgets.WebViewCommonNetErrorLayout;
import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebChromeClient;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.IBridge;
import com.vivo.ic.multiwebview.multi.WebChecker;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;

import app.sysprop.SystemPropertyUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;

import app.util4.DeviceInfo2;

/**
 * Implements both client hook interfaces itself so the inner client classes can route events back
 * through this instance; subclasses must supply reloadPage and may override any onCommon hook.
 */
public abstract class BaseCommonWebViewActivity extends BaseWebViewActivity implements ICommonWebViewClient, ICommonWebChromeClient {
    private static final String TAG = "JoviMainV5WebView-BaseCommonWebViewActivity";
    public View decorView;
    /**
     * Replaced on every rebuild and set to null by destroyWebView, so every use below checks it
     * for null first.
     */
    public CustomCommonWebView webView;
    public LinearLayout webviewLayout;
    /**
     * Stays null unless the common error stub was found and inflated; every caller guards against
     * that.
     */
    public WebViewCommonNetErrorLayout networkErrorLayout;
    public ViewStub defaultNetworkErrorStub;
    public ViewStub defaultInvalidUrlStub;
    public ViewStub commonNetworkErrorStub;
    /**
     * Read by loadWebUrl and isUrlTrusted; setUrl assigns it and tries to load at once.
     */
    public String url;
    /**
     * Copied once from the SDK context in onCreate and served to pages through
     * CommonWebViewClient.getOpenId; stays null when no context interface is registered.
     */
    public String openId;
    public WebProgressBar progressBar;
    public HtmlWebChromeClient webChromeClient;
    public HtmlWebViewClient webViewClient;
    public IWebViewSdkContextInterface sdkContext;
    public int loadState = 1;
    /**
     * The -1 start lets the first progress report of any value, including 0, pass the change
     * check; each new chrome client resets it to -1 so a rebuilt view starts fresh.
     */
    public int lastProgress = -1;
    /**
     * Counts rebuilds for resetWebView; only onDestroy sets it back to 0, so the limit covers the
     * whole activity lifetime, not a single page.
     */
    public int reloadCount = 0;
    /**
     * Exact host strings matched by isUrlTrusted; filled in onCreate before any load can happen.
     */
    public Set<String> trustedHosts = new HashSet<>();
    /**
     * Attached to the toolbar's left button; forwards to onBaseItemClick so subclasses decide what
     * a click does.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onClick");
            BaseCommonWebViewActivity.this.onBaseItemClick(view);
        }
    };

    public abstract void reloadPage();

    /**
     * webviewLayout must be looked up before createWebView so the new view has a container to go
     * into; the error layout is inflated last.
     */
    private void initViews() {
        JoviLog.debug(TAG, "initViews");
        this.decorView = getWindow().getDecorView();
        this.webviewLayout = (LinearLayout) findViewById(R.id.ll_common_webview);
        createWebView();
        this.defaultNetworkErrorStub = (ViewStub) findViewById(R.id.default_network_error_stub);
        this.defaultInvalidUrlStub = (ViewStub) findViewById(R.id.default_invalid_url_stub);
        this.commonNetworkErrorStub = (ViewStub) findViewById(R.id.common_network_error_stub);
        initCommonNetworkErrorView();
    }

    /**
     * Must run after initViews, because it reads networkErrorLayout; called earlier, the refresh
     * listener would never be attached.
     */
    private void initEventListeners() {
        JoviLog.debug(TAG, "onEventClick");
        if (getToolbar() != null) {
            getToolbar().setLeftButtonClickListener(this.itemClickListener);
            getToolbar().setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseCommonWebViewActivity.this.webView != null) {
                        // Tapping the title scrolls the page back to the top.
                        BaseCommonWebViewActivity.this.webView.scrollTo(0, 0);
                    }
                }
            });
        }
        if (this.networkErrorLayout != null) {
            this.networkErrorLayout.setRefreshListener(new WebViewCommonNetErrorLayout.OnCommonRefreshListener() {
                @Override
                public void refresh() {
                    // The error layout's refresh button hands the retry to the subclass.
                    BaseCommonWebViewActivity.this.reloadPage();
                }
            });
        }
    }

    private void initWebChromeClient() {
        JoviLog.debug(TAG, "setWebChromeClient");
        if (this.webView != null) {
            // A new chrome client is made on every call, and its constructor resets lastProgress.
            this.webChromeClient = new CommonWebChromeClient(this);
            this.webView.setWebChromeClient(this.webChromeClient);
        }
    }

    private void initWebViewClient() {
        JoviLog.debug(TAG, "setWebViewClient");
        if (this.webView != null) {
            // The same view is passed both as the IBridge and as the CommonWebView, so
            // CustomCommonWebView must be usable as both types.
            this.webViewClient = new CommonWebViewClient(this, this.webView, this.webView);
            this.webView.setWebViewClient(this.webViewClient);
        }
    }

    /**
     * Static accessors let the inner client classes read openId and write lastProgress on the
     * outer activity.
     */
    public static String openIdOf(BaseCommonWebViewActivity activity) {
        return activity.openId;
    }

    public static void setLastProgress(BaseCommonWebViewActivity activity, int progress) {
        activity.lastProgress = progress;
    }

    private void createWebView() {
        Context context2;
        // When isDeviceProtectedStorage() is true, the view is built on the context returned by
        // JoviContextCompat.getFbeContext instead of on the activity.
        if (isDeviceProtectedStorage()) {
            context2 = JoviContextCompat.getFbeContext(this);
        } else {
            context2 = this;
        }
        this.webView = new CustomCommonWebView(context2);
        if (this.webviewLayout != null) {
            JoviLog.debug(TAG, "createWebview mWebviewLayout isn't null");
            // Emptying the container first means a rebuilt view replaces the old one rather than
            // being added next to it.
            this.webviewLayout.removeAllViews();
            this.webviewLayout.addView(this.webView);
        }
        // Re-read from the new view so progress updates reach the current view's bar, not a
        // destroyed one.
        this.progressBar = this.webView.getProgressBar();
    }

    /**
     * Does nothing when the view is already null. Otherwise it swaps in an empty document, clears
     * history, detaches and destroys the view, then nulls the field so later calls and posted
     * runnables see null and skip.
     */
    private void destroyWebView() {
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            if (this.webView.getParent() != null) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            if (this.webviewLayout != null) {
                this.webviewLayout.removeAllViews();
            }
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    private void initSdkContext() {
        // If no implementation is registered for the interface, sdkContext stays null and openId
        // is never set.
        this.sdkContext = ContextInterfaceManager.getInstance().getContextInterface(IWebViewSdkContextInterface.class);
        if (this.sdkContext != null) {
            this.openId = this.sdkContext.getOpenId();
        }
    }

    /**
     * Final, so subclasses can't override the method, though the set itself is a public field they
     * can still add to.
     */
    public final void initTrustedHosts() {
        this.trustedHosts.add("portal.example");
        this.trustedHosts.add("faq.vendor.example");
        this.trustedHosts.add("guide.example");
    }

    /**
     * The default handler only logs the clicked view's id.
     */
    public void onBaseItemClick(View view) {
        JoviLog.debug(TAG, "onBaseItemClick, id: " + view.getId());
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public void handleHomeKey() {
        JoviLog.debug(TAG, "onHomeBtnClicked");
    }

    /**
     * With reloadCount at 0, 1 and 2 the view is rebuilt. The fourth call sees 3, releases the
     * view and shows the error view instead. The count is raised before the rebuild, so a rebuild
     * that throws still uses up an attempt.
     */
    public void resetWebView() {
        JoviLog.debug(TAG, "onHomeBtnClicked:");
        int i = this.reloadCount;
        // Give up and show the error view after three rebuilds of the web view
        if (i > 2) {
            JoviLog.debug(TAG, "resetWebview: webview reload more than 3 times");
            destroyWebView();
            if (this.networkErrorLayout != null) {
                this.networkErrorLayout.displayErrorView();
            }
            return;
        }
        this.reloadCount = i + 1;
        try {
            destroyWebView();
            createWebView();
            initWebViewClient();
            initWebChromeClient();
            // Loads the current url into the fresh view when online, or shows the offline error
            // view.
            refreshView();
        } catch (Exception e) {
            JoviLog.debug(TAG, "e = " + e);
        }
    }

    /**
     * With a network, shows the web view, hides the error layout and loads url (still subject to
     * the trust check); offline, shows the error view with type 0.
     */
    public void refreshView() {
        if (NetUtils.isNetworkAvailable(this)) {
            JoviLog.debug(TAG, "refreshView: hideErrorView");
            hideErrorView();
            loadWebUrl();
            return;
        }
        JoviLog.debug(TAG, "refreshView:showErrorView");
        showErrorView(0);
    }

    @Override
    public int getLayoutId() {
        JoviLog.debug(TAG, "setLayoutId");
        return R.layout.webview_common_activity_layout;
    }

    public void setCenterText(String str) {
        JoviLog.debug(TAG, "setCenterText");
        // A null or empty title is ignored and the toolbar keeps its current title.
        if (getToolbar() != null && !TextUtils.isEmpty(str)) {
            getToolbar().setTitle(str);
        }
    }

    /**
     * If called before the web view exists, the URL is only stored; a later refreshView or
     * loadWebUrl picks it up.
     */
    public void setUrl(String str) {
        JoviLog.debug(TAG, "setURL");
        this.url = str;
        loadWebUrl();
    }

    /**
     * Does nothing if the view is already null. Otherwise the work is posted to the view's queue
     * and runs later on the UI thread, so the runnable re-checks both fields in case
     * destroyWebView ran in between. Callers here pass 0 when offline and 3 for a load error while
     * online.
     */
    public void showErrorView(final int i) {
        JoviLog.debug(TAG, "showErrorView");
        if (this.webView == null) {
            JoviLog.debug(TAG, "showErrorView: webview is null!!!");
        } else {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    if (BaseCommonWebViewActivity.this.webView == null || BaseCommonWebViewActivity.this.networkErrorLayout == null) {
                        JoviLog.debug(BaseCommonWebViewActivity.TAG, "showErrorView: post webview is null!!!");
                        return;
                    }
                    // 8 is View.GONE, so the page takes no space while the error layout shows;
                    // each branch below then displays the same error view.
                    BaseCommonWebViewActivity.this.webView.setVisibility(8);
                    switch (i) {
                        case 0:
                            BaseCommonWebViewActivity.this.networkErrorLayout.displayErrorView();
                            return;
                        case 1:
                        case 3:
                        case 4:
                            BaseCommonWebViewActivity.this.networkErrorLayout.displayErrorView();
                            return;
                        default:
                            BaseCommonWebViewActivity.this.networkErrorLayout.displayErrorView();
                            return;
                    }
                }
            });
        }
    }

    /**
     * Silently loads nothing when the view is null or the URL fails isUrlTrusted.
     */
    public void loadWebUrl() {
        JoviLog.debug(TAG, "webLoadUrl");
        if (this.webView != null && isUrlTrusted()) {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        JoviLog.debug(TAG, "onActivityResult");
        // Forwarded only while the chrome client exists; after onDestroy it is null and the result
        // is dropped.
        if (this.webChromeClient != null) {
            this.webChromeClient.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        JoviLog.debug(TAG, "onAttachedToWindow");
    }

    @Override
    public void onBackPressed() {
        JoviLog.debug(TAG, "onBackPressed");
        // Back steps through the page's history first and closes the activity only when there is
        // no earlier page.
        if (this.webView == null || !this.webView.canGoBack()) {
            finish();
        } else {
            this.webView.goBack();
        }
    }

    @Override
    public void onCommonPageFinished(WebView webView, String str) {
        JoviLog.debug(TAG, "onCommonPageFinished");
        if (this.progressBar != null) {
            // Forces the bar to 100 on finish, even if the last progress report was lower.
            this.progressBar.setProgress(100, 2);
        }
    }

    @Override
    public void onCommonPageStarted(WebView webView, String str, Bitmap bitmap) {
        JoviLog.debug(TAG, "onCommonPageStarted");
    }

    @Override
    public void onCommonProgressChanged(WebView webView, int i) {
        JoviLog.debug(TAG, "onCommonProgressChanged");
        // Only changed values reach the bar. Starting at -1, reports 10, 10, 40 set the bar to 10
        // and then 40; the repeated 10 is skipped.
        if (this.lastProgress != i) {
            this.lastProgress = i;
            if (this.progressBar != null) {
                this.progressBar.setProgress(this.lastProgress, 2);
            }
        }
    }

    @Override
    public void onCommonReceivedError(WebView webView, int i, String str, String str2) {
        JoviLog.debug(TAG, "onCommonReceivedError");
        // Online means the page itself failed, so type 3 is shown; offline gives type 0.
        if (NetUtils.isNetworkAvailable(appContext)) {
            showErrorView(3);
        } else {
            showErrorView(0);
        }
    }

    @Override
    public void onCommonReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        JoviLog.debug(TAG, "onCommonReceivedHttpError");
    }

    @Override
    public void onCommonReceivedTitle(WebView webView, String str) {
        JoviLog.debug(TAG, "onCommonReceivedTitle");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters: trusted hosts exist before any load, and the clients are installed
        // only after initViews has created the web view they attach to.
        super.onCreate(bundle);
        EdgeToEdgeUtils.disableEdgeToEdge(this);
        JoviLog.debug(TAG, "onCreate");
        WebChecker.setSingularityEnable(getApplicationContext(), true);
        initTrustedHosts();
        initSdkContext();
        initViews();
        initEventListeners();
        initWebViewClient();
        initWebChromeClient();
    }

    @Override
    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        try {
            // The count is reset and client references are dropped before the view is destroyed;
            // any exception is logged so super.onDestroy still runs.
            this.reloadCount = 0;
            if (this.webViewClient != null) {
                this.webViewClient = null;
            }
            if (this.webChromeClient != null) {
                this.webChromeClient = null;
            }
            if (this.progressBar != null) {
                this.progressBar = null;
            }
            destroyWebView();
        } catch (Exception e) {
            JoviLog.debug(TAG, "" + JoviLog.getStackTraceString(e));
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        JoviLog.debug(TAG, "onKeyDown");
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent");
    }

    @Override
    public void onPause() {
        JoviLog.debug(TAG, "onPause");
        // The view is paused before super.onPause here and resumed before super.onResume below.
        if (this.webView != null) {
            this.webView.onPause();
            this.webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        JoviLog.debug(TAG, "onResume");
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug(TAG, "onStop");
    }

    @Override
    public WebResourceResponse shouldCommonInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        JoviLog.debug(TAG, "shouldCommonInterceptRequest");
        // Returning null makes CommonWebViewClient fall back to the base client's interception; a
        // subclass returns a response to serve it instead.
        return null;
    }

    @Override
    public boolean shouldCommonOverrideUrlLoading(WebView webView, String str) {
        JoviLog.debug(TAG, "shouldCommonOverrideUrlLoading old");
        // The client calls these hooks only to notify; it discards their return value and takes
        // the decision from the base client, so returning true here does not block navigation.
        return false;
    }

    @Override
    public boolean shouldCommonOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        JoviLog.debug(TAG, "shouldCommonOverrideUrlLoading new");
        return false;
    }

    // Only https URLs whose host is in the trusted set are loaded
    public final boolean isUrlTrusted() {
        if (TextUtils.isEmpty(this.url)) {
            return false;
        }
        Uri parse = Uri.parse(this.url);
        if (TextUtils.isEmpty(parse.getHost())) {
            return false;
        }
        return this.url.startsWith("https://") && this.trustedHosts.contains(parse.getHost());
    }

    public void hideErrorView() {
        JoviLog.debug(TAG, "hideErrorView");
        if (this.webView != null) {
            // 0 is View.VISIBLE, undoing the GONE set by showErrorView.
            this.webView.setVisibility(0);
        }
        if (this.networkErrorLayout != null) {
            this.networkErrorLayout.hideErrorView();
        }
    }

    public void initCommonNetworkErrorView() {
        JoviLog.debug(TAG, "initCommonNetworkErrorView");
        if (this.commonNetworkErrorStub != null) {
            // Inflating replaces the stub with its layout, which is then found by its own id.
            this.commonNetworkErrorStub.inflate();
            this.networkErrorLayout = (WebViewCommonNetErrorLayout) findViewById(R.id.common_network_error_layout);
        }
    }

    /**
     * Supplies identity values to the base client and forwards each page event to the activity's
     * hook first, then to the base implementation.
     */
    public class CommonWebViewClient extends HtmlWebViewClient {
        public CommonWebViewClient(Context context, IBridge iBridge, CommonWebView commonWebView) {
            super(context, iBridge, commonWebView);
        }

        @Override
        public CommonJsBridge buildJsInterface() {
            return new CommonJsBridge() {
                @Override
                public void login(String str, String str2) {
                }

                @Override
                public void webViewFull(String str, String str2) {
                }

                @Override
                public void share(String str, String str2) {
                }
            };
        }

        @Override
        public String getAaid() {
            return "";
        }

        @Override
        public String getElapsedtime() {
            // Milliseconds since boot, including deep sleep, as a decimal string.
            return String.valueOf(SystemClock.elapsedRealtime());
        }

        @Override
        public String getImei() {
            // Device id read through SystemPropertyUtils with the client's context.
            return SystemPropertyUtils.getDeviceId(this.mContext);
        }

        @Override
        public String getOaid() {
            return "";
        }

        @Override
        public String getOpenId() {
            // Reads the activity's field at call time, so it returns whatever onCreate stored, or
            // null.
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "mOpenId=" + BaseCommonWebViewActivity.openIdOf(BaseCommonWebViewActivity.this));
            return BaseCommonWebViewActivity.openIdOf(BaseCommonWebViewActivity.this);
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getUfsid() {
            // Value comes from DeviceInfo2.getEmmcId.
            return DeviceInfo2.getEmmcId();
        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public String getVaid() {
            return "";
        }

        @Override
        public String getValueForCookies(HashMap<String, String> hashMap) {
            return "";
        }

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onPageFinished");
            // The activity hook runs before the base client, so the progress bar reaches 100
            // before the base handling.
            BaseCommonWebViewActivity.this.onCommonPageFinished(webView, str);
            super.onPageFinished(webView, str);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onPageStarted ");
            BaseCommonWebViewActivity.this.onCommonPageStarted(webView, str, bitmap);
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onReceivedError");
            BaseCommonWebViewActivity.this.onCommonReceivedError(webView, i, str, str2);
            super.onReceivedError(webView, i, str, str2);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onReceivedHttpError");
            BaseCommonWebViewActivity.this.onCommonReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onReceivedSslError:");
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onRenderProcessGone");
            // A crashed renderer, or one killed by the system, triggers a rebuild, and true reports
            // the loss as handled. A rebuild that throws here after a crash returns false.
            // resetWebView catches its own exceptions, so in practice it rarely throws.
            if (renderProcessGoneDetail.didCrash()) {
                JoviLog.error(BaseCommonWebViewActivity.TAG, "onRenderProcessGone, The WebView rendering process crashed!");
                try {
                    BaseCommonWebViewActivity.this.resetWebView();
                    return true;
                } catch (Exception e) {
                    JoviLog.debug(BaseCommonWebViewActivity.TAG, "onRenderProcessGone: " + e);
                }
            }
            if (!renderProcessGoneDetail.didCrash()) {
                JoviLog.error(BaseCommonWebViewActivity.TAG, "onRenderProcessGone, it was killed by system");
                BaseCommonWebViewActivity.this.resetWebView();
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldInterceptRequest start");
            // A subclass response takes precedence; only a null result falls through to the base
            // client.
            WebResourceResponse shouldCommonInterceptRequest = BaseCommonWebViewActivity.this.shouldCommonInterceptRequest(webView, webResourceRequest);
            if (shouldCommonInterceptRequest == null) {
                JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldInterceptRequest end");
                shouldCommonInterceptRequest = super.shouldInterceptRequest(webView, webResourceRequest);
            }
            return shouldCommonInterceptRequest;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldOverrideUrlLoading new");
            // The hook's boolean is discarded here; only the base client's result is returned.
            BaseCommonWebViewActivity.this.shouldCommonOverrideUrlLoading(webView, webResourceRequest);
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldOverrideUrlLoading new end");
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldOverrideUrlLoading old");
            BaseCommonWebViewActivity.this.shouldCommonOverrideUrlLoading(webView, str);
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "shouldOverrideUrlLoading old end");
            return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    /**
     * Forwards progress and title events to the activity hooks and handles the camera permission
     * check and file URIs for the base chrome client.
     */
    public class CommonWebChromeClient extends HtmlWebChromeClient {
        public CommonWebChromeClient(Context context) {
            super(context);
            // Resetting here means each rebuilt view's first progress report always updates the
            // bar.
            BaseCommonWebViewActivity.setLastProgress(BaseCommonWebViewActivity.this, -1);
        }

        @Override
        public boolean checkCameraPermission() {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "checkCameraPermission");
            // 0 is PERMISSION_GRANTED, so granted returns false; otherwise it requests the camera
            // with request code 1 and returns true. The cast needs mContext to be an Activity,
            // which initWebChromeClient provides by passing this.
            if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.CAMERA") == 0) {
                return false;
            }
            ActivityCompat.requestPermissions((Activity) this.mContext, new String[]{"android.permission.CAMERA"}, 1);
            return true;
        }

        @Override
        public Uri generateFileUri(File file) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "generateFileUri");
            // The authority string must match a provider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(this.mContext, "com.vivo.assistant.upgrade", file);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onProgressChanged");
            // The hook updates the bar before the base client handles progress.
            BaseCommonWebViewActivity.this.onCommonProgressChanged(webView, i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            JoviLog.debug(BaseCommonWebViewActivity.TAG, "onReceivedTitle");
            // The title reaches the activity hook before the base client.
            BaseCommonWebViewActivity.this.onCommonReceivedTitle(webView, str);
            super.onReceivedTitle(webView, str);
        }
    }
}
