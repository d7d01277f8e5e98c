/*
 * Hosts a WebView that runs a browser-based authorization flow and reports the outcome through a
 * static AuthCallback. onCreate checks the caller, builds the page, seeds two identity cookies and
 * loads the URL taken from the launching intent. AuthWebViewClient, AuthWebChromeClient,
 * AuthJsBridge and the retry and back listeners are all given this activity to call back into.
 * Completion goes through finishWithResult, or through onDestroy if the activity is torn down
 * first; both turn the outcome into an AuthResult or an abort and then clear the callback. Cookies
 * are wiped on a fresh launch and again when the flow finishes.
 */
package com.evmerel.account.oauth.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.oauth.AuthCallback;
import com.evmerel.account.oauth.AuthResult;
import com.evmerel.account.oauth.constant.AuthStatus;
import com.evmerel.account.oauth.util.CallerVerifier;
import com.evmerel.account.oauth.util.ResourceResolver;
import com.evmerel.account.report.AccountStatistics;
import com.vivo.common.log.CommonLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class AuthorizeActivity extends BaseActivity
{

  public static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");

  /**
   * Result code 0, the same value as Activity.RESULT_CANCELED; finishWithResult treats 0 as an
   * abort.
   */
  public static int resultCanceled = 0;
  WebView webView;
  protected RelativeLayout webViewLayout;
  protected WebProgressBar progressBar;
  private ResourceResolver resourceResolver;
  protected RelativeLayout errorPageLayout;
  protected TextView retryButton;
  private boolean keepCookies = false;

  /**
   * Static, so it outlives this instance; finishWithResult and onDestroy null it after reporting
   * so the same callback is not notified twice.
   */
  private static AuthCallback callback;
  /**
   * Lets only the first SSL error of this activity reach the bridge's error handling.
   */
  AtomicBoolean sslErrorReported = new AtomicBoolean(false);
  AuthJsBridge jsBridge;
  private int authFrom;
  public static int RESULT_SUCCESS = -1;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    boolean bool = new CallerVerifier().verify(this);
    // Stops before any view exists; onDestroy then finds webView null and only reports an abort if
    // a callback is set.
    if (!bool) {
      finish();
      return;
    }
    resourceResolver = new ResourceResolver(this);
    setContentView(findLayoutId("oauth_authorizelayout"));
    webView = new WebView(this);
    this.webViewLayout = ((RelativeLayout)findViewById(findId("webview_layout")));
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    this.webViewLayout.addView(this.webView, localLayoutParams);
    this.progressBar = ((WebProgressBar)findViewById(findId("web_progress")));
    this.errorPageLayout = ((RelativeLayout)findViewById(findId("layout_error_page")));
    this.errorPageLayout.setVisibility(View.GONE);
    this.retryButton = ((TextView)findViewById(findId("comm_retry_btn")));
    retryButton.setOnClickListener(new RetryClickListener(this));
    initStatusBar(this);
    initTitleBar();
    Intent localIntent = getIntent();
    String str1 = localIntent.getStringExtra("url");
    String openId = localIntent.getStringExtra("vvc_openid");
    String vvcR = localIntent.getStringExtra("vvc_r");
    // Defaults to 1 when absent; finishWithResult chooses its statistics codes by whether this
    // equals 1.
    this.authFrom = localIntent.getIntExtra("auth_from", 1);
    AccountStatistics.getInstance(this).getReportData().openId = openId;
    AccountStatistics.getInstance(this.getApplicationContext()).reportAuthStart();

    // A null bundle means a fresh launch, so old cookies are dropped; a re-created activity keeps
    // the session it had.
    if (paramBundle == null) {
      clearCookies();
    }

    String str2 = localIntent.getStringExtra("redirect_uri");

    WebSettings localWebSettings = this.webView.getSettings();
    localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    localWebSettings.setDomStorageEnabled(true);
    localWebSettings.setDatabaseEnabled(true);
    localWebSettings.setBuiltInZoomControls(false);
    localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    localWebSettings.setUseWideViewPort(true);
    localWebSettings.setLoadWithOverviewMode(true);
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setSavePassword(false);
    localWebSettings.setTextSize(android.webkit.WebSettings.TextSize.NORMAL);
    try
    {
      // Called by reflection so onCreate still runs where the method is missing; where it exists,
      // HTTPS pages may not load plain HTTP resources.
      localWebSettings.getClass().getMethod("setMixedContentMode", new Class[] { Integer.TYPE }).invoke(localWebSettings, new Object[] { Integer.valueOf(WebSettings.MIXED_CONTENT_NEVER_ALLOW) });
    }
    catch (Exception localException) {
      // ignored where the method is not available
    }

    webView.setWebViewClient(new AuthWebViewClient(this, str2));
    this.webView.setWebChromeClient(new AuthWebChromeClient(this));

    // Cookies are set before loadUrl so the first request already carries them.
    setAuthCookies(openId, vvcR);
    webView.loadUrl(str1);
    this.jsBridge = new AuthJsBridge(this, this);
    // Exposed to page scripts under the name "android".
    this.webView.addJavascriptInterface(jsBridge, "android");
    CommonLogger.d("AuthorizeActivity", "webview loadurl: " + str1);
  }

  protected void initTitleBar()
  {
    setStatusBarViewLayout(findViewById(findId("top_layout")));
    applyStatusBarColor(this, Color.parseColor("#f6f6f6"));
    HeaderView localHeaderView = (HeaderView)findViewById(findId("title_bar"));
    localHeaderView.setBackgroundResource(android.R.color.transparent);
    localHeaderView.setTitle(findStringId("authorize"));
    localHeaderView.setTitleColor(Color.BLACK);
    localHeaderView.setLeftButtonBackground(findDrawableId("back_btn_drawable"));
    localHeaderView.setLeftButtonVisibility(View.VISIBLE);
    localHeaderView.getLeftButton().setOnClickListener(new BackClickListener(this));
  }

  private static void notifyAborted()
  {
    if (callback == null) {
      CommonLogger.e("AuthorizeActivity", "call back is null");
      return;
    }
    AuthResult localAuthResult = new AuthResult();
    localAuthResult.setStatusCode(AuthStatus.STATUS_ABORTED);
    localAuthResult.setErrorMessage("operation abort");
    callback.onComplete();
    callback.onResult(localAuthResult);
    CommonLogger.d("AuthorizeActivity", "onFailedCallback result: " + localAuthResult);
  }

  private void setAuthCookies(String paramString1, String paramString2)
  {
    CookieManager localCookieManager = CookieManager.getInstance();
    localCookieManager.setAcceptCookie(true);
    HashMap localHashMap = new HashMap();
    // Both values are required: if either is empty, no cookie is written at all.
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
    {
      localHashMap.put("vvc_openid", paramString1);
      localHashMap.put("vvc_r", paramString2);
    }
    Iterator localIterator = localHashMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      localCookieManager.setCookie("https://passport.vivo.com.cn/oauth/2.0/authorize", (String)localEntry.getKey() + "=" + (String)localEntry.getValue() + ";path=/;");

    }
    // Relies on a CookieSyncManager instance having been created, which clearCookies does through
    // createInstance.
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public void onBackPressed() {
    // Back walks the WebView history first and only cancels the flow from the first page.
    if (!this.webView.canGoBack()) {
      finishWithResult(resultCanceled, null);
    } else {
      this.webView.goBack();
    }
  }

  void finishWithResult(int resultCode, Bundle bundle) {
    Intent localIntent = new Intent();
    if (bundle != null) {
      localIntent.putExtras(bundle);
    }
    setResult(resultCode, localIntent);
    if (callback != null) {
      // Any non-zero code counts as completion and reads the bundle, so callers must pass a
      // non-null bundle along with it.
      if (resultCode != 0) {
        callback.onComplete();
        AuthResult localAuthResult = new AuthResult();
        String str1 = bundle.getString("access_token");
        String str2 = bundle.getString("code");
        localAuthResult.setAccessToken(str1);
        int l = 0;
        try {
          // A missing or non-numeric expires_in leaves the expiry at 0.
          l = Integer.parseInt(bundle.getString("expires_in"));
        } catch (Exception e) {
          e.printStackTrace();
        }
        localAuthResult.setExpiresIn(l);
        localAuthResult.setScope(bundle.getString("scope"));
        localAuthResult.setCode(str2);
        // Either an access token or a code is enough for success; e.g. a bundle holding only
        // code="x" succeeds, while one with neither reports its "error" value as a failure.
        if ((!TextUtils.isEmpty(str1)) || (!TextUtils.isEmpty(str2))) {
          localAuthResult.setStatusCode(AuthStatus.STATUS_SUCCESS);
        } else {
          localAuthResult.setStatusCode(AuthStatus.STATUS_FAILED);
          localAuthResult.setErrorMessage(bundle.getString("error"));
        }
        callback.onResult(localAuthResult);
        CommonLogger.d("AuthorizeActivity", "oncallback success");
        if (this.authFrom != 1)
          AccountStatistics.getInstance(this.getApplicationContext()).reportAuthSuccess(1);
        else
          AccountStatistics.getInstance(this.getApplicationContext()).reportAuthSuccess(3);
      }
      else {
        notifyAborted();
        if (this.authFrom != 1) {
          AccountStatistics.getInstance(this.getApplicationContext()).reportAuthFailure(4);
        } else {
          AccountStatistics.getInstance(this.getApplicationContext()).reportAuthFailure(3);
        }
      }
      // Cleared so onDestroy does not also report an abort after a result was delivered.
      callback = null;
    }
    clearCookies();
    finish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    CommonLogger.e("AuthorizeActivity", "on newIntent");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.webView != null) {
      ViewParent localViewParent = this.webView.getParent();
      // The view is detached from its parent before destroy, so the layout no longer holds the
      // destroyed WebView.
      if ((localViewParent != null) && ((localViewParent instanceof ViewGroup))) {
        ((ViewGroup) localViewParent).removeView(this.webView);
      }
      this.webView.removeAllViews();
      this.webView.destroy();
    }

    // Reached when the activity ends without finishWithResult having run, e.g. when the system
    // destroys it, so the caller still hears an abort.
    if (callback != null) {
      notifyAborted();
    }

    CommonLogger.d("AuthorizeActivity", "onDestory");
    callback = null;
  }

  private void clearCookies()
  {
    if (!keepCookies)
    {
      // createInstance must run before CookieSyncManager.getInstance is used, as setAuthCookies
      // does.
      CookieSyncManager.createInstance(this);
      CookieManager localCookieManager = CookieManager.getInstance();
      localCookieManager.removeAllCookie();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
  }

  final void onSslError(final SslErrorHandler handler, final WebView webView) {
    if (handler != null) {
      // Cancelling refuses the certificate, so the page does not continue over the failing
      // connection.
      handler.cancel();
    }
    if ((webView != null) && (this.jsBridge != null) &&
            (!this.sslErrorReported.get())) {
      // The failing URL is passed to the bridge before onError, so it is available when the error
      // is handled.
      this.jsBridge.setFailingUrl(webView.getUrl());
      this.jsBridge.onError("SSLError");
    }
    // Set even when nothing was reported, so later SSL errors in this activity stay silent.
    this.sslErrorReported.set(true);
  }

  private int findId(String paramString)
  {
    // Resource ids are resolved by name at run time through ResourceResolver instead of
    // compile-time constants.
    return resourceResolver.getId(paramString);
  }

  private int findLayoutId(String paramString) {
    return resourceResolver.getLayoutId(paramString);
  }

  private int findDrawableId(String paramString) {
    return resourceResolver.getDrawableId(paramString);
  }

  final int findStringId(String paramString) {
    return resourceResolver.getStringId(paramString);
  }

}
