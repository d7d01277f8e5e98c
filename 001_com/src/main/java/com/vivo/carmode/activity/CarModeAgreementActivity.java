/*
 * Shows the car mode user agreement page, whose URL is built from the package name and a text key.
 */
package com.vivo.carmode.activity;

import com.vivo.assistant.webviewsdk.ui.BaseBlurPrivacyActivity;

public class CarModeAgreementActivity extends BaseBlurPrivacyActivity {

	@Override
	public String getPageUrl() {
		return buildHtmlUrl(
				"com.vivo.carmode",
				"carmode_user_agreement_text",
				getApplicationContext());
	}
}
