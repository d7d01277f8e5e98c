/*
 * Shows the express module's privacy text page by passing its package name and text key to the
 * base class's URL builder.
 */
package com.vivo.assistant.express.ui;

import com.vivo.assistant.webviewsdk.ui.BaseBlurPrivacyActivity;

public class VivoExpressPrivacyActivity extends BaseBlurPrivacyActivity {

    @Override
    public String getPageUrl() {
        return buildHtmlUrl("com.vivo.assistant.express", "express_privacy_text", this.getApplicationContext());
    }
}
