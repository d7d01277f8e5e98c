/*
 * Web view activity that shows a help FAQ page. onCreate picks the URL: the url extra, swapped for
 * a fixed problem-solved page for three caller sources, and reset to the default page unless
 * isFaqUrl accepts it. refreshView loads that URL when the network is up, adding a night skin
 * parameter in night mode, and shows the error view otherwise. reloadPage just repeats
 * refreshView.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.webviewsdk.ui.BaseCommonWebViewActivity;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.NetUtils;

public class HelpFaqWbeViewActivity extends BaseCommonWebViewActivity {
    public String src;
    public String faqPageUrl;

    @Override
    public void refreshView() {
        if (NetUtils.isNetworkAvailable(this)) {
            JoviLog.debug("JoviMainV5WebView-HelpFaqWbeViewActivity", "refreshView: hideErrorView");
            hideErrorView();
            String faqUrl = this.faqPageUrl;
            if (NightModeSettings.isNightModeUsed(this)) {
                // The fixed problem-solved page ends in a # fragment, so appending would place the
                // parameter after it. Its night variant is written out with the parameter before
                // the fragment.
                if (TextUtils.equals(faqUrl, "https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE&directProblemSolved=true#/ps/054f0e9a-09b9-11ee-886b-8a42f8125e85")) {
                    faqUrl = "https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE&directProblemSolved=true&skin=night#/ps/054f0e9a-09b9-11ee-886b-8a42f8125e85";
                } else {
                    // Any other URL gets &skin=night appended at its end.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(this.faqPageUrl);
                    stringBuilder.append("&skin=night");
                    faqUrl = stringBuilder.toString();
                }
            }
            setUrl(faqUrl);
        } else {
            JoviLog.debug("JoviMainV5WebView-HelpFaqWbeViewActivity", "refreshView:showErrorView");
            showErrorView(0);
        }
    }

    @Override
    public void applyConfig() {
        // Page type 1: the config's title bar type (TitleBarType.TITLE_NO_TYPE).
        configBean.setTitleBarType(1);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.overrideCloseAnimation(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoviLog.debug("JoviMainV5WebView-HelpFaqWbeViewActivity", "onCreate");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.faqPageUrl = "https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE";
        if (intent != null) {
            try {
                // An absent "url" extra sets faqPageUrl to null. The check after this block then
                // restores the default.
                this.faqPageUrl = getIntent().getStringExtra("url");
                this.src = getIntent().getStringExtra("src");
                Bundle bundle = intent.getExtras();
                String comefrom = "";
                if (bundle != null) {
                    // Read both from the extras bundle and from getStringExtra under the same
                    // come_from key, and either one can trigger the override below.
                    comefrom = bundle.getString("come_from");
                }
                String fromSt = getIntent().getStringExtra("come_from");
                JoviLog.debug("JoviMainV5WebView-HelpFaqWbeViewActivity", "comeFrom:" + comefrom + ",fromSt:" + fromSt + ",mSrc:" + this.src);
                // globalsearch or nt in come_from, or the settings package as caller, send the
                // user straight to the problem-solved page, replacing any url extra.
                if (TextUtils.equals(comefrom, "globalsearch") || TextUtils.equals(fromSt, "com.android.settings") || TextUtils.equals(comefrom, "nt")) {
                    this.faqPageUrl = "https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE&directProblemSolved=true#/ps/054f0e9a-09b9-11ee-886b-8a42f8125e85";
                }
            } catch (Exception e) {
                // An exception leaves faqPageUrl at whatever it held when the exception was
                // thrown.
                JoviLog.error("JoviMainV5WebView-HelpFaqWbeViewActivity", "onCreate:" + e.getMessage());
            }
        }
        // A URL is kept only if isFaqUrl accepts it, so every page loaded in this activity is on
        // the default page's host. Null, empty, non-https or foreign-host URLs fall back to the
        // default.
        if (!isFaqUrl(this.faqPageUrl)) {
            this.faqPageUrl = "https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE";
        }
        refreshView();
    }

    private boolean isFaqUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String faqHost = Uri.parse("https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE").getHost();
        // Scheme and host are compared case-insensitively against the default URL's host. For
        // example, an http URL on the right host fails on its scheme.
        return "https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null && uri.getHost().equalsIgnoreCase(faqHost);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reloadPage() {
        refreshView();
    }
}
