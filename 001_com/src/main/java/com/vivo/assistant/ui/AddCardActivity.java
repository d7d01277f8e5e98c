/*
 * Settings screen for schedule cards. It loads the add_card preferences and adds a title-bar
 * button whose listener sits beside a dialog for choosing flight, train or meeting card entry. It
 * shows or hides a lockscreen option based on an outdoor checkbox and a secure system setting.
 * updateLockscreenPreference and showDialog are package-visible final methods, and initViews calls
 * updateLockscreenPreference once with the checkbox's current state.
 */
package com.vivo.assistant.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.VivoCheckBoxPreference;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.WindowManager;

import com.vivo.assistant.flight.fillcard.FillFlightCardActivity;
import com.vivo.assistant.settings.PreferenceUtil;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.train.fillcard.train.FillBrasaVikActivity;
import com.vivo.common.BbkTitleView;
import com.vivo.operationmodule.framework.base.util.OperationChecker;

import java.util.ArrayList;

public class AddCardActivity extends PreferenceActivityCompat {
    /**
     * Static instance created once with the class and exposed for settings search.
     */
    public static final SearchItemProvider searchIndexProvider = new SearchIndexProvider();
    /**
     * Kept as a field so it can be added back after removal, since findPreference no longer finds
     * a preference once it is detached from the screen.
     */
    private VivoCheckBoxPreference lockscreenPreference;
    private PreferenceCategory mPerferenceCategory;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.add_card);
        initTitleView();
        SettingsReporter.reportPage("jovi_schedule");
        // Must follow addPreferencesFromResource, because initViews looks up keys defined in that
        // XML.
        initViews();
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.my_schedule_title);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        showTitleRightButton();
        setTitleRightButtonText(getString(R.string.essential_add_info));
        setTitleRightButtonClickListener(new TitleAddClickListener(this));
    }

    private void initViews() {
        this.lockscreenPreference = (VivoCheckBoxPreference) findPreference("travel_lockscreen");
        this.mPerferenceCategory = (PreferenceCategory) findPreference("travel_lockscreen_category");
        VivoCheckBoxPreference vivoCheckBoxPreference = (VivoCheckBoxPreference) findPreference("outdoor_select");
        // Changes to the outdoor checkbox are handled by OutdoorChangeListener, which is given
        // this activity.
        vivoCheckBoxPreference.setOnPreferenceChangeListener(new OutdoorChangeListener(this));
        updateLockscreenPreference(vivoCheckBoxPreference.isChecked());
    }

    final void updateLockscreenPreference(boolean z) {
        // The lockscreen option needs both the checkbox checked and this secure setting equal to
        // 1; a missing setting reads as 0.
        boolean z2 = Settings.Secure.getInt(getContentResolver(), "support_ongoing_notification_on_keyguard", 0) == 1;
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            // For example, checkbox on and setting 1 add the option, while checkbox on and setting
            // 0 remove both the option and its category. Adding places the option at the screen's
            // top level, not inside the removed category.
            if (!z || !z2) {
                preferenceScreen.removePreference(this.lockscreenPreference);
                preferenceScreen.removePreference(this.mPerferenceCategory);
            } else {
                preferenceScreen.addPreference(this.lockscreenPreference);
            }
            // When OperationChecker is enabled, the category is removed in any case and the option
            // gets a tip summary, even if the option was just removed.
            if (OperationChecker.isEnabled()) {
                PreferenceUtil.setSummaryEx(this.lockscreenPreference, getResources().getString(R.string.travel_lockscreen_tips));
                preferenceScreen.removePreference(this.mPerferenceCategory);
            }
        }
    }

    final void showDialog() {
        // Each CardTypeItem pairs a display title with the Intent to launch; the listener gets
        // this same list, built in the same order as the titles array below.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CardTypeItem(this, getString(R.string.settings_my_calendar_trip_fly), new Intent(this, FillFlightCardActivity.class)));
        arrayList.add(new CardTypeItem(this, getString(R.string.settings_my_calendar_trip_train), new Intent(this, FillBrasaVikActivity.class)));
        arrayList.add(new CardTypeItem(this, getString(R.string.meeting_title), new Intent(this, FillMeetingCardActivity.class)));
        CardTypeDialogListener cardTypeDialogListener = new CardTypeDialogListener(this, arrayList);
        String[] charSequenceArr = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            charSequenceArr[i] = ((CardTypeItem) arrayList.get(i)).title;
        }
        AlertDialog create = new AlertDialog.Builder(this, 51314792).setTitle(R.string.essential_add_info).setItems(charSequenceArr, cardTypeDialogListener).setCancelable(true).create();
        WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
        // Gravity 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so
        // the dialog appears as a full-width sheet at the bottom of the screen.
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -2;
        // Tapping outside the dialog or pressing back dismisses it with no selection.
        create.setCanceledOnTouchOutside(true);
        create.show();
    }
}
