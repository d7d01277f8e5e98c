/*
 * Bridges page JavaScript in a platform WebView to JsParamsUtil.packData. attachWebView enables
 * JavaScript and DOM storage, registers this object under "report" and stores the view.
 * packPostString then reads the page URL through a FutureTask run on the
 * DateFormatter.getInstance() executor and packs the data for that URL, or for a null URL when no
 * view is attached.
 */
package app.webjs;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.DateFormatter;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class WebJsManager {
    public static final String TAG = RuleUtil.genTag("WebJsManager");
    public Callable urlCallable;
    public WebView webView = null;

    public WebJsManager() {
        this.urlCallable = new Callable<String>() {

            public String call() {
                return WebJsManager.this.webView.getUrl();
            }
        };
    }

    public void attachWebView(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only methods annotated with @JavascriptInterface, here packPostString, can be called
        // from the page through "report".
        view.addJavascriptInterface(this, "report");
        this.webView = view;
    }

    @JavascriptInterface
    @UiThread
    public String packPostString(String data, String args) {
        String url = null;
        if (this.webView == null) {
            return JsParamsUtil.packData(null, data, args);
        }
        FutureTask futureTask = new FutureTask(this.urlCallable);
        DateFormatter.getInstance().execute(futureTask);
        try {
            // Waits for the URL read; on failure url stays null, so non-null data gets plain ver 1
            // packing without identifiers.
            url = (String) futureTask.get();
        } catch (Exception e) {
            LogUtil.e(TAG, " web error ", e);
        }
        return JsParamsUtil.packData(url, data, args);
    }
}
