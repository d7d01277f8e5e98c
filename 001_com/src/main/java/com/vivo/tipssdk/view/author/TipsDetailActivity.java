/*
 * Shows a tips detail page in a WebView, either as a server-provided H5 page or as a built
 * embed-list page. onCreate reads the jump type, id and source flag from the intent. For H5 types,
 * a background task posts the detail request and WeakActivityHandler passes the response to
 * onH5ResponseInfo, which loads the returned URL. Other types load getUrl directly.
 * DetailWebViewClient then drives the shared mState and mLoadError through switchViewStatus, and
 * it attaches the detached WebView only once the first page commits. Navigation is limited to
 * hosts ending in ALLOW_URLS, and openapp links launch another app only from an https page on such
 * a host.
 */
package com.vivo.tipssdk.view.author;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.tips.BackgroundWorker;

import tips.util.AppInfoStore;
import tips.util.AppInfoUtils2;
import tips.util.TipsLib;
import tips.util.DateFormatter;
import com.vivo.assistant.ui.utils.NightModeUtils;
import app.util3.Logger;
import tips.util.IntentLauncher;
import statusbar.StatusBarUtils;
import tips.util.ScheduleManager;
import tips.util.TipsUtil;

import com.vivo.tipssdk.R;
import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.data.bean.IntentInfo;
import com.vivo.tipssdk.data.bean.WebDetail;
import com.vivo.tipssdk.data.bean.RequestResult;
import com.vivo.tipssdk.view.widget.LoadingView;
import com.vivo.tipssdk.view.widget.NetworkExceptionView;
import com.vivo.tipssdk.view.widget.ScrollWebView;

