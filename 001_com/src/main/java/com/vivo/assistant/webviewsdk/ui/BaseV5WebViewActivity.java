/*
 * Hosts a V5 WebView inside an activity and manages the loading, error, title-bar and fullscreen
 * states around it. onCreate runs a fixed sequence: it copies config values into fields, looks up
 * the views and builds the web view, inflates the error stub chosen by mViewErrorType, applies
 * listeners and root margins, and attaches both inner clients. Nothing in onCreate loads the page;
 * loadUrl does that, called directly or through refreshView. The two inner client classes pass
 * each engine callback they override to an onV5 hook on the activity, so subclasses change
 * behaviour by overriding those hooks. When the renderer is lost, resetWebView rebuilds the web
 * view, at most three times per activity, and onDestroy tears it down through releaseWebView.
 */
package com.vivo.assistant.webviewsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.component.utils.fbe.JoviContextCompat;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.copapi.webviewsdk.IWebViewSdkContextInterface;
import com.vivo.assistant.webviewsdk.R;
import com.vivo.assistant.webviewsdk.bean.V5ConfigBean;
import com.vivo.assistant.webviewsdk.view.CustomV5WebView;
import com.vivo.assistant.webviewsdk.view.IWebChromeClient;
import com.vivo.assistant.webviewsdk.view.IWebViewClient;
import com.vivo.assistant.webviewsdk.view.WebProgressBar;
import com.vivo.assistant.webviewsdk.widgets.WebViewCommonNetErrorLayout;
import com.vivo.assistant.webviewsdk.widgets.WebViewInvalidUrlErrorLayout;
import com.vivo.assistant.webviewsdk.widgets.WebViewNetErrorLayout;
import com.vivo.v5.webkit.ClientCertRequest;
import com.vivo.v5.webkit.ConsoleMessage;
import com.vivo.v5.webkit.GeolocationPermissions;
import com.vivo.v5.webkit.JsPromptResult;
import com.vivo.v5.webkit.JsResult;
import com.vivo.v5.webkit.PermissionRequest;
import com.vivo.v5.webkit.RenderProcessGoneDetail;
import com.vivo.v5.webkit.WebChromeClient;
import com.vivo.v5.webkit.WebResourceRequest;
import com.vivo.v5.webkit.WebResourceResponse;
import com.vivo.v5.webkit.WebView;
import com.vivo.v5.webkit.WebViewClient;

import app.calendar2.ComponentUtils;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.NetUtils;

import statusbar.StatusBarUtils;

import app.webview.IntentUtil;
import app.webview.V5Util;

/**
 * Abstract so that subclasses supply onResetWebView and reloadPage. The class implements
 * IWebViewClient and IWebChromeClient itself, so the default onV5 handlers below are what the
 * inner clients reach unless a subclass overrides them.
 */
public abstract class BaseV5WebViewActivity extends BaseWebViewActivity implements IWebViewClient, IWebChromeClient {

    private static final String JoviMainV5WebView_TAG = "JoviMainV5WebView-BaseV5WebViewActivity";
    /**
     * Replaced by setupWebView and set to null by releaseWebView, so most callers check it for
     * null first. The inner clients are attached to whichever instance was current when
     * setWebViewClient and setChromeClient ran.
     */
    public CustomV5WebView webView;//定义 webview 对象
    /**
     * When configBean is present, loadUrl overwrites this from the config on every call, so a
     * value from setURL only survives when configBean is null. It is also the page that
     * geolocation origins are compared against.
     */
    public String mUrl;//define url

