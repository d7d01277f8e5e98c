/*
 * Shows a full-screen portrait page in a WebView, with close and share buttons laid over it.
 * onCreate first forces a WebView provider into place through reflection, then builds the WebView,
 * adds it to the layout and loads a fixed page. Touches keep the buttons on screen: a press
 * cancels the pending runnable and shows both buttons, and a release schedules the runnable again
 * 3000 ms later. The WebView follows the activity through pause, resume and destroy, and shareText
 * hands text to the system share chooser.
 */
package com.vivo.assistant.services.net.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.compat.R;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.vivo.common.log.CommonLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TourismPromotionActivity extends Activity {
    static final String TAG = TourismPromotionActivity.class.getSimpleName();
    /**
     * Posted on mHandler 3000 ms after onCreate and after each touch release, and removed on each
     * touch press.
     */
    Runnable hideControlsRunnable = new HideButtonsRunnable(this);
    ImageButton closeButton;
    private View.OnClickListener buttonClickListener = new PromotionClickListener(this);
    /**
     * Created in onCreate and used for every post and removal of hideControlsRunnable.
     */
    private Handler mHandler;
    private WebView webView;
    private LinearLayout popularLayout;
    private WebSettings webSettings;
    ImageButton shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        this.mHandler = new Handler();
        // Orientation 1 is portrait, feature 1 removes the title bar and flag 1024 makes the
        // window full screen. The window feature has to be requested before setContentView.
        setRequestedOrientation(1);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.popularization_layout);
        this.popularLayout = (LinearLayout) findViewById(R.id.popular);
        // Runs before the WebView is constructed, so any provider it installs is already in the
        // static field when the WebView is created.
        hookWebView();
        this.webView = new WebView(this);
        // -1 is MATCH_PARENT for both width and height.
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.webSettings = this.webView.getSettings();
        String userAgentString = this.webSettings.getUserAgentString();
        WebSettings webSettings = this.webSettings;
        // Appends a fixed marker to the default user-agent, so the loaded page receives it with
        // its requests.
        webSettings.setUserAgentString(userAgentString + "#com.vivo.assistant");
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setDomStorageEnabled(true);
        // Index -1 places the WebView after the layout's existing children.
        this.popularLayout.addView(this.webView, -1);
        this.webView.setWebViewClient(new PromotionWebViewClient(this));
        this.closeButton = (ImageButton) findViewById(R.id.close);
        // The buttons are raised so that they draw over the WebView added above. Both buttons
        // share one click listener.
        this.closeButton.bringToFront();
        this.closeButton.setOnClickListener(this.buttonClickListener);
        this.shareButton = (ImageButton) findViewById(R.id.share);
        this.shareButton.bringToFront();
        this.shareButton.setOnClickListener(this.buttonClickListener);
        this.mHandler.postDelayed(this.hideControlsRunnable, 3000);
        this.webView.loadUrl("https://assistant-trip-static.example/scene/h5-video/index.html");
    }

    /**
     * Sends the text as plain text through an ACTION_SEND chooser. If starting the chooser throws,
     * the error is only logged and nothing is shown.
     */
    final void shareText(String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.card_view_share)));
        } catch (Exception e) {
            CommonLogger.e(TAG, "handleShare error:", e);
        }
    }

    // Creates the WebView provider through reflection when it has not been created yet.
    public static void hookWebView() {
        int i = Build.VERSION.SDK_INT;
        try {
            Class cls = Class.forName("android.webkit.WebViewFactory");
            Field declaredField = cls.getDeclaredField("sProviderInstance");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            // If a provider already exists, nothing is replaced and the method returns.
            if (obj != null) {
                CommonLogger.d(TAG, "sProviderInstance isn't null");
                return;
            }
            Method declaredMethod;
            // The provider class comes from getProviderClass above API 22 and from getFactoryClass
            // on API 22. Below 22 the method does nothing.
            if (i > 22) {
                declaredMethod = cls.getDeclaredMethod("getProviderClass");
            } else if (i == 22) {
                declaredMethod = cls.getDeclaredMethod("getFactoryClass");
            } else {
                CommonLogger.d(TAG, "Don't need to Hook WebView");
                return;
            }
            declaredMethod.setAccessible(true);
            Class cls2 = (Class) declaredMethod.invoke(cls);
            // A WebViewDelegate is built through its no-argument constructor, made accessible, and
            // handed to the provider.
            Class cls3 = Class.forName("android.webkit.WebViewDelegate");
            Constructor declaredConstructor = cls3.getDeclaredConstructor(new Class[0]);
            declaredConstructor.setAccessible(true);
            Object obj2;
            // Below API 26 the provider is created through its constructor that takes a
            // WebViewDelegate. From 26 on it comes from the static factory method whose name is
            // read from CHROMIUM_WEBVIEW_FACTORY_METHOD, and "create" is used if that field is
            // null.
            if (i < 26) {
                Constructor constructor = cls2.getConstructor(cls3);
                if (constructor != null) {
                    constructor.setAccessible(true);
                    obj2 = constructor.newInstance(new Object[]{declaredConstructor.newInstance(new Object[0])});
                } else {
                    obj2 = obj;
                }
            } else {
                Field declaredField2 = cls.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                declaredField2.setAccessible(true);
                String str = (String) declaredField2.get(null);
                if (str == null) {
                    str = "create";
                }
                Method method = cls2.getMethod(str, new Class[]{cls3});
                if (method != null) {
                    obj2 = method.invoke(null, new Object[]{declaredConstructor.newInstance(new Object[0])});
                } else {
                    obj2 = obj;
                }
            }
            if (obj2 != null) {
                // Field.set ignores its object argument for a static field, so the provider is
                // stored in the static sProviderInstance.
                declaredField.set("sProviderInstance", obj2);
                CommonLogger.d(TAG, "hookWebView success!");
                return;
            }
            CommonLogger.d(TAG, "hookWebView failed!");
        } catch (Exception e) {
            CommonLogger.d(TAG, "hookWebView error:", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is a press and action 1 a release. The event is always passed on to super, so
        // the WebView still receives it.
        switch (motionEvent.getAction()) {
            case 0:
                this.mHandler.removeCallbacks(this.hideControlsRunnable);
                // 0 is VISIBLE.
                this.closeButton.setVisibility(0);
                this.shareButton.setVisibility(0);
                break;
            case 1:
                this.mHandler.postDelayed(this.hideControlsRunnable, 3000);
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onDestroy() {
        CommonLogger.d(TAG, "onDestroy");
        // The WebView is detached from the layout and stopped before destroy(), and
        // super.onDestroy runs last.
        this.popularLayout.removeView(this.webView);
        this.webView.stopLoading();
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.clearHistory();
        this.webView.removeAllViews();
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards the activity's pause and resume to the WebView, so it can suspend and restart
        // its own processing while the page is hidden.
        this.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.webView.onResume();
        super.onResume();
    }
}