import tips.net.NetworkRequest;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TipsDetailActivity extends BaseActivity {

    private static final String TAG = "TipsDetailActivity";

    /**
     * Load states kept in mState and passed to switchViewStatus; some callers pass the literals 1
     * and 3, which must keep matching these values.
     */
    private static final int LOAD_TYPE_LOADING = 1;
    private static final int LOAD_TYPE_SUCCESS = 2;
    private static final int LOAD_TYPE_FAILED = 3;

    /**
     * Internal jump types stored in mType; start(Context, Uri, boolean) maps the query values "8",
     * "7" and "9" to 5, 6 and 8, so the two numberings differ.
     */
    private static final int TYPE_H5 = 5;
    public static final int TYPE_RICH_TEXT = 6;
    private static final int TYPE_H5_TEMPLATE = 8;

    /**
     * Message what for the detail response; it must differ from
     * MSG_WHAT_NIGHT_MODE_JS_FILE_READ_COMPLETE (1) because both go through mMainHandler.
     */
    private static final int LOAD_H5_DETAIL_INFO = 1001;

    private static final String LOAD_WEB_H5_DETAIL_TAG = "TipsDetailActivity_H5_DETAIL";

    private static final String JUMP_TYPE_KEY = "jumpType";
    private static final String DETAILS_ID_KEY = "id";
    private static final String FROM_FLAG_KEY = "fromFlag";
    private static final String BACK_TO_HOME_KEY = "backToHome";

    /**
     * Host suffixes that may load inside the WebView; "tipsstatic.sdk.example" matches, while a
     * bare "sdk.example" does not, because of the leading dot.
     */
    private static final Set<String> ALLOW_URLS = new HashSet<>();

    /**
     * Scroll distance in pixels over which the title view fades in and the cover back button fades
     * out.
     */
    private static final float HEAD_PIC_HEIGHT = 800.0f;

    static {
        ALLOW_URLS.add(".sdk.example");
    }

    private int mType;
    private String mId;
    private String mFromFlag;

    /**
     * Set on a load failure so that showPage leaves the failure view in place; it is cleared when
     * loading restarts and on a WebView back step.
     */
    private boolean mLoadError;

    /**
     * Read by the scroll listener, which fades the title only while the state is
     * LOAD_TYPE_SUCCESS.
     */
    private int mState;

    private ScrollWebView mWebView;
    private FrameLayout mContentContainer;
    private JsInterface mJsInterface;
    private RelativeLayout mWrapContent;
    private RelativeLayout mTitleView;
    private RelativeLayout mCoverTitleView;
    private ImageView mCoverBack;

    private NetworkExceptionView mExceptionView;
    private LoadingView mLoadingView;

    /**
     * Read once in initView; it decides both the navigation bar color and whether night-mode JS is
     * injected.
     */
    private boolean mUnderNightMode;

    /**
     * Bound to the main looper so that results posted from BackgroundWorker tasks are handled on
     * the UI thread; the weak reference lets the activity be collected while messages are pending.
     */
    private final WeakActivityHandler mMainHandler = new WeakActivityHandler(this, Looper.getMainLooper());

    /**
     * Runs on BackgroundWorker; it posts the JS text to the handler only when the raw resource
     * read is non-empty, so an empty read applies nothing.
     */
    private final Runnable mReadJsFileTask = new Runnable() {
        @Override
        public void run() {
            String js = ScheduleManager.readRawText(TipsDetailActivity.this, R.raw.night_mode_js);
            if (!TextUtils.isEmpty(js)) {
                Message message = Message.obtain(mMainHandler, MSG_WHAT_NIGHT_MODE_JS_FILE_READ_COMPLETE, js);
                message.sendToTarget();
            }
        }
    };

    /**
     * Runs off the main thread and always posts the result, even when it is null, so the handler
     * can switch to the failure view.
     */
    private final Runnable mLoadDetailTask = new Runnable() {
        @Override
        public void run() {
            RequestResult<WebDetail> response = loadDetailInfo(mId, mType, mFromFlag);
            Message message = Message.obtain(mMainHandler, LOAD_H5_DETAIL_INFO, response);
            message.sendToTarget();
        }
    };

    private static final int MSG_WHAT_NIGHT_MODE_JS_FILE_READ_COMPLETE = 1;

    /**
     * Cancelling before posting keeps at most one read pending when several page events ask for
     * night mode in a row.
     */
    private void adapterNightMode() {
        if (mUnderNightMode) {
            BackgroundWorker.getInstance().cancelTask(mReadJsFileTask);
            BackgroundWorker.getInstance().post(mReadJsFileTask);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_homepage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window setup and the portrait lock on phones happen before super.onCreate, while tablets
        // keep free rotation.
        StatusBarUtils.initWindow(this);
        if (!TipsUtil.isTablet()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // initView runs before the intent is read, so mType is still 0 during setup; the refresh
        // listener reads mType only when it is clicked.
        initView();

        Intent intent = getIntent();
        // Missing extras fall back to "-1" and -1; a type of -1 is not an H5 type, so it takes the
        // embed-list path.
        mId = AppInfoStore.getStringExtra(intent, DETAILS_ID_KEY, "-1");
        mType = AppInfoStore.getIntExtra(intent, JUMP_TYPE_KEY, -1);
        mFromFlag = AppInfoStore.getStringExtra(intent, FROM_FLAG_KEY, "-1");
        Logger.debug(TAG, "mId:" + mId + ", mType:" + mType + ", mFromFlag:" + mFromFlag);

        if (isH5Detail()) {
            loadH5DetailData();
        } else {
            loadContent(getUrl());
        }
    }

    private void adapterSystemUI() {
        // As an ARGB int, -1 is opaque white; the night color is used only in night mode when no
        // load error is shown.
        int color = -1;

        if (mUnderNightMode && getResources() != null && !mLoadError) {
            color = getResources().getColor(R.color.tips_sdk_night_mode_nav_color);
        }

        StatusBarUtils.setNavigationBarColor(this, color);
    }

    /**
     * Must run after super.onCreate has provided the views, because setupWebView returns early,
     * and leaves mWebView null, when mContentContainer is missing.
     */
    private void initView() {
        mUnderNightMode = ScheduleManager.isNightMode(this);
        Logger.debug(TAG, "initView: mUnderNightMode " + mUnderNightMode);

        mWrapContent = findViewById(R.id.wrap_content);

        mContentContainer = findViewById(R.id.author_homepage_fl_content_container);
        mExceptionView = findViewById(R.id.exception_view);
        mLoadingView = findViewById(R.id.loading_view);

        mTitleView = findViewById(R.id.wrap_web_title_view);
        mCoverTitleView = findViewById(R.id.cover_title_view);
        mCoverBack = findViewById(R.id.cover_title_back);
        NightModeUtils.setNightMode(mCoverBack, 0);
        mCoverBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView mTitleBack = findViewById(R.id.title_back);
        NightModeUtils.setNightMode(mTitleBack, 0);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry on the H5 path only re-posts the request, so the exception view stays visible
        // until loadContent switches to loading after the response arrives.
        mExceptionView.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isH5Detail()) {
                    loadH5DetailData();
                } else {
                    switchViewStatus(1);
                    loadContent(getUrl());
                }
            }
        });
        // Builds the WebView without attaching it; addWebView attaches it later from showPage.
        setupWebView();
        StatusBarUtils.setStatusBarLight(this, true);
        adapterSystemUI();
    }

    private IntentInfo getIntentInfo(String intentAction, String intentCategory, String jumpPackage, String jumpPage, String intentUri) {
        IntentInfo intentInfo = new IntentInfo();
        intentInfo.setAction(intentAction);
        intentInfo.setCategory(intentCategory);
        intentInfo.setPackageName(jumpPackage);
        intentInfo.setComponentName(jumpPage);
        intentInfo.setIntentUri(intentUri);
        return  intentInfo;
    }

    private void setupTitle() {
    }

    private void setupWebView() {
        releaseAndBuildWebView();
    }

    /**
     * Builds the embed-list URL; for example, deviceType "X", isiqoo false and romVersion "r" give
     * "...embed-list.html?deviceType=X&isiqoo=false&romVersion=r", with "&device=2" added on
     * tablets.
     */
    private String getUrl() {
        String baseUrl;
        // The environment chooses only the host; the path and query are the same in every branch.
        switch (TipsLib.getEnv()) {
            case ENV_PRE:
                baseUrl = "https://tipsstatic-pre.sdk.example/tipsstatic/embed-list.html";
                break;
            case ENV_TEST:
                baseUrl = "https://tipsstatic-test.sdk.example/tipsstatic/embed-list.html";
                break;
            default:
                baseUrl = "https://tipsstatic.sdk.example/tipsstatic/embed-list.html";
                break;
        }

        String deviceType = TipsUtil.getDeviceType();
        boolean isiqoo = TipsUtil.isIqooSeries();
        String romVersion = TipsUtil.getRomVersion();

        String url = baseUrl + "?deviceType=" + deviceType + "&isiqoo=" + isiqoo + "&romVersion=" + romVersion;

        if (TipsUtil.isTablet()) {
            url += "&device=2";
        }
        return url;
    }

    private boolean isH5Detail() {
        // Types 5, 6 and 8 take the detail-request path; every other type loads getUrl.
        return (mType == TYPE_H5 || mType == TYPE_RICH_TEXT || mType == TYPE_H5_TEMPLATE);
    }

    /**
     * Configures a WebView created by releaseAndBuildWebView: the scroll fade, both clients,
     * storage and JS settings, and the "request" JS bridge.
     */
    private void initWebView(final WebView mWebView) {
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade applies only after a successful load and only for types 5 and 8; for
                // example, scrollY 400 gives ratio 0.5 (title alpha 0.5, cover back 0.5), and
                // scrollY 1200 gives 1.5, clamped to 1.
                if (mState == LOAD_TYPE_SUCCESS) {
                    if (mType == TYPE_H5 || mType == TYPE_H5_TEMPLATE) {
                        float totalDy = HEAD_PIC_HEIGHT;
                        float ratio = (float) scrollY / totalDy;
                        ratio = Math.min(ratio, 1.0f);
                        if (mTitleView != null) {
                            mTitleView.setAlpha(ratio);
                        }
                        if (mCoverBack != null) {
                            mCoverBack.setAlpha(1.0f - ratio);
                        }
                    }
                }
            }
        });

        // Both clients hold the activity only weakly, so the WebView they are set on does not keep
        // it alive.
        mWebView.setWebViewClient(new DetailWebViewClient(this));
        mWebView.setWebChromeClient(new DetailWebChromeClient(this));
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings webViewSettings = mWebView.getSettings();
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDatabaseEnabled(true);
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setJavaScriptEnabled(true);
        mWebView.setClickable(true);
        mWebView.setScrollContainer(false);
        mWebView.setDrawingCacheEnabled(false);

        webViewSettings.setLoadWithOverviewMode(true);

        mJsInterface = new JsInterface(this);
        // showPage later reads the title name gathered by this bridge to decide whether the title
        // view shows on non-H5 pages.
        mWebView.addJavascriptInterface(mJsInterface, "request");

        // Remote debugging is turned on unless the base URL equals exactly the string compared
        // here.
        WebView.setWebContentsDebuggingEnabled(!TextUtils.equals("https://tips.sdk.example", TipsLib.getBaseUrl()));
    }

    /**
     * Called from mLoadDetailTask on a background thread; it merges the common params with id,
     * type, app info and metadata info, then POSTs them to getBannerInfoByType.
     */
    private RequestResult<WebDetail> loadDetailInfo(String id, int type, String fromFlag) {
        AppInfoUtils2.initAppPackages();
        Map<String, String> params = TipsUtil.getCommonParams(TipsSdk.getInstance().getAppContext());

        params.put("id", id);
        params.put("type", String.valueOf(type));

        // fromFlag is sent only when it parses to a non-negative int: "3" is sent, while the
        // default "-1" and "abc" (NumberFormatException, logged) are left out.
        if (!TextUtils.isEmpty(fromFlag)) {
            int flag = -1;
            try {
                flag = Integer.parseInt(fromFlag);
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "invalid fromFlag:" + fromFlag);
            }
            if (flag > -1) {
                params.put("fromFlag", fromFlag);
            }
        }

        params.put("appInfo", AppInfoUtils2.getAppInfo(TipsSdk.getInstance().getAppContext()));
        params.put("metaDataInfo", AppInfoUtils2.getMetaInfo(TipsSdk.getInstance().getAppContext()));
        return NetworkRequest.post(params, LOAD_WEB_H5_DETAIL_TAG, TipsLib.getBaseUrl() + "/v5/tips/getBannerInfoByType", WebDetail.class);
    }

    private void loadH5DetailData() {
        // Cancelling first drops a request still queued from an earlier retry, so only one detail
        // request is pending.
        BackgroundWorker.getInstance().cancelTask(mLoadDetailTask);
        BackgroundWorker.getInstance().post(mLoadDetailTask);
    }

    /**
     * Shows the loading view before loading; the WebView may still be detached at this point, and
     * it is attached by showPage.
     */
    private void loadContent(String url) {
        switchViewStatus(1);
        mWebView.loadUrl(url);
    }

    /**
     * Handles the detail response on the main thread; a null response, a failed result or an empty
     * jump URL all lead to the failure view.
     */
    private void onH5ResponseInfo(RequestResult<WebDetail> response) {
        if (response == null) {
            switchViewStatus(LOAD_TYPE_FAILED);
            return;
        }
        WebDetail mH5DetailInfo = response.getData();
        if (mH5DetailInfo != null && response.isSuccess() && !TextUtils.isEmpty(mH5DetailInfo.getJumpH5Url())) {
            String str = mH5DetailInfo.getJumpH5Url();
            String si = "&";
            if (!str.contains("?")) {
                si = "?";
            }
            str = new StringBuilder(str).append(si).append("isSdk=").append(true).toString();
            loadContent(str);

            Logger.debug(TAG, "jumpH5Url:" + str);
        } else {
            switchViewStatus(LOAD_TYPE_FAILED);
        }
    }
    
    /**
     * Turns an openapp URI into an IntentInfo and launches it; any exception is logged, and the
     * toast appears only when the launcher reports failure.
     */
    private void openApp(Uri uri) {
        try {
            String intentAction = uri.getQueryParameter("intentAction");
            String intentCategory = uri.getQueryParameter("intentCategory");
            String jumpPackage = uri.getQueryParameter("jumpPackage");
            String jumpPage = uri.getQueryParameter("jumpPage");
            String jumpType = uri.getQueryParameter("jumpType");
            String intentUri = uri.getQueryParameter("intentExtra");
            // When intentExtra is missing, empty, ends with "intentExtra=", or the query does not
            // end with "end", the value is taken from the raw URI string instead.
            if (intentUri == null || intentUri.equals("") || intentUri.endsWith("intentExtra=") || (uri.getQuery() != null && !uri.getQuery().endsWith("end"))) {
                String[] allUri = uri.toString().split("&");
                if (allUri.length > 0) {
                    for (String oneUri: allUri) {
                        // Takes the first '&'-separated segment starting with "intentExtra=" (12
                        // characters) that has text after it, and keeps that text as written,
                        // without the decoding that getQueryParameter applies.
                        if (oneUri != null && oneUri.startsWith("intentExtra=") && oneUri.length() > 12) {
                            intentUri = oneUri.substring(12, oneUri.length());
                            break;
                        }
                    }
                }
            }
            Logger.notice(TAG, "action:" + intentAction + ";pkg:" + jumpPackage + ";cls:" + jumpPage + ";extra:" + intentUri + ";type:" + jumpType);
            IntentInfo intentInfo = getIntentInfo(intentAction, intentCategory, jumpPackage, jumpPage, intentUri);
            boolean jumpSuccess = IntentLauncher.launch(TipsSdk.getInstance().getAppContext(), intentInfo, jumpType);
            if (!jumpSuccess) {
                Toast.makeText(this, R.string.tips_sdk_jump_error_toast, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Only states 1 to 3 change the views and the system UI; any other value returns before
     * adapterSystemUI.
     */
    private void switchViewStatus(int type) {
        switch (type) {
            case LOAD_TYPE_LOADING:
                // Entering loading clears mLoadError so that the next successful commit can reach
                // switchViewStatus(LOAD_TYPE_SUCCESS) through showPage.
                mLoadError = false;
                mState = LOAD_TYPE_LOADING;
                ScheduleManager.setVisibility(mContentContainer, View.GONE);
                ScheduleManager.setVisibility(mLoadingView, View.VISIBLE);
                ScheduleManager.setVisibility(mExceptionView, View.GONE);
                break;

            case LOAD_TYPE_SUCCESS:
                mState = LOAD_TYPE_SUCCESS;
                ScheduleManager.setVisibility(mContentContainer, View.VISIBLE);
                ScheduleManager.setVisibility(mLoadingView, View.GONE);
                ScheduleManager.setVisibility(mExceptionView, View.GONE);
                break;

            case LOAD_TYPE_FAILED:
                mState = LOAD_TYPE_FAILED;
                ScheduleManager.setVisibility(mContentContainer, View.GONE);
                ScheduleManager.setVisibility(mLoadingView, View.GONE);
                ScheduleManager.setVisibility(mExceptionView, View.VISIBLE);
                if (mExceptionView != null) {
                    // The exception view is given type 2 when a network is connected and type 1
                    // when none is.
                    if (DateFormatter.isNetworkConnected(this)) {
                        mExceptionView.setExceptionType(2);
                    } else {
                        mExceptionView.setExceptionType(1);
                    }
                }
                if (mTitleView != null) {
                    // Keeps the title view drawn above the exception view and visible, even if it
                    // was hidden or faded before.
                    mTitleView.bringToFront();
                    ScheduleManager.setVisibility(mTitleView, View.VISIBLE);
                }
                break;
            default:
                return;
        }
        adapterSystemUI();
    }

    /**
     * Returns true only when it adds the WebView; a second call finds the WebView already as child
     * 0 and returns false.
     */
    private boolean addWebView() {
        if (mContentContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWrapContent.getLayoutParams();
            // For types 5 and 8 the BELOW rule is removed from mWrapContent, so it is no longer
            // laid out below its anchor view.
            if (mType == TYPE_H5 || mType == TYPE_H5_TEMPLATE) {
                layoutParams.removeRule(RelativeLayout.BELOW);
            }

            if (mContentContainer.getChildAt(0) != mWebView) {
                Logger.info(TAG, "addWebView: add view...");

                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mContentContainer.addView(mWebView, frameLayoutParams);
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches the container from its parent first, then stops and clears the WebView and nulls
     * its clients so no callback reaches the activity; destroy comes last.
     */
    private void destroyWebView() {
        if (mContentContainer != null) {
            mContentContainer.removeAllViews();
        }
        if (mContentContainer != null) {
            ViewParent parent = mContentContainer.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mContentContainer);
            }
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
    }

    /**
     * Sets mLoadError before the switch so that a later showPage does not replace the failure view
     * with the page.
     */
    public void onDetailPageLoadError() {
        Logger.warn(TAG, "onDetailPageLoadError...");
        mLoadError = true;
        switchViewStatus(3);
    }

    /**
     * Static, holding the activity through a WeakReference, so the WebView's client does not keep
     * a finished activity alive.
     */
    public static class DetailWebViewClient extends WebViewClient {

        /**
         * Reset by onPageStarted and set by onPageFinished; handleLoadError ignores errors while
         * it is true.
         */
        public boolean loadFinished;

        public final WeakReference<TipsDetailActivity> activityRef;

        public DetailWebViewClient(TipsDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Only the first error before onPageFinished is acted on. Errors after the page finished
         * are ignored, and mLoadError keeps a second error from switching the view again. Code -1
         * is dropped on Android 11 and later.
         */
        public final void handleLoadError(int errorCoder) {
            Logger.warn(TAG, "processLoadError: errCode = " + errorCoder);
            if (loadFinished) {
                return;
            }

            if (errorCoder == -1 && TipsUtil.isAndroid11Plus()) {
                Logger.warn(TAG, "error code = -1");
                return;
            }

            TipsDetailActivity activity = activityRef.get();
            if (activity != null && !activity.mLoadError) {
                activity.mLoadError = true;
                activity.switchViewStatus(3);
            }
        }

        /**
         * Called from onPageCommitVisible; it reveals the page unless a load error was already
         * recorded.
         */
        public final void showPage(String url) {
            TipsDetailActivity activity = activityRef.get();
            if (activity == null || activity.mLoadError) {
                return;
            }

            if (activity.isH5Detail()) {
                // H5 pages start with the title view at alpha 0, and the scroll listener fades it
                // in; the cover title appears only for types 5 and 8.
                if (activity.mTitleView != null) {
                    activity.mTitleView.bringToFront();
                    activity.mTitleView.setAlpha(0f);
                    ScheduleManager.setVisibility(activity.mTitleView, View.VISIBLE);
                }
                if (activity.mCoverTitleView != null && (activity.mType == TYPE_H5 || activity.mType == TYPE_H5_TEMPLATE)) {
                    ScheduleManager.setVisibility(activity.mCoverTitleView, View.VISIBLE);
                }
            } else {
                // The non-H5 title shows only when the JS bridge has supplied a title name, and
                // night-mode JS is injected at this point.
                boolean titleVisible = (activity.mJsInterface != null && !TextUtils.isEmpty(activity.mJsInterface.getTitleName()));
                ScheduleManager.setVisibility(activity.mTitleView, titleVisible ? View.VISIBLE : View.GONE);
                activity.adapterNightMode();
            }

            activity.switchViewStatus(LOAD_TYPE_SUCCESS);

            // addWebView runs inside the log argument, so the call happens on every showPage;
            // removing this line would leave the WebView detached.
            Logger.debug(TAG, "showPage: webView has not been added: " + activity.addWebView());
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            TipsDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.adapterNightMode();
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.debug(TAG, "onPageCommitVisible...");

            showPage(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.debug(TAG, "onPageFinished...");

            // Until the next page starts, later load errors are ignored by handleLoadError.
            loadFinished = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A null error is treated as Integer.MAX_VALUE, which passes the -1 filter in
            // handleLoadError and so leads to the failure view.
            int errorCode = Integer.MAX_VALUE;
            if (error != null) {
                errorCode = error.getErrorCode();
            }
            Logger.warn(TAG, "onReceivedError1... errorCode = " + errorCode);

            // This overload also reports failed subresources, so any failing resource before
            // onPageFinished switches the page to failure.
            handleLoadError(errorCode);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.warn(TAG, "onReceivedError2...errorCode = " + errorCode);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // openapp links are always consumed; they launch only when the page currently
                // shown is https on an allowed host, and are otherwise dropped.
                if (url.startsWith("openapp")) {
                    TipsDetailActivity activity = activityRef.get();
                    if (activity != null && isAllowedHost(view != null ? view.getUrl() : null)) {
                        Uri uri = Uri.parse(url);
                        activity.openApp(uri);
                        return true;
                    }
                    Logger.debug(TAG, "shouldOverrideUrlLoading: abort visit...");
                    return true;
                }
                URL uurl = new URL(url);
                String host = uurl.getHost();
                for (String s : ALLOW_URLS) {
                    if (host.endsWith(s)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "shouldOverrideUrlLoading: ", e);
            }

            Logger.debug(TAG, "shouldOverrideUrlLoading: abort visit...");
            return true;
        }

        /**
         * Checks the page that issued the link, not the link itself: it needs a non-empty URL with
         * the https protocol and a host ending in an allowed suffix, and a parse error gives
         * false.
         */
        private static boolean isAllowedHost(String pageUrl) {
            if (TextUtils.isEmpty(pageUrl)) {
                return false;
            }
            try {
                URL pUrl = new URL(pageUrl);
                if (!"https".equalsIgnoreCase(pUrl.getProtocol())) {
                    return false;
                }
                String host = pUrl.getHost();
                if (host == null) {
                    return false;
                }
                for (String s : ALLOW_URLS) {
                    if (host.endsWith(s)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "isAllowedHost: ", e);
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.warn(TAG, "onReceivedSslError...");
            if (handler != null) {
                // Cancelling stops the load rather than proceeding past the certificate error, and
                // the failure then goes through handleLoadError with code 1.
                handler.cancel();
            }

            handleLoadError(1);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            TipsDetailActivity activity = activityRef.get();

            Logger.warn(TAG, "onRenderProcessGone...");
            if (activity == null) {
                return true;
            }

            if (detail != null && detail.didCrash()) {
                Logger.notice(TAG, "Renderer was killed");
                activity.switchViewStatus(LOAD_TYPE_FAILED);
            }
            return true;
        }
    }

    /**
     * Forwards load progress to the loading view while the activity is still reachable.
     */
    public static final class DetailWebChromeClient extends WebChromeClient {

        public final WeakReference<TipsDetailActivity> activityRef;

        public DetailWebChromeClient(TipsDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (activityRef != null) {
                TipsDetailActivity activity = activityRef.get();
                if (activity != null) {
                    activity.mLoadingView.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(TAG, "onKeyDown: ...");

        boolean canGoBack = mWebView != null;
        if (canGoBack && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                Logger.info(TAG, "onKeyDown: webView back...");
                mLoadError = false;
                mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the exception view free its resources each time the activity stops.
        if (mExceptionView != null) {
            mExceptionView.release();
        }
    }

    @Override
    public void onDestroy() {
        destroyWebView();
        BackgroundWorker.getInstance().cancelTask(mReadJsFileTask);
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts with no extras, so mType stays -1 and the embed-list page loads.
     */
    public static boolean start(Context context) {
        return start(context, true);
    }

    /**
     * Maps the query jumpType to an internal type: for example, "8" gives TYPE_H5 (5); any other
     * value, including null, returns false without starting anything.
     */
    public static boolean start(Context context, Uri data, boolean addNewTaskFlag) {
        String jumpType = data.getQueryParameter("jumpType");
        String id = data.getQueryParameter("id");
        String fromFlag = data.getQueryParameter("fromFlag");
        String backToHome = data.getQueryParameter("backToHome");
        int type;
        if (TextUtils.equals(jumpType, "7")) {
            type = TYPE_RICH_TEXT;
        } else if (TextUtils.equals(jumpType, "8")) {
            type = TYPE_H5;
        } else if (TextUtils.equals(jumpType, "9")) {
            type = TYPE_H5_TEMPLATE;
        } else {
            Logger.info(TAG, "illegal jumpType:" + jumpType);
            return false;
        }

        Intent intent = new Intent(context, TipsDetailActivity.class);
        intent.putExtra(JUMP_TYPE_KEY, type);
        intent.putExtra(DETAILS_ID_KEY, id);
        intent.putExtra(FROM_FLAG_KEY, fromFlag);
        intent.putExtra(BACK_TO_HOME_KEY, backToHome);

        boolean isActivity = context instanceof Activity;

        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, so
        // it is added whatever addNewTaskFlag is.
        if (!isActivity || addNewTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return isActivity ? AppInfoStore.startActivityCompat(context, intent, 0) :
                          AppInfoStore.startActivitySafely(context, intent);
    }

    /**
     * Starts with no extras, like start(Context), and returns false when startActivity throws.
     */
    public static boolean start(Context context, boolean addNewTaskFlag) {
        Intent intent = new Intent(context, TipsDetailActivity.class);

        if (addNewTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "start:", e);
        }
        return false;
    }

    /**
     * Returns early when the container is missing; otherwise it tears down an existing WebView,
     * creates one when mWebView is null, and then applies the shared setup.
     */
    private void releaseAndBuildWebView() {
        if (mContentContainer == null) {
            return;
        }

        if (mWebView != null) {
            mContentContainer.removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }

        // Prefer a credential-protected storage context for the WebView, falling back to the app context.
        Context context = TipsSdk.getInstance().getAppContext();
        if (mWebView == null) {
            try {
                Logger.verbose(TAG, "create credential protected context.");
                // The method is looked up by reflection; any failure leaves context as the app
                // context.
                Method method = Context.class.getMethod("createCredentialProtectedStorageContext");
                context = (Context) method.invoke(TipsSdk.getInstance().getAppContext());
            } catch (Exception e) {
                Logger.verbose(TAG, "create credential protected context error.");
            }
            mWebView = new ScrollWebView(context);
        }

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // Nested scrolling, the scroll bars and the opaque background are turned off before
        // initWebView adds the listeners and settings.
        mWebView.setNestedScrollingEnabled(false);

        mWebView.setBackgroundColor(Color.TRANSPARENT);

        initWebView(mWebView);
    }

    /**
     * Handles both background results on the main looper and ignores them once the activity has
     * been collected.
     */
    public static class WeakActivityHandler extends Handler {

        public final WeakReference<TipsDetailActivity> activityRef;

        public WeakActivityHandler(TipsDetailActivity activity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TipsDetailActivity activity = activityRef.get();
            if (msg == null || activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_WHAT_NIGHT_MODE_JS_FILE_READ_COMPLETE:
                    String js = (String) msg.obj;
                    ScheduleManager.applyNightModeJs(js, activity.mWebView, activity.mUnderNightMode, "openVivoNightMode", "closeVivoNightMode");
                    break;
                case LOAD_H5_DETAIL_INFO:
                    // msg.obj may be null when the request returned nothing, and onH5ResponseInfo
                    // turns that into the failure view.
                    activity.onH5ResponseInfo((RequestResult<WebDetail>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
