/*
 * Shows the help preference screen with a back button, reports the page view, and keeps one of two
 * head entries depending on a display check. It times how long the screen is visible from onResume
 * to onStop and passes that duration to CollectStats.reportDuration.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.compat.R;

import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.services.collect.data.report.CollectStats;
import app.log3.DisplayUtils2;

public class AboutTagActivity extends PreferenceActivityCompat implements Preference.OnPreferenceClickListener {
    private PreferenceCategory mHeadcategory;
    private Preference mHeadpreference;
    private long nowTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.help_screen);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        SettingsReporter.reportPage("help");
        this.mHeadcategory = (PreferenceCategory) findPreference("help_head_div");
        this.mHeadpreference = findPreference("help_head_div");
        if (DisplayUtils2.shouldHideHeadCategory()) {
            getPreferenceScreen().removePreference(this.mHeadcategory);
        } else {
            getPreferenceScreen().removePreference(this.mHeadpreference);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.nowTime != 0) {
            this.nowTime = 0;
        }
        // Holds the resume time in milliseconds; onStop turns it into elapsed time. For example,
        // resumed at 10000 and stopped at 13500 gives 3500.
        this.nowTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field is reused for the elapsed value; the next onResume overwrites it, so each
        // visible period is reported separately.
        this.nowTime = System.currentTimeMillis() - this.nowTime;
        CollectStats.reportDuration(1005, this.nowTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Consumes every preference click without acting on it.
        return true;
    }
}