    /**
     * Holds the fullscreen view from the chrome client. onV5ShowCustomView adds it to the decor
     * view and onV5HideCustomView removes it.
     */
    public View customView = null;
    public View decorView;
    /**
     * Captured in initViews. It receives the window-insets listener only when the activity is on a
     * non-default display.
     */
    public View contentView;
    //标题栏左侧按钮点击
    public View.OnClickListener baseItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Delegates to the overridable onBaseItemClick, whose default implementation finishes
            // the activity.
            onBaseItemClick(view);
        }
    };
    // deal with window inset
    public View.OnApplyWindowInsetsListener windowInsetsListener;
    //container of custom webview
    public LinearLayout mCommonWebViewContainer;

    //RootMargin类型:
    // 1或2: 设置TopMargin;
    // 1或3: 导航栏显示时设置BottomMargin;
    // 4: 不设置
    public int mIsSetRootMargin = 1;

    /**
     * Inflated only by initNetworkErrorView, which initErrorView calls for error type 2; no method
     * in this class shows or hides it.
     */
    public WebViewNetErrorLayout mNetErrorView;//网络错误提示页面
    public WebViewInvalidUrlErrorLayout mInvalidUrlErrorView;//非法 url 提示
    /**
     * Created by initCommonNetworkErrorView, which initErrorView calls only for type 1. It is the
     * only error view that showErrorView, showV5ErrorView and hideV5ErrorView toggle; with other
     * types it stays null and those calls do nothing.
     */
    public WebViewCommonNetErrorLayout mCommonNetErrorView;// mViewErrorType==1
    /**
     * A ViewStub can be inflated only once, because it removes itself from the hierarchy. Each
     * init method that inflates a stub must therefore run at most once per activity.
     */
    public ViewStub mNetErrorStub;//异常页面
    public ViewStub mInvalidUrlStub;//非法 url
    public ViewStub mCommonNetworkErrorStub;//使用默认提示,mViewErrorType==1
    public LinearLayout mCustomProgressBarLayout;
    public LinearLayout mCustomErrorLayout;

    /**
     * Lottie view that stopLoadingAnim hides and cancels, but only while mIsLoadingAnimPlaying is
     * true.
     */
    public LottieAnimationView loadingAnimation;
    /**
     * stopLoadingAnim acts only while this is true and sets it back to false; initData also resets
     * it.
     */
    public boolean mIsLoadingAnimPlaying = false;
    /**
     * Taken from the web view in setupWebView, so after a reset it refers to the bar of the new
     * view.
     */
    public WebProgressBar progressBar;

    /**
     * Is -1 before any report, so the first progress value normally differs from it and gets
     * applied. onV5ProgressChanged drops later repeats.
     */
    public int mLastProgress = -1;
    //监听进度条用，判断重复进度

    public FrameLayout mFloatingLayerTitlebar;
    // 悬浮标题

    public LinearLayout mCustomWebViewContainer;
    /**
     * Title taps call its scrollTopBack method through reflection; setTitleScrollTopBack installs
     * that listener.
     */
    public ScrollView loScrollView;

    /**
     * Only type 1 gets show and hide handling in this class. Types 2 and 3 just inflate their own
     * stubs.
     */
    public int mViewErrorType = 1;
    //0:第三方完全自定义,1：使用第三方默认的，2:网络异常页面使用库提供的自定义页面（自定义刷新）3：其他错误页，使用库提供的自定义页面（自定义刷新）
    public int mViewLoadingType = 0;//0不显示loading,1显示loading，

    /**
     * Set in setupDisplayInsets and checked again in onDestroy to decide whether the insets
     * listener has to be detached.
     */
    public Display display;
    /**
     * When true, a loaded page runs fullscreen with the floating title bar hidden, and the error
     * state restores the system bars and shows that bar. When false, the floating bar is shown for
     * pages and hidden for errors.
     */
    public boolean mIsWithErrorShowSystemUi = false;

    public boolean mUseCommonTitle = false;

    public LinearLayout mLoadingLayout;// 系统加载页面
    public ProgressBar mLoadingProgressBar;// 系统加载进度
    public TextView mLoadingTextView;// 系统加载中展示的文案

    public int mReloadCount = 0;

    /**
     * Looked up through ContextInterfaceManager in setRootMargin and cleared in onDestroy. While
     * it is null, no navigation-bar bottom margin is applied.
     */
    public IWebViewSdkContextInterface webViewSdkContext;


    /**
     * 初始化View
     */
    private void initViews() {
        // Must run after initData and before initErrorView. It finds the container that
        // setupWebView attaches the new view to, and it looks up the stubs that initErrorView
        // inflates.
        JoviLog.debug(JoviMainV5WebView_TAG, "initViews");
        decorView = getWindow().getDecorView();
        contentView = findViewById(android.R.id.content);

        mCustomWebViewContainer = findViewById(R.id.ll_default_custom_webview);
        loScrollView = findViewById(R.id.ll_custom_scrollView);
        mCommonWebViewContainer = findViewById(R.id.ll_common_webview);

        // Placed after the container lookups because setupWebView adds the view to
        // mCommonWebViewContainer. With a null container the view would be created but never
        // attached.
        setupWebView();

        mNetErrorStub = (ViewStub) findViewById(R.id.default_network_error_stub);
        mInvalidUrlStub = (ViewStub) findViewById(R.id.default_invalid_url_stub);

        // May be null if the layout lacks this id; stopLoadingAnim and onDestroy check for null
        // before using it.
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lottie_loading);
        //加载中页面
        mLoadingLayout = (LinearLayout) findViewById(R.id.v5_ll_default_loading);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.v5_pb_default_loading);
        mLoadingTextView = (TextView) findViewById(R.id.v5_tv_default_loading);
        //网络异常页面
        mCommonNetworkErrorStub = (ViewStub) findViewById(R.id.v5_common_network_error_stub);

        mCustomProgressBarLayout = findViewById(R.id.v5_custom_progress_bar_load_layout);
        mCustomErrorLayout = findViewById(R.id.v5_custom_error_layout);

        // Shown or hidden only for titleBarType 4, by showV5TitleBarView and hideV5TitleBarView.
        mFloatingLayerTitlebar = (FrameLayout) findViewById(R.id.v5_floating_layer_title_bar);
    }

    /**
     * 初始化参数
     */
    private void initData() {
        // Without configBean the field defaults remain: root margin type 1, error type 1, loading
        // type 0 and loading style 1.
        JoviLog.debug(JoviMainV5WebView_TAG, "initData");
        if (configBean != null) {
            mIsSetRootMargin = configBean.getRootMarginType();
            mViewErrorType = configBean.getViewErrorType();
            mViewLoadingType = configBean.getViewLoadingType();
            mIsWithErrorShowSystemUi = configBean.isWithErrorShowSystemUi();
            V5ConfigBean.LoadingBean bean = configBean.getLoadingBean();
            if (bean != null) {
                // mLoadingDefaultStyleType keeps its default of 1 when the config has no loading
                // bean.
                mLoadingDefaultStyleType = bean.getShowTextType();
            }
            JoviLog.debug(JoviMainV5WebView_TAG, "initData:mIsSetRootMargin=" + mIsSetRootMargin
                    + ",mViewErrorType=" + mViewErrorType + ",mViewLoadingType=" + mViewLoadingType
                    + ",mIsWithErrorShowSystemUi=" + mIsWithErrorShowSystemUi + ",mLoadingDefaultStyleType="
                    + mLoadingDefaultStyleType);
        }
        // Resets the progress and animation state so the activity starts with no remembered
        // progress and no running animation.
        mLastProgress = -1;
        mIsLoadingAnimPlaying = false;
    }

    /**
     * 设置错误页面类型
     */
    public final void initErrorView() {
        // Inflates at most one stub, chosen by mViewErrorType. Type 0 and any unlisted value
        // inflate nothing and leave all three error views null.
        JoviLog.debug(JoviMainV5WebView_TAG, "initErrorView mViewErrorType " + mViewErrorType);
        switch (mViewErrorType) {
            case 1://使用公共网络提示
                initCommonNetworkErrorView();
                break;
            case 2://网络异常
                initNetworkErrorView();
                break;
            case 3:// 非法url
                initInvalidUrlErrorView();
                break;
            case 0:
                break;
        }
    }

    /**
     * 初始化异常页面Stub
     */
    public void initNetworkErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "initNetworkErrorView");
        if (mNetErrorStub != null) {
            // Once inflated, the stub is replaced by the layout, so its root id can be found from
            // the activity.
            mNetErrorStub.inflate();
            mNetErrorView = (WebViewNetErrorLayout) findViewById(R.id.network_error_layout);
        }
    }

    /**
     * 初始化非法拜访提示Stub
     */
    public void initInvalidUrlErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "initInvalidUrlErrorView");
        if (mInvalidUrlStub != null) {
            mInvalidUrlStub.inflate();
            mInvalidUrlErrorView = (WebViewInvalidUrlErrorLayout) findViewById(R.id.invalid_url_layout);
        }
    }


    /**
     * Inflates the stub for type 1 and hides the result immediately. The error layout stays out of
     * view until showErrorView or showV5ErrorView displays it.
     */
    public void initCommonNetworkErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "initCommonNetworkErrorView");
        if (mCommonNetworkErrorStub != null) {
            mCommonNetworkErrorStub.inflate();
            mCommonNetErrorView = (WebViewCommonNetErrorLayout) findViewById(R.id.common_network_error_layout);
            // 默认为GONE
            mCommonNetErrorView.hideErrorView();
        }
    }

    //设置监听
    public final void setupListeners() {
        //设置标题栏的点击事件
        if ((titleBarType == 2 || titleBarType == 5) && getToolbar() != null) {
            // The left-button and title-tap handlers are attached only for titleBarType 2 or 5,
            // and only when a toolbar exists. setTitleScrollTopBack, which onCreate calls
            // afterwards on newer ROMs, sets its own title listener on the toolbar field.
            getToolbar().setLeftButtonClickListener(baseItemClickListener);
            //点击标题回到顶部
            getToolbar().setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // webView is read when the tap happens, so after a reset the tap scrolls the
                    // new instance, and a released view is skipped.
                    if (webView != null) {
                        webView.scrollTo(0, 0);
                    }
                }
            });
        }

        //使用第三方默认的网络异常测试页
        if (mViewErrorType == 1 && mCommonNetErrorView != null) {
            // Wired only for type 1 because only that type inflates mCommonNetErrorView. A retry
            // tap goes to the subclass's reloadPage.
            mCommonNetErrorView.setRefreshListener(new WebViewCommonNetErrorLayout.OnCommonRefreshListener() {
                @Override
                public void refresh() {
                    reloadPage();
                }
            });
        }
    }

    //将配置设置好后，加载URL
    public void loadUrl() {
        // Whenever configBean is present, the config URL replaces any value from setURL.
        if (configBean != null) {
            mUrl = configBean.getUrl();
        }
        JoviLog.debug(JoviMainV5WebView_TAG, "loadURL:mUrl=" + mUrl);

        // If the URL is empty or the web view has been released, nothing is loaded and the
        // user-agent and cookie steps are skipped.
        if (webView != null && !TextUtils.isEmpty(mUrl)) {
            setUserAgent();
            // Cookies for the URL are synced before loadUrl so the first request can carry them.
            V5Util.syncCookies(this, mUrl);
            webView.loadUrl(mUrl);
            // Runs on every load. The listener object is created only once and attached to
            // contentView again each time.
            setupDisplayInsets();
        }
    }

    public void setURL(String url) {
        JoviLog.debug(JoviMainV5WebView_TAG, "setURL:url=" + url);
        mUrl = url;
    }

    //在此修改或设置UA
    public void setUserAgent() {
        // Appends a fixed token, separated by a semicolon, to the view's current agent string.
        // webView must not be null here; loadUrl checks this before calling.
        String userAgent = webView.getSettings().getUserAgentString();
        String newAgent = userAgent + ";com.vivo.assistant";
        webView.getSettings().setUserAgentString(newAgent);
    }

    /**
     * Default handling for the toolbar's left button, which closes the activity. Subclasses
     * override this to change it.
     */
    public void onBaseItemClick(View view) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onBaseItemClick, id: " + view.getId());
        finish();
    }

    /**
     * 通知内核网页被重置了
     */
    public abstract void onResetWebView();

    /**
     * 执行刷新网页操作
     */
    public abstract void reloadPage();

    //重置 webview
    public void resetWebView() {

        JoviLog.debug(JoviMainV5WebView_TAG, "onHomeBtnClicked:");

        // Resets are capped at three per activity. mReloadCount goes 0→1→2→3 across the first
        // three calls, and the fourth call finds 3 > 2, releases the view and shows the error view
        // instead of rebuilding. The counter goes back to 0 only in onDestroy.
        if (mReloadCount > 2) {
            JoviLog.debug(JoviMainV5WebView_TAG, "resetWebview: webview reload more than 3 times");
            releaseWebView();
            showV5ErrorView();
            return;
        }
        mReloadCount++;

        // The order matters. The old view is released first, setupWebView creates a new instance,
        // and both clients are attached to that instance. The subclass is then told through
        // onResetWebView, and only after that does refreshView show the view and load the URL. An
        // exception at any step is logged, and the activity keeps whatever state had been reached.
        try {
            releaseWebView();
            setupWebView();
            setWebViewClient();
            setChromeClient();
            onResetWebView();
            refreshView();
        } catch (Exception e) {
            JoviLog.debug(JoviMainV5WebView_TAG, "e = " + e);
        }
    }

    //设置 RootMargin 参数
    public final void setRootMargin() {

        JoviLog.debug(JoviMainV5WebView_TAG, "setRootMagin:mRootMarginType=" + mIsSetRootMargin);
        if (mIsSetRootMargin == 4) {
            return;
        }

        // -1 is MATCH_PARENT for both sides. The params reach mCustomWebViewContainer only when
        // some margin was set. Examples: type 2 with a visible navigation bar gets only the
        // status-bar top margin; type 1 with the bar gets both margins and returns early; type 3
        // with no bar returns without touching the layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        boolean isSetRootMargin = false;//是否需要设置RootMargin

        if (mIsSetRootMargin == 1 || mIsSetRootMargin == 2) {
            layoutParams.topMargin = ComponentUtils.getStatusBarHeight(appContext);
            isSetRootMargin = true;
        }

        // Fetched again on every call and stored in the field; onDestroy clears it.
        webViewSdkContext = ContextInterfaceManager.getInstance().getContextInterface(IWebViewSdkContextInterface.class);
        if (null != webViewSdkContext && webViewSdkContext.isNavigationBarShowing()) {
            if (mIsSetRootMargin == 1 || mIsSetRootMargin == 3) {
                layoutParams.bottomMargin = webViewSdkContext.getNavigationBarHeight();
                mCustomWebViewContainer.setLayoutParams(layoutParams);
                return;
            }

        }


        if (!isSetRootMargin) {
            return;
        }

        mCustomWebViewContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void finish() {
        // The close transition is overridden after super.finish. It applies whether finish comes
        // from back navigation or from the toolbar button.
        super.finish();
        ActivityTransitions.overrideCloseAnimation(this);
    }

    /**
     * 点击标题时滚动回顶部
     */
    public final void setTitleScrollTopBack() {

        // Uses the toolbar field, not getToolbar(). When the field is null no listener is
        // installed and the title tap keeps whatever handler it had.
        if (toolbar == null) {
            JoviLog.debug(JoviMainV5WebView_TAG, "setTitleScrollTopBackAfterRom12,mBbkTitleView is null,return");
            return;
        }

        toolbar.setOnTitleClickListener(new View.OnClickListener() {
            /**
             * 一个用于回调单击事件的接口。
             * @param v 把被单击的视图作为参数传递出来。
             */
            @Override
            public void onClick(View v) {
                try {
                    // scrollTopBack is looked up by name through reflection on every tap. If the
                    // runtime class has no such method, the exception is caught and logged and the
                    // tap does nothing.
                    loScrollView.getClass().getMethod("scrollTopBack").invoke(loScrollView);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(JoviMainV5WebView_TAG, "setOnTitleClickListener:", e);
                }

            }
        });

    }

    @Override
    public void handleHomeKey() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onHomeBtnClicked");
    }

    /**
     * 显示全屏
     */
    public void showFullScreen() {
        // The layout flags let content draw under the status bar without hiding it. The
        // light-status-bar flag gives dark icons over the bar, which is now transparent.
        JoviLog.debug(JoviMainV5WebView_TAG, "showFullScreen");
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //状态栏设为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 停止loading动效
     */
    public void stopLoadingAnim() {
        JoviLog.debug(JoviMainV5WebView_TAG, "stopLoadingAnim: mIsLoadingAnimPlaying = " + mIsLoadingAnimPlaying);
        if (null != loadingAnimation && mIsLoadingAnimPlaying) {
            loadingAnimation.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();
            mIsLoadingAnimPlaying = false;
        }
    }

    /**
     * 恢复状态栏
     */
    public void restoreSystemUi() {
        // Clearing all flags undoes showFullScreen's layout and light-icon flags at once, and the
        // status bar becomes opaque white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    public void showErrorView(final int errorType) {
        JoviLog.debug(JoviMainV5WebView_TAG, "showErrorView");

        // With no web view there is nothing to post to, so nothing is shown.
        if (webView == null) {
            JoviLog.debug(JoviMainV5WebView_TAG, "showErrorView: webview is null!!!");
            return;
        }

        // Posted so the change runs on the UI thread after the current work. The null checks are
        // repeated inside because the view may be released between posting and running. Every
        // errorType value, including 0 and 3 from onV5ReceivedError, ends in displayErrorView on
        // the common error view, and the web view is hidden.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null && mCommonNetErrorView != null) {
                    webView.setVisibility(View.GONE);
                    switch (errorType) {
                        case 0:
                            mCommonNetErrorView.displayErrorView();
                            break;
                        case 1:
                            mCommonNetErrorView.displayErrorView();
                            break;
                        case 3:
                        case 4:
                            mCommonNetErrorView.displayErrorView();
                            break;
                        default:
                            mCommonNetErrorView.displayErrorView();
                            break;
                    }
                } else {
                    JoviLog.debug(JoviMainV5WebView_TAG, "showErrorView: post webview is null!!!");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_default_activity_layout;
    }

    /**
     * 非默认显示屏上，为contentView设置WindowInsets监听，按系统栏留出内边距
     */
    public final void setupDisplayInsets() {
        // On the default display nothing changes. On a secondary display, contentView pads itself
        // by the system-bar insets each time insets are applied.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        if (display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY) {
            if (windowInsetsListener == null) {
                windowInsetsListener = new View.OnApplyWindowInsetsListener() {
                    @RequiresApi(api = Build.VERSION_CODES.R)
                    @NonNull
                    @Override
                    public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                        // The API 30 getInsets call is guarded at runtime. On older versions the
                        // listener still returns CONSUMED but applies no padding.
                        if (Build.VERSION.SDK_INT >= 30) {
                            int systemBars = WindowInsetsCompat.Type.systemBars();
                            Insets insets = windowInsets.getInsets(systemBars);
                            JoviLog.debug(JoviMainV5WebView_TAG, "content insets system params:" +
                                    "insets.top"
                                    + insets.top
                                    + ",insets.bottom："
                                    + insets.bottom
                                    + "inset.start"
                                    + insets.left
                                    + ",inset.end"
                                    + insets.right);
                            // Both sides use the larger horizontal inset so the content stays
                            // centred. Example: left 0 and right 96 give padding 96 on each side.
                            int padding = Math.max(insets.left, insets.right);
                            view.setPadding(padding, insets.top, padding, insets.bottom);
                        }
                        // Returning CONSUMED stops insets from being dispatched further down to
                        // child views.
                        return WindowInsets.CONSUMED;
                    }
                };
            }
            if (contentView != null) {
                contentView.setOnApplyWindowInsetsListener(windowInsetsListener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JoviLog.debug(JoviMainV5WebView_TAG, "onCreate");
        // initData comes first because initErrorView, setupListeners and setRootMargin read the
        // fields it fills. initErrorView runs before setupListeners so that the refresh listener
        // finds mCommonNetErrorView.
        initData();
        initViews();
        initErrorView();
        setupListeners();
        setRootMargin();
        setWebViewClient();
        setChromeClient();
        // On ROM version 12 or later, the reflective scroll-to-top title handler is installed
        // after setupListeners.
        if (FtBuild.getRomVersion() >= 12F) {
            setTitleScrollTopBack();
        }

    }

    @Override
    public void onPause() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onPause");
        // Stops the loading animation, then pauses the view and its timers before super.onPause;
        // onResume resumes both.
        stopLoadingAnim();

        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onResume");
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onDestroy");
        try {
            mReloadCount = 0;

            if (null != webViewSdkContext) {
                webViewSdkContext = null;
            }

            if (null != customView) {
                customView = null;
            }

            if (null != loadingAnimation) {
                loadingAnimation = null;
            }

            if (null != progressBar) {
                progressBar = null;
            }

            // Only the floating bar's children are removed; the bar itself stays in the layout.
            if (null != mFloatingLayerTitlebar) {
                mFloatingLayerTitlebar.removeAllViews();
            }

            // Mirrors setupDisplayInsets: the listener was attached only on a non-default display,
            // so only then is it detached.
            if (display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                windowInsetsListener = null;
                if (contentView != null) {
                    contentView.setOnApplyWindowInsetsListener(null);
                }
            }

            /*释放webview*/
            releaseWebView();
        } catch (Exception e) {
            // Teardown exceptions are logged so that super.onDestroy still runs.
            JoviLog.debug(JoviMainV5WebView_TAG, "" + JoviLog.getStackTraceString(e));
        }
        super.onDestroy();
    }

    /**
     * After this returns, webView is null. setupWebView must run again, as resetWebView does,
     * before the view can be used.
     */
    public final void releaseWebView() {
        if (webView != null) {
            // Swaps in an empty HTML document before the view is detached and torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //webview  销毁流程
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // The container is emptied as well as the parent, so no stale child stays behind.
            if (mCommonWebViewContainer != null) {
                mCommonWebViewContainer.removeAllViews();
            }
            // The remaining steps stop loading, disable JavaScript, drop history and child views,
            // and then destroy. destroy comes last because the view must not be used after it.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field turns a second call into a no-op and marks the released state for
            // the null checks elsewhere.
            webView = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(JoviMainV5WebView_TAG, "onNewIntent");
    }

    @Override
    public void onBackPressed() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onBackPressed");
        // Back moves through the page history first. The activity closes only when there is no
        // earlier page or the view has been released.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPageMode() {
        return 1;
    }


    //刷新网页
    public void refreshView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "refreshView");
        // Connectivity is checked first, and when offline nothing is loaded. When online, the
        // error view is hidden and the web view shown before loadUrl, so the page is visible as it
        // loads.
        if (NetUtils.isNetworkConnected(appContext)) {
            if (mIsWithErrorShowSystemUi) {
                showFullScreen();
                hideV5TitleBarView();
            } else {
                showV5TitleBarView();
            }
            hideV5ErrorView();
            showWebView();
            loadUrl();
        } else {
            showNetErrorView();
        }
    }

    /**
     * 显示网络错误页面
     */
    public void showNetErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "showNetErrorView");
        // Mirrors the online branch of refreshView: the system UI and floating title bar are
        // restored when mIsWithErrorShowSystemUi is set, otherwise the floating bar is hidden.
        if (mIsWithErrorShowSystemUi) {
            restoreSystemUi();
            showV5TitleBarView();
        } else {
            hideV5TitleBarView();
        }
        hideV5LoadingView();
        showV5ErrorView();
        hideWebView();
    }

    public void hideWebView() {
        if (null == webView) {
            return;
        }
        webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        if (null == webView) {
            return;
        }
        webView.setVisibility(View.VISIBLE);
    }

    public void showV5ErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "showV5ErrorView：mViewErrorType=" + mViewErrorType);
        // Changes visibility at once and leaves the web view as it is. showErrorView, by contrast,
        // posts the change and also hides the web view.
        if (mViewErrorType == 1 && null != mCommonNetErrorView) {
            mCommonNetErrorView.displayErrorView();
        }
    }

    public void hideV5ErrorView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "hideV5ErrorView：mViewErrorType=" + mViewErrorType);
        if (mViewErrorType == 1 && null != mCommonNetErrorView) {
            mCommonNetErrorView.hideErrorView();
        }
    }

    /**
     * Filled from the config's loading bean. Value 2 makes showV5LoadingView also reveal the
     * loading text.
     */
    public int mLoadingDefaultStyleType = 1;

    public void showV5LoadingView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "showV5LoadingView：mViewLoadingType=" + mViewLoadingType);

        // Loading UI appears only when mViewLoadingType is 1. hideV5LoadingView hides the whole
        // layout but never sets the text view back to gone.
        if (mViewLoadingType == 1) {
            if (mLoadingLayout != null) {
                mLoadingLayout.setVisibility(View.VISIBLE);
            }
            if (mLoadingDefaultStyleType == 2 && mLoadingTextView != null) {
                mLoadingTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideV5LoadingView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "hideV5LoadingView：mViewLoadingType=" + mViewLoadingType);
        if (mViewLoadingType == 1) {
            if (mLoadingLayout != null) {
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }


    public void showV5TitleBarView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "showV5TitleBarView：titleBarType=" + titleBarType);
        // The floating title bar is used only for titleBarType 4.
        if (titleBarType == 4 && null != mFloatingLayerTitlebar) {
            mFloatingLayerTitlebar.setVisibility(View.VISIBLE);
        }
    }

    public void hideV5TitleBarView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "hideV5TitleBarView：titleBarType=" + titleBarType);
        if (titleBarType == 4 && null != mFloatingLayerTitlebar) {
            mFloatingLayerTitlebar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        JoviLog.debug(JoviMainV5WebView_TAG, "onAttachedToWindow");
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug(JoviMainV5WebView_TAG, "onStop");
    }

    /**
     * 修改手机方向，设置成横屏或竖屏
     * 保证在全屏播放时横屏，退回时保证竖屏
     */
    public final void toggleFullScreen() {
        JoviLog.debug(JoviMainV5WebView_TAG, "toFullScreenOrNot");
        // The configuration orientation is compared with ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        // whose value 1 matches Configuration.ORIENTATION_PORTRAIT. So portrait switches to
        // landscape with the fullscreen and no-limits flags set, and any other orientation returns
        // to portrait with both flags cleared. Both custom-view callbacks call this, so showing
        // and hiding each flip the state once.
        int current = getResources().getConfiguration().orientation;
        if (current == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public final void setupWebView() {
        Context context = this;
        // When the activity runs in device-protected storage, the view is built on the context
        // from JoviContextCompat instead of the activity.
        if (isDeviceProtectedStorage()) {
            context = JoviContextCompat.getFbeContext(this);
        }
        webView = new CustomV5WebView(context);
        if (mCommonWebViewContainer != null) {
            // The container is cleared first so that after a reset it holds only the new view. In
            // night mode the view gets a black background so it does not flash white before the
            // page paints.
            mCommonWebViewContainer.removeAllViews();
            boolean isNightModeUsed = NightModeSettings.isNightModeUsed(appContext);
            if (isNightModeUsed) {
                webView.setBackgroundColor(getResources().getColor(com.vivo.assistant.webviewsdk.R.color.black));
            }
            mCommonWebViewContainer.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        }
        // progressBar follows the new view, so onV5ProgressChanged keeps updating the bar that is
        // on screen.
        progressBar = webView.getProgressBar();

        StatusBarUtils.fitStatusBar(this, findViewById(R.id.ll_custom_scrollView), true);
    }

    public final void setWebViewClient() {
        if (webView != null) {
            // Each call creates a new client bound to the current webView. After a reset both
            // clients must be set again, and resetWebView does this.
            webView.setWebViewClient(new InnerWebViewClient());
        }
    }

    public final void setChromeClient() {
        if (webView != null) {
            webView.setWebChromeClient(new InnerWebChromeClient());
        }
    }

    @Override
    public void doV5UpdateVisitedHistory(WebView webView, String s, boolean b) {
        JoviLog.debug(JoviMainV5WebView_TAG, "doV5UpdateVisitedHistory");
    }

    @Override
    public void onV5LoadResource(WebView webView, String s) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5LoadResource");
    }

    @Override
    public void onV5PageFinished(WebView webView, String s) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5PageFinished");
        // The loading UI covers the page lifecycle: onV5PageStarted shows it and onV5PageFinished
        // hides it.
        hideV5LoadingView();
    }

    @Override
    public void onV5PageStarted(WebView webView, String s, Bitmap bitmap) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5PageStarted");
        showV5LoadingView();
    }

    @Override
    public void onV5ReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ReceivedClientCertRequest");
    }

    @Override
    public void onV5ReceivedError(WebView webView, int i, String s, String s1) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ReceivedError");
        // Error type 3 when a network is available and 0 when none is. showErrorView shows the
        // same common error view in both cases.
        if (NetUtils.isNetworkAvailable(appContext)) {
            showErrorView(3);
        } else {
            showErrorView(0);
        }

    }

    @Override
    public void onV5ReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ReceivedHttpError");
    }

    @Override
    public boolean onV5RenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5RenderProcessGone");
        // A crashed renderer, or one killed by the system, triggers a rebuild, and true tells the
        // engine the loss was handled. If the rebuild after a crash throws, this falls through and
        // returns false.
        if (renderProcessGoneDetail.didCrash()) {
            JoviLog.error(JoviMainV5WebView_TAG, "onRenderProcessGone, The WebView rendering process crashed!");

            try {
                resetWebView();
                return true;
            } catch (Exception e) {
                JoviLog.debug(JoviMainV5WebView_TAG, "onRenderProcessGone: " + e);
            }

        }
        if (!renderProcessGoneDetail.didCrash()) {
            JoviLog.error(JoviMainV5WebView_TAG, "onRenderProcessGone, it was killed by system");
            resetWebView();
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldV5InterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        JoviLog.debug(JoviMainV5WebView_TAG, "shouldV5InterceptRequest");
        // Returning null makes InnerWebViewClient fall back to the engine's default handling. A
        // subclass that returns a response has it served instead.
        return null;
    }

    @Override
    public boolean shouldV5OverrideUrlLoading(WebView webView, String s) {
        JoviLog.debug(JoviMainV5WebView_TAG, "shouldV5OverrideUrlLoading");
        if (!TextUtils.isEmpty(s)) {
            if (s.startsWith("https") || s.startsWith("http") || s.startsWith("file") || s.startsWith("ftp") || s.startsWith("www")) {
                if (s.endsWith("apk")) {
                    IntentUtil.openUri(this, s);
                    return true;
                } else {
                    return false;
                }
            } else {
                if (s.startsWith("tel:")) {
                    IntentUtil.openDialer(this, s);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onV5ConsoleMessage(ConsoleMessage consoleMessage) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ConsoleMessage");
        return false;
    }

    @Override
    public void onV5GeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5GeolocationPermissionsShowPrompt");
        // Permission is granted and retained, the third argument, only when the requesting origin
        // has the same scheme, host and port as mUrl. Otherwise it is denied and the denial is
        // retained.
        if (callback != null) {
            boolean allow = isSameOrigin(s, mUrl);
            callback.invoke(s, allow, allow);
        }
    }

    private static boolean isSameOrigin(String origin, String url) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(url);
        return originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && originUri.getHost() != null && originUri.getHost().equalsIgnoreCase(pageUri.getHost())
                && originUri.getPort() == pageUri.getPort();
    }

    @Override
    public void onV5HideCustomView() {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5HideCustomView");
        // Flips the orientation back with toggleFullScreen, then removes the custom view from the
        // decor view and shows the web view again.
        toggleFullScreen();
        if (customView != null) {
            ((ViewGroup) (getWindow().getDecorView())).removeView(customView);
            customView = null;
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onV5JsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5JsAlert");
        return false;
    }

    @Override
    public boolean onV5JsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5JsConfirm");
        return false;
    }

    @Override
    public boolean onV5JsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5JsPrompt");
        return false;
    }

    @Override
    public void onV5PermissionRequest(PermissionRequest permissionRequest) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5PermissionRequest");
    }

    @Override
    public void onV5ProgressChanged(WebView webView, int i) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ProgressChanged");
        // Repeated values are dropped so that the bar is only updated when progress changes.
        if (mLastProgress == i) {
            return;
        }
        mLastProgress = i;
        if (progressBar != null) {
            progressBar.setProgress(i, 2);
        }
    }

    @Override
    public void onV5ReceivedTitle(WebView webView, String s) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ReceivedTitle:titleBarType=" + titleBarType);
        // Page titles replace the toolbar title only for titleBarType 2; an empty title is
        // ignored.
        if (titleBarType == 2) {
            if (TextUtils.isEmpty(s)) return;
            if (getToolbar() != null) {
                getToolbar().setTitle(s);
            }
        }
    }

    @Override
    public void onV5ShowCustomView(View customV5View, WebChromeClient.CustomViewCallback customViewCallback) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ShowCustomView");
        // Orientation is flipped first. The web view is then hidden and the custom view is laid
        // over the decor view with a black background.
        toggleFullScreen();

        webView.setVisibility(View.GONE);
        customView = customV5View;
        customView.setBackgroundColor(getResources().getColor(R.color.black));
        ((ViewGroup) (getWindow().getDecorView())).addView(customView);

    }

    @Override
    public boolean onV5ShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        JoviLog.debug(JoviMainV5WebView_TAG, "onV5ReceivedTitle");
        return false;
    }

    /**
     * Most overrides call the matching onV5 hook on the activity and then the superclass. Only
     * onRenderProcessGone, shouldInterceptRequest and shouldOverrideUrlLoading take their return
     * value from the hook.
     */
    public class InnerWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String s, boolean b) {
            JoviLog.debug(JoviMainV5WebView_TAG, "doUpdateVisitedHistorys :s= " + s);
            doV5UpdateVisitedHistory(view, s, b);
            super.doUpdateVisitedHistory(view, s, b);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onLoadResource" + url);
            onV5LoadResource(view, url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onPageFinished" + url);
            onV5PageFinished(view, url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onPageStarted" + url);
            onV5PageStarted(view, url, favicon);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onReceivedClientCertRequest: ");
            onV5ReceivedClientCertRequest(view, request);
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onReceivedError s = " + s + ", s1 = " + s1 + ",  i = " + i);
            onV5ReceivedError(view, i, s, s1);
            super.onReceivedError(view, i, s, s1);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onReceivedHttpError: mainframe url: " + (request != null ? request.getUrl() : null));
            onV5ReceivedHttpError(view, request, errorResponse);
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onRenderProcessGone: ");
            // The superclass is not consulted; the hook's answer alone tells the engine whether
            // the renderer loss was handled.
            return onV5RenderProcessGone(view, detail);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            JoviLog.debug(JoviMainV5WebView_TAG, "shouldInterceptRequest:");
            WebResourceResponse response = shouldV5InterceptRequest(view, request);
            // A null from the hook means it provides nothing, so the default response from the
            // superclass is used.
            return response == null ? super.shouldInterceptRequest(view, request) : response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            JoviLog.debug(JoviMainV5WebView_TAG, "shouldOverrideUrlLoading request: " + url);
            // The hook alone decides whether the web view loads the URL; the superclass is not
            // consulted.
            return shouldV5OverrideUrlLoading(view, url);
        }
    }

    /**
     * Forwards each callback to the activity's onV5 hook before the superclass. For callbacks that
     * return a boolean, the hook's result is discarded and the superclass value goes back to the
     * engine.
     */
    public class InnerWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onConsoleMessage: ");
            // A subclass returning true from onV5ConsoleMessage does not change what the engine
            // receives here.
            onV5ConsoleMessage(consoleMessage);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onGeolocationPermissionsShowPrompt: s=" + s);
            onV5GeolocationPermissionsShowPrompt(s, callback);
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }

        @Override
        public void onHideCustomView() {
            JoviLog.debug(JoviMainV5WebView_TAG, "onHideCustomView");
            onV5HideCustomView();
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onJsAlert: ");
            // The same applies to the JavaScript dialog hooks below: their returned booleans are
            // ignored, and the superclass result decides how the dialog is handled.
            onV5JsAlert(view, url, message, result);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onJsConfirm: ");
            onV5JsConfirm(view, url, message, result);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onJsPrompt: ");
            onV5JsPrompt(view, url, message, defaultValue, result);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onPermissionRequest: ");
            onV5PermissionRequest(request);
            super.onPermissionRequest(request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            JoviLog.debug(JoviMainV5WebView_TAG, "load page progress: " + newProgress);
            onV5ProgressChanged(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onReceivedTitle :title= " + title);
            onV5ReceivedTitle(view, title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onShowCustomView");
            // Runs after the activity has hidden the web view and added the custom view, so the
            // superclass sees the fullscreen state already in place.
            onV5ShowCustomView(view, callback);
            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView view,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            JoviLog.debug(JoviMainV5WebView_TAG, "onShowFileChooser: ");
            // onV5ShowFileChooser's result is ignored, so the chooser outcome comes from the
            // superclass alone.
            onV5ShowFileChooser(view, filePathCallback, fileChooserParams);
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }
    }
}
