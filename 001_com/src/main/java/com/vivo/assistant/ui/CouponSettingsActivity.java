/*
 * Builds the coupon settings screen from the coupon_settings preference XML, with a back button in
 * the title bar. The coupon_select checkbox accepts every change and only logs it, while the
 * card_coupon entry opens coupon handling through CouponNotificationHelper. Opening the screen and
 * tapping the card entry are each reported through SettingsReporter.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.services.scene.coupon.CouponNotificationHelper;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.settings.search.SearchItemProvider;

public class CouponSettingsActivity extends BasePreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Static provider of this screen's entries for settings search.
     */
    public static final SearchItemProvider searchProvider = new SettingsSearchProvider();

    private CheckBoxPreference couponSelectPref;
    private Preference cardCouponPref;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        addPreferencesFromResource(R.xml.coupon_settings);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        couponSelectPref = (CheckBoxPreference) findPreference("coupon_select");
        cardCouponPref = findPreference("card_coupon");
        couponSelectPref.setOnPreferenceChangeListener(this);
        cardCouponPref.setOnPreferenceClickListener(this);
        // The checkbox state loaded from preferences picks which of the two visibility helpers
        // runs.
        if (couponSelectPref.isChecked()) {
            visibleAll();
        } else {
            goneAll();
        }
        SettingsReporter.report("coupon");
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        CommonLogger.i("CouponSettingsActivity", "onPreferenceChange: preference= " + preference + ", newValue= " + newValue.toString());
        // Returning true lets the checkbox store the new value.
        return true;
    }

    private void goneAll() {
    }

    private void visibleAll() {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only clicks on card_coupon do anything; any other preference click is consumed with no
        // effect.
        if (preference == cardCouponPref) {
            CouponNotificationHelper.getInstance(getApplicationContext()).handTagClick(this, 3);
            SettingsReporter.report("m_coupon");
        }
        return true;
    }
}
