package com.vivo.assistant.ui;

import com.vivo.assistant.R;

import com.vivo.assistant.settings.search.SearchItemProvider;

/**
 * Search entries of CouponSettingsActivity: every entry of its preference XML.
 */
class SettingsSearchProvider extends SearchItemProvider {

    SettingsSearchProvider() {
        super(R.xml.coupon_settings, CouponSettingsActivity.class);
    }
}
