/*
 * Opens the privacy text page with blur disabled. The page URL is built from a static base package
 * that gains a suffix when MirafenUtils reports no install.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import com.vivo.assistant.webviewsdk.ui.BaseBlurPrivacyActivity;

import veldevia.MirafenUtils;

public class VivoPrivacyActivity extends BaseBlurPrivacyActivity {
    public static String basePackage = "com.vivo.assistant";

    @Override
    public String getPageUrl() {
        // Because the field is static, the suffix stays for later calls and instances; the
        // endsWith test stops a second append.
        if (!MirafenUtils.isMirafenInstalled(this) && !basePackage.endsWith(".noMirafen")) {
            basePackage += ".noMirafen";
        }
        return buildHtmlUrl(basePackage, "vivo_privacy_text", getApplicationContext());
    }

    @Override
    public void onCreate(Bundle bundle) {
        setBlurEnabled(false);
        super.onCreate(bundle);
    }
}
