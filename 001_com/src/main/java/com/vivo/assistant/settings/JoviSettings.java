/*
 * Builds the Jovi capability settings screen. Entries come from the jovi_settings XML, and the
 * screen is then handed to JoviSettingsManager.loadPreferences with the
 * vivo.settings.JOVI_SETTINGS_ACTION action. The manager's item orders then decide which divider
 * categories are kept, and the ai_key entry is removed when the settings resource does not enable
 * it. Tree clicks are counted by order in SettingsStatsHelper and, for known orders, reported by
 * label before the default handling runs.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import app.util4.DeviceInfo2;
import com.vivo.assistant.settings.resource.SettingsResource;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.settings.stats.SettingsStatsHelper;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.common.BbkTitleView;

import java.util.List;

public class JoviSettings extends PreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private JoviSettingsManager joviManager;
    private Context mContext;
    private PreferenceScreen rootScreen;

    public static final SearchItemProvider searchIndexer = new JoviSettingsSearchProvider();
    public static final SettingsResource<String> settingsResource = new JoviSettingsResource();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mContext = getApplicationContext();
        addPreferencesFromResource(R.xml.jovi_settings);
        initView();
        joviManager = JoviSettingsManager.getInstance(this.mContext);
        // The manager loads into the screen first; only after that are its item orders used to
        // prune the dividers.
        joviManager.loadPreferences(getPreferenceScreen(), "vivo.settings.JOVI_SETTINGS_ACTION");
        this.rootScreen = getPreferenceScreen();
        removeEmptyDividers(joviManager.getItemOrders());
        // isItemEnabled is called twice, here and in the log line, so the logged value comes from
        // a separate call.
        if (!settingsResource.isItemEnabled(this.mContext, "ai_key")) {
            this.rootScreen.removePreference((PreferenceScreen) findPreference("ai_key"));
        }
        CommonLogger.d("JoviSettings", "SETTINGS_RESOUCE.isItemEnabled(mContext, KEY_AI_KEY)" + settingsResource.isItemEnabled(this.mContext, "ai_key"));
        SettingsReporter.reportPageEnter("jovi_cpt_st");
    }

    private void initView() {
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new JoviSettingsBackClickListener(this));
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String str;
        // The order value serves as the item id: it is recorded in the stats helper and mapped to
        // a report label below.
        SettingsStatsHelper.getInstance(this.mContext).recordClick("102353", preference.getOrder());
        CommonLogger.d("JoviSettings", "preference.getOrder = " + Integer.toString(preference.getOrder()));
        switch (preference.getOrder()) {
            case 100:
                str = "智慧拍照";
                break;
            case 200:
                str = "识图";
                break;
            case 400:
                str = "识屏";
                break;
            case 415:
                str = "物联";
                break;
            case 425:
                str = "语音助手";
                break;
            case 500:
                str = "驾驶模式";
                break;
            case 1300:
                str = "智慧按键";
                break;
            // Orders without a label, such as 300, give null, so no item click is reported, but
            // the stats record above still happens.
            default:
                str = null;
                break;
        }
        if (!TextUtils.isEmpty(str)) {
            SettingsReporter.reportItemClick("jovi能力设置", str, null);
        }
        try {
            // An exception from the default handling is logged, and the click is treated as
            // handled by returning true.
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        } catch (Exception e) {
            CommonLogger.e("JoviSettings", "err:" + e);
            return true;
        }
    }

    private void removeEmptyDividers(List<Integer> list) {
        // A null list leaves all three dividers in place.
        if (list != null) {
            // Each divider is removed when none of the orders it separates is present; for
            // example, orders [425, 500] remove only first_divider. Orders 415 and 1300 keep no
            // divider.
            if (!(list.contains(100) || list.contains(200))) {
                this.rootScreen.removePreference((PreferenceCategory) findPreference("first_divider"));
            }
            if (!(list.contains(300) || list.contains(400) || list.contains(425))) {
                this.rootScreen.removePreference((PreferenceCategory) findPreference("second_divider"));
            }
            if (!list.contains(500)) {
                this.rootScreen.removePreference((PreferenceCategory) findPreference("third_divider"));
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Returning false rejects any value change sent to this listener.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        CommonLogger.d("JoviSettings", "preference Title:" + preference.getTitle().toString());
        // Returns false, so the click is not consumed here.
        return false;
    }

    public static List<ResolveInfo> queryAllComponents(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(str);
        // All three queries use the same flags value. Results are appended to the services list,
        // so it holds services, then activities, then receivers.
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 192);
        queryIntentServices.addAll(packageManager.queryIntentActivities(intent, 192));
        queryIntentServices.addAll(packageManager.queryBroadcastReceivers(intent, 192));
        return queryIntentServices;
    }

    public static boolean isAiKeySupported() {
        // Reads the system property with a default of 0; only the exact value 1 counts as
        // supported.
        return "1".equals(DeviceInfo2.getSystemProperty("persist.vivo.support.aikey", "0".toString()));
    }
}
