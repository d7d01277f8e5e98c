/*
 * Displays a web page or a video in a full-window WebView, taking its address from the intent
 * extra "URL". Addresses ending in mp4 or MP4 are wrapped in an inline HTML page holding a video
 * element, and all other addresses are loaded directly. When the page asks for fullscreen video,
 * that view moves into a black holder on the window decor with landscape orientation and immersive
 * bars. Back presses and the page's hide request undo this. The page client records load errors,
 * and when a page finishes with an error while offline, a main-thread handler shows a retry view
 * whose button calls loadUrl again.
 */
package com.vivo.assistant.services.scene.match.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.util.ViewUtils;
import app.startup.AppInitializer;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.mvp.BaseActivity;

public class VideoWatchActivity extends BaseActivity{
    private static final String TAG = "VCityHtmlActivity";

    /**
     * Posted by the page client after a failed offline load; mHandler turns it into a
     * loadDataFailed call, which only shows the retry view and does not itself reload.
     */
    private static final int MSG_RELOAD  = 1;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private LinearLayout mContainer;
    private String urlString = "";
    private ViewStub viewStub;
    private Button reloadButton;
    private boolean isSet = false;
    private int SHARE_REQUEST_CODE = 1;

    /**
     * One shared instance is used both to fill the holder with the video view and to add the
     * holder to the decor.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * These three fields are set together in showCustomView and cleared in hideCustomView; a
     * non-null customView is the test for being in fullscreen.
     */
    private FullscreenHolder fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback mCallback;
    private String js = "javascript: var v=document.getElementById('media'); v.webkitRequestFullScreen();";
    private String js_ = "javascript: var v=document.getElementsByName('media'); v[0].controlsList='nodownload';";


