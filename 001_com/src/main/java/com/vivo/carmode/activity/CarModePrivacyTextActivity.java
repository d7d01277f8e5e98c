/*
 * Supplies the address of the privacy text page, using a copilot-specific resource name when
 * ExtendUtils reports copilot support.
 */
package com.vivo.carmode.activity;

import com.vivo.assistant.webviewsdk.ui.BaseBlurPrivacyActivity;

import carmode.util.ExtendUtils;

public class CarModePrivacyTextActivity extends BaseBlurPrivacyActivity {

    @Override
    public String getPageUrl() {
        return buildHtmlUrl("com.vivo.carmode",  ExtendUtils.isSupportCopilot()?"carmode_privacy_text_copilot":"carmode_privacy_text",
                getApplicationContext());
    }
}
