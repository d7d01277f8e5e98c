/*
 * Runs the settings screen for offline entertainment, built from a preference XML with a checkbox
 * switch, a history entry whose summary shows a click-history count, and a help entry. The switch
 * state is kept in the default SharedPreferences under its own key and is applied by hand in
 * onPreferenceChange. The history count is fetched by mSetHistoryCountsRunnable, which is posted
 * to OfflineDataHandler 800 ms after onCreate and run again from each onStart through
 * TaskScheduler. After each fetch the runnable sends FRESH_UI to a WeakHandler, which calls
 * refreshSettingsUI. onResume refreshes at once and may use a cached count while the fresh one is
 * still pending.
 */
package com.vivo.assistant.services.scene.offlineentertainment.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.view.View;

import com.vivo.common.util.TaskScheduler;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.base.WeakHandler;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineDataHandler;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentDataReportUtil;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentGuideActivity;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;
import com.vivo.assistant.ui.offlineentertainment.OfflineEntertainmentHistoryActivity;
import com.vivo.assistant.utils.DeviceUtils;

public class OfflineEntertainmentSettingActivity extends BasePreferenceActivityCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private static final String TAG = "OfflineEntertainmentSettingActivity";
    public static final String KEY_OFFLINE_ENTERTAINMENT_SWITCH = "offline_entertainment_switch";
    public static final String KEY_OFFLINE_ENTERTAINMENT_SWITCH_MESSAGE = "offline_entertainment_switch_message";
    private static final String KEY_OFFLINE_ENTERTAINMENT_SETTINGS = "offline_entertainment_settings";
    private static final String KEY_OFFLINE_ENTERTAINMENT_HISTORY = "offline_entertainment_history";
    private static final String KEY_OFFLINE_ENTERTAINMENT_HLEP = "offline_entertainment_help";
    /**
     * This key caches the last history count that was shown, so a quick reopen can display it
     * before a fresh count arrives.
     */
    private static final String SP_HISTORY_NUM = "history_num";
    private static final int FRESH_UI = 0;
    /**
     * Used twice: as the delay before the first count read, and as the window after onCreate
     * during which the cached count is preferred.
     */
    private static final int SET_HISTORY_COUNTS_DELAY = 800;
    private CheckBoxPreference mSwitch;
    private PreferenceScreen history;
    private PreferenceScreen help;
    private PreferenceCategory mPerferenceCategory;
    private PreferenceScreen mOfflineEntertainmentSetting;
    private SharedPreferences mSharedPreferences;
    private long mOnCreateTime;

    /**
     * Written by mSetHistoryCountsRunnable and read by refreshSettingsUI. It stays 0 until the
     * first read finishes.
     */
    private int historyCounts;
    private WeakHandler mHandler;

    private Runnable mSetHistoryCountsRunnable = new Runnable() {
        @Override
        public void run() {
            // Locks on the Runnable object itself, so the two schedulings of this same instance do
            // not overlap inside the block.
            synchronized (this) {
                LogUtil.d(TAG, "getHistoryNums");
                historyCounts = OfflineEntertainmentUtils.getHistoryNums();
                // mHandler is null after onDestroy, so a read that finishes late sends no message.
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FRESH_UI;
                    // Removing any queued FRESH_UI before sending keeps at most one refresh
                    // pending, even when two reads finish close together.
                    mHandler.removeMessages(FRESH_UI);
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.offline_entertainment_settings);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOfflineEntertainmentSetting = (PreferenceScreen) findPreference(KEY_OFFLINE_ENTERTAINMENT_SETTINGS);
        mSwitch = (CheckBoxPreference) findPreference(KEY_OFFLINE_ENTERTAINMENT_SWITCH);
        history = (PreferenceScreen) findPreference(KEY_OFFLINE_ENTERTAINMENT_HISTORY);
        help = (PreferenceScreen) findPreference(KEY_OFFLINE_ENTERTAINMENT_HLEP);
        mPerferenceCategory = (PreferenceCategory) findPreference(KEY_OFFLINE_ENTERTAINMENT_SWITCH_MESSAGE);

        mSwitch.setOnPreferenceChangeListener(this);
        history.setOnPreferenceClickListener(this);
        help.setOnPreferenceClickListener(this);

        mOnCreateTime = System.currentTimeMillis();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The switch state is read from its own key, not from the checkbox preference key, and
        // defaults to off when the key is absent.
        boolean isSelected = mSharedPreferences.getBoolean("offline_entertainment_select", false);
        setOfflineEntertainmentChecked(isSelected);
        OfflineEntertainmentUtils.refreshQuickDataWithoutRepeat();
        //子线程读数据库
        OfflineDataHandler.getInstance().postDelayed(mSetHistoryCountsRunnable, SET_HISTORY_COUNTS_DELAY);

        // The handler is created after the delayed read is queued. The runnable only sends a
        // message when this field is non-null.
        mHandler = new WeakHandler<Activity>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == FRESH_UI) {
                    refreshSettingsUI();
                }
            }
        };

        com.vivo.assistant.settings.SettingsRecord.markVisited("offamu");
        checkPreference();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the same count read on every start, so coming back from another screen fetches a
        // new count.
        TaskScheduler.getInstance().execute(mSetHistoryCountsRunnable, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSettingsUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears pending FRESH_UI messages and nulls the field, so a later run of the runnable
            // sends nothing to this destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Picks between the cached and the fresh count. Within 800 ms of onCreate, while
     * isOfflineDataHandlerHasData() is false, it shows SP_HISTORY_NUM (default 0). For example,
     * onResume at 100 ms still has historyCounts at 0, so the cached value is shown instead. In
     * all other calls historyCounts is first saved to the cache and then shown.
     */
    final void refreshSettingsUI() {
        int geTime = SET_HISTORY_COUNTS_DELAY;
        if ((mOnCreateTime + geTime) >= System.currentTimeMillis() &&
                !OfflineEntertainmentUtils.isOfflineDataHandlerHasData()) {
            refreshSettingsUI(mSharedPreferences.getInt(SP_HISTORY_NUM, 0));
        } else {
            mSharedPreferences.edit().putInt(SP_HISTORY_NUM, historyCounts).apply();
            refreshSettingsUI(historyCounts);
        }
    }

    /**
     * Re-adds the history entry first, so an entry removed by an earlier zero count can reappear.
     * Counts from 1 to 50 are shown as is, counts above 50 are capped (73 shows 50), and 0 or less
     * removes the entry.
     */
    private void refreshSettingsUI(int count) {
        mOfflineEntertainmentSetting.addPreference(history);
        if (count >= 1 && count <= 50) {
            history.setSummary(Integer.toString(count));
        } else if (count > 50) {
            history.setSummary(Integer.toString(50));
        } else {
            mOfflineEntertainmentSetting.removePreference(history);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LogUtil.i(TAG, " newValue= " + newValue.toString());
        // The value is compared by its string form, so a Boolean true and the text true both count
        // as checked.
        boolean checked = newValue.toString().equals("true");
        if (preference == mSwitch) {
            setOfflineEntertainmentChecked(checked);
            mSharedPreferences.edit().putBoolean("offline_entertainment_select", checked).apply();
        }
        // Returning false tells the preference framework not to apply the change itself. The
        // checkbox is instead set by setOfflineEntertainmentChecked, and the value is saved under
        // offline_entertainment_select.
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Each branch reports the click with fixed label strings, then opens its screen with
        // FLAG_ACTIVITY_NEW_TASK. Any exception is printed and swallowed, so a failed launch
        // leaves this screen as it was.
        if (preference == history) {
            try {
                OfflineEntertainmentDataReportUtil.reportSettingClick("\u79bb\u7ebf\u5a31\u4e50 ", "\u5386\u53f2", null);
                LogUtil.d(TAG, "startActivity OfflineEntertainmentHistoryActivity");
                Intent intent = new Intent(this, OfflineEntertainmentHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (preference == help) {
            try {
                OfflineEntertainmentDataReportUtil.reportSettingClick("\u79bb\u7ebf\u5a31\u4e50 ", "\u5173\u4e8e", null);
                LogUtil.d(TAG, "startActivity OfflineEntertainmentGuideActivity");
                Intent intent = new Intent(this, OfflineEntertainmentGuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns false for every preference, so the default click handling still runs after this
        // method.
        return false;
    }

    private void setOfflineEntertainmentChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    /**
     * 将开关说明移到开关摘要中, 并移除单独的说明分组
     */
    private void checkPreference() {
        PreferenceScreen root = getPreferenceScreen();
        // Happens only when DeviceUtils.isCompactSettings() is true. On other devices the separate
        // message category stays on the root screen.
        if (DeviceUtils.isCompactSettings()) {
            com.vivo.assistant.settings.PreferenceUtils.setSummaryEx(mSwitch, getResources().getString(R.string.offline_entertainment_setting_turn_message));
            root.removePreference(mPerferenceCategory);
        }
    }
}
