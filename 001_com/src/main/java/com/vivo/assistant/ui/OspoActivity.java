/*
 * Hosts a web page showing the app's license details on a privacy activity base that owns the web
 * view and the error view. refreshView shows and loads the page when a network is available, and
 * otherwise swaps in the error view. getPageUrl builds the query from the app version, the default
 * language and night mode.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;

import app.util3.Logger;
import app.log3.NetUtils;

import com.vivo.assistant.webviewsdk.ui.BaseBlurPrivacyActivity;

import java.util.Locale;

public class OspoActivity extends BaseBlurPrivacyActivity {

    @Override
    public void refreshView() {
        Logger.debug("OspoActivity", "refreshView");
        // The check runs on each refresh, so calling refreshView again after connectivity returns
        // switches from the error view to the page.
        if (NetUtils.isNetworkAvailable(this)) {
            hideV5ErrorView();
            showWebView();
            loadUrl();
        } else {
            showV5ErrorView();
            hideWebView();
        }
    }

    @Override
    public String getPageUrl() {
        String version = "";
        // If the package lookup fails, the error is logged and version stays empty, so the URL
        // still builds with an empty version parameter.
        try {
            version = getPackageManager().getPackageInfo("com.vivo.assistant", 0).versionName;
        } catch (Exception e) {
            Logger.error("OspoActivity", "getUrl: " + e.getMessage());
        }

        // skin is "night" when the UI night mode bits are set
        String deepLinkUrl = "https://licenses.example/outer/license/v2/detail?name=com.vivo.assistant&version=" +
                version +"&platform=phone&type=inner&language=" + Locale.getDefault().getLanguage() + "&skin=" +
                (((getResources().getConfiguration().uiMode & 48) == 32) ? "night" : "");
        Logger.debug("OspoActivity", "deepLinkUrl = " + deepLinkUrl);
        return deepLinkUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that the setting is already in place when the base
        // class's onCreate runs.
        setThemeEnabled(false);
        super.onCreate(savedInstanceState);
    }
}