    /**
     * The three %s slots are filled by loadUrl in order: the div width, the video width (both the
     * screen width in dp), and the escaped source address.
     */
    private String mBaseHtml = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><style type='text/css'>* {margin: 0;padding: 0;}</style></head><body style='background:#000000;'>"
            + "<div style='text-align:center;'width='%s'><video controls='true' controlsList='nodownload' autoplay width='%s' style='vertical-align:middle;' id='media'><source src='%s' type='video/mp4'/></video><div></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG,"onCreate");
        setContentView(R.layout.activity_vcity_html);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("key_vivo_title"));
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppInitializer.init();
        // initLayout must run first, because initWebView adds the WebView to mContainer and starts
        // loading straight away.
        initLayout();
        initWebView();

    }
    private void initLayout() {
        mContainer = (LinearLayout)findViewById(R.id.vcity_webview_container);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        mContainer.setBackgroundColor(Color.parseColor("#000000"));
    }

    private void initWebView() {
        Intent intent = getIntent();
        // The extra is required: loadUrl calls endsWith on this string without a null check.
        urlString = intent.getStringExtra("URL");
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebSettings = mWebView.getSettings();
        String userAgentTmp = mWebSettings.getUserAgentString();
        // The default user agent is kept and a suffix is appended to it.
        mWebSettings.setUserAgentString(userAgentTmp + "#com.vivoh5.assistant");
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        // Lets the autoplay attribute in mBaseHtml start playback without a tap.
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mContainer.addView(mWebView, 0);
        mWebView.setWebViewClient(new AppWebViewClients());
        if(ViewUtils.isNightMode()){
            // In night mode a 0 colour makes the WebView transparent, so the container's black
            // background shows through.
            mWebView.setBackgroundColor(0);
        }else {
            mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The id 1 passed here is the requestId that onComplete logs once the current content has
        // been drawn.
        mWebView.postVisualStateCallback(1, new WebView.VisualStateCallback() {
            @Override
            public void onComplete(long requestId) {
                LogUtils.d(TAG,"[onComplete] " + requestId);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen state is set up before the default handling runs.
                showCustomView(view, callback);
                super.onShowCustomView(view, callback);
                LogUtils.d(TAG,"onShowCustomView");
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                super.onHideCustomView();
                LogUtils.d(TAG,"onHideCustomView");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d(TAG,"New Progress " + newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                StringBuilder builder = new StringBuilder();
                // Builds "Console: message source:line" for each level-specific log below.
                builder.append("Console: ").append(consoleMessage.message()).append(" ").append(consoleMessage.sourceId()).append(":").append(consoleMessage.lineNumber());
                switch (consoleMessage.messageLevel()) {
                    case TIP:
                        LogUtils.d(TAG,"javacript-console:TIP: " + builder.toString());
                        break;
                    case LOG:
                        LogUtils.d(TAG,"javacript-console:LOG: " + builder.toString());
                        break;
                    case WARNING:
                        LogUtils.w(TAG,"javacript-console:WARNING: " + builder.toString());
                        break;
                    case ERROR:
                        LogUtils.e(TAG,"javacript-console:ERROR: " + builder.toString());
                        break;
                    case DEBUG:
                        LogUtils.d(TAG,"javacript-console:DEBUG: " + builder.toString());
                        break;
                    default:
                        break;
                }
                // Returning true marks every message as handled, including unlisted levels that
                // fall to default and are not logged.
                return true;
            }
        });

        loadUrl();
    }

    private void loadUrl() {
        // The suffix test is case-sensitive for these two forms only, so "clip.Mp4" goes to
        // loadUrl as an ordinary page.
        if(urlString.endsWith("MP4") || urlString.endsWith("mp4")){
            // Direct MP4 links are wrapped in an HTML5 video page sized to the screen width in dp
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts pixels to dp and rounds to the nearest whole number; for example, 1080 px
            // at density 2.75 gives 392.7 + 0.5 = 393.2, which becomes 393.
            int dpValue = (int) (dm.widthPixels / dm.density + 0.5f);
            String base_html = String.format(mBaseHtml, "" + dpValue, "" + dpValue, encodeAttributeUrl(urlString));
            String input = base_html.replace("#", "%23").replace("%", "%25").replace("\\", "%27").replace("?", "%3f");
            // On the inline-video path the WebView is shown and the retry view hidden at once, so
            // a retry from loadDataFailed brings the player back before the load finishes.
            mWebView.setVisibility(View.VISIBLE);
            if (viewStub != null) {
                viewStub.setVisibility(View.INVISIBLE);
            }
            mWebView.loadData(input, "text/html", "UTF-8");
        }else {
            mWebView.loadUrl(urlString);
        }

    }

    /**
     * Escapes the characters that could end the single-quoted src attribute or open a tag; for
     * example, "a'b.mp4" becomes "a%27b.mp4".
     */
    private static String encodeAttributeUrl(String url) {
        return url.replace("'", "%27").replace("\"", "%22").replace("<", "%3C").replace(">", "%3E");
    }

    @Override
    protected void onDestroy() {
        // Drops any queued MSG_RELOAD so that loadDataFailed cannot run against a destroyed
        // WebView.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            // The WebView is detached and its loading stopped before destroy is called.
            mContainer.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then walks the page history, and only then closes the
        // activity.
        if (customView != null) {
            hideCustomView();
        }else if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }
    /**
     * The first call inflates the stub and caches the stub and its button. Later calls reuse them,
     * because a ViewStub can be inflated only once and afterwards forwards setVisibility to the
     * inflated layout. A click disables the button, and it stays disabled until onPageFinished
     * succeeds and enables it again.
     */
    public void loadDataFailed(){
        if (viewStub == null) {
            viewStub = (ViewStub) findViewById(R.id.view_stub);
            View reloadLayout = viewStub.inflate();
            reloadButton = (Button)reloadLayout.findViewById(R.id.reloadButton);
            viewStub.setVisibility(View.VISIBLE);
            reloadButton.setClickable(true);
            mWebView.setVisibility(View.INVISIBLE);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadButton.setClickable(false);
                    loadUrl();
                }
            });

        }else {
            viewStub.setVisibility(View.VISIBLE);
            reloadButton.setClickable(true);
            mWebView.setVisibility(View.INVISIBLE);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadButton.setClickable(false);
                    loadUrl();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String result = "";
            if (requestCode == SHARE_REQUEST_CODE) {
                result = data.getAction();
            }
        }
    }

    public class AppWebViewClients extends WebViewClient {
        /**
         * Reset on every page start and set by any request error reported while that page loads,
         * so a failed sub-resource also counts as a failed page.
         */
        private boolean isError = false;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            LogUtils.d(TAG,"[onPageStarted]");
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e(TAG, String.valueOf(error.getDescription()));
            isError = true;
        }
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            LogUtils.d(TAG, "[onPageCommitVisible]");
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d(TAG,"[onPageFinished]");
            // On success the WebView is shown and, if the retry view was ever inflated, that view
            // is hidden and its button re-enabled.
            if (!isError) {
                mWebView.setVisibility(View.VISIBLE);
                String mWebTitle = view.getTitle();
                TextUtils.isEmpty(mWebTitle);
                if (viewStub != null) {
                    viewStub.setVisibility(View.INVISIBLE);
                    reloadButton.setClickable(true);
                }
            } else {
                // The retry view is scheduled only when no network is available; with a network,
                // the page is left as the WebView loaded it.
                final boolean netWorkStatus = NetworkUtils.isNetworkAvailable();
                if (!netWorkStatus){
                    // Removing the pending message first means repeated failures keep at most one
                    // MSG_RELOAD queued; the 10 ms delay defers the work to a later main-loop
                    // turn.
                    mHandler.removeMessages(MSG_RELOAD);
                    mHandler.sendEmptyMessageDelayed(MSG_RELOAD, 10L);
                }
            }
        }
    }

    /**
     * Bars are hidden before the guard, so a second fullscreen request is refused at once through
     * its own callback while the first stays up.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        hideBottomUIMenu();
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The video goes into a touch-consuming black holder added to the decor, on top of the
        // whole window, while the WebView beneath is hidden.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mWebView.setVisibility(View.INVISIBLE);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.setBackgroundColor(0);
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        mCallback = callback;
    }
    /**
     * Bars are restored even when nothing is in fullscreen, so repeated calls are harmless. The
     * holder is removed and the fields cleared before the stored callback is told the view is
     * hidden.
     */
    private void hideCustomView() {
        showBottomUIMenu();
        if (customView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        mCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * In night mode the light-bar flags are left off, so the system bars use light icons; in day
     * mode both bars get dark icons. The inherited mActionBar is given the matching drawable when
     * present.
     */
    protected void showBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (BBkTitleHelper.isNightMode(this)) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (mActionBar != null){
                mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_img_trans_def, null));
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            if (mActionBar != null) {
                mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.video_img_def, null));
            }
        }
    }

    /**
     * Bound to the main looper so loadDataFailed touches views on the UI thread; messages arriving
     * after finish or destroy are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFinishing() && !isDestroyed()){
                switch (msg.what){
                    case MSG_RELOAD:
                        loadDataFailed();
                        break;
                }
            }
        }
    };

    protected void hideBottomUIMenu() {
        // Hides the navigation bar; with sticky immersive mode, a swipe shows it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Black backdrop for the fullscreen video view. Because onTouchEvent returns true, touches the
     * video view leaves unhandled stop here and never reach the hidden page underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
