/*
 * Hosts the drive-mode settings screen and publishes its entries to settings search. The static
 * provider builds thirteen SearchRawData entries, one per setting. Separately, it works out which
 * keys to hide from search, based on whether the new car mode is active, whether car mode is on
 * and which optional features the device supports. When the activity starts under the new car
 * mode, it hands off to the car-mode context interface and closes itself. Otherwise it inflates
 * the base layout, sets the toolbar and nested scroll layout for the settings fragment to read,
 * adds that fragment and sets up the toolbar. On destroy it clears the car app cache unless car
 * mode is still enabled.
 */
package com.vivo.carmode;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.ResultPayload;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.carmode.fragment.DriveModeSettingsFragment;
import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper;
import com.vivo.carmode.search.CarModeSearchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.AssistantLog;

import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;
import carmode.util.VoiceWakeupUtils;

/**
 * Extends CarModeBlurBaseActivity because the fragment's getToolbarFromActivity and
 * getNestedScrollLayout only read the toolbar and nested scroll layout from hosts of that type,
 * and this class assigns both in onCreate.
 */
public class DriveModeActivity extends CarModeBlurBaseActivity {

    public static final String TAG =  CarModeTags.prefixTag("DriveModeActivity");

    /**
     * Static accessor for TAG, used by the log calls inside the anonymous search provider.
     */
    public static String getTag() {
        return TAG;
    }

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = new ArrayList<>();
            // All five flags are read before branching, even though the new-car-mode branch
            // ignores four of them, so the debug line below logs the complete state.
            boolean isNewCarMode = ContextInterfaceManager.getInstance().
                                    getContextInterface(ICarModeContextInterface.class).isNewCarMode();
            boolean carModeEnabled = CarModeUtils.isCarModeEnabled();
            boolean supportSmartUnLock = CarModeUtils.isSupportSmartUnLock();
            boolean supportWeiXinBroadcast = JoviWeiXinBroadcastHelper.isSupportWeiXinBroadcast(context);
            boolean supportWakeUpSetting = VoiceWakeupUtils.isWakeupSettingSupported(context);
            AssistantLog.debug(DriveModeActivity.getTag(), "getNonIndexableKeys, isNewCarMode:" + isNewCarMode
                    + " carModeEnabled: " + carModeEnabled
                    + " supportSmartUnLock: " + supportSmartUnLock
                    + " supportWeiXinBroadcast: " + supportWeiXinBroadcast
                    + " supportWakeUpSetting: " + supportWakeUpSetting);
            if (isNewCarMode){
                keys.add("drive_mode_enabled");

                keys.add("car_bluetooth_authority_assistant");
                keys.add("car_bluetooth_authority_assistant_page");

                keys.add("edit_main_page_assistant_page");
                keys.add("edit_main_page_assistant");

                keys.add("auto_reject_call_assistant");

                keys.add("shield_reminder_assistant");

                keys.add("voice_broadcast_assistant");

                keys.add("about_drive_mode_assistant");
                keys.add("support_smart_unlock_assistant");

                keys.add("voice_weixin_assistant");
                keys.add("voice_weixin_setting_assistant");

                keys.add("wake_up_setting_assistant");
            } else {
                if (carModeEnabled) {
                    keys.add("edit_main_page_assistant");
                    keys.add("car_bluetooth_authority_assistant");
                } else {
                    keys.add("edit_main_page_assistant_page");
                    keys.add("car_bluetooth_authority_assistant_page");
                }
                // Optional features drop out of search only when unsupported. The
                // message-broadcast feature owns two entries, the toggle and its receive list, so
                // both are hidden together.
                if (!supportSmartUnLock) {
                    keys.add("support_smart_unlock_assistant");
                }
                if (!supportWeiXinBroadcast) {
                    keys.add("voice_weixin_assistant");
                    keys.add("voice_weixin_setting_assistant");
                }
                if (!supportWakeUpSetting) {
                    keys.add("wake_up_setting_assistant");
                }
            }
            AssistantLog.debug(DriveModeActivity.getTag(), "getNonIndexableKeys, keys:" + keys);
            return keys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean enable) {
            final List<SearchRawData> result = new ArrayList<>();
            // The OS5 check selects both the shared rank and the parent screen title: the
            // accessibility title on OS5, otherwise the assistant title.
            boolean isFunTouchVersion = CarModeUtils.isOS5(context);
            int baseRank = isFunTouchVersion ? -6800 : -3110;
            Resources res = context.getResources();
            String title = res.getString(R.string.drive_mode);
            String parentClassName = isFunTouchVersion ?
                    res.getString(R.string.accessibility) : res.getString(R.string.ai_title_name);

            // The top-level toggle is the only entry whose screen title is the parent screen.
            // Every later entry names the drive-mode screen, except smart unlock, which names the
            // authority page.
            SearchRawData driveModeData = new SearchRawData(context);
            driveModeData.rank = baseRank;
            driveModeData.title = title;
            driveModeData.screenTitle = parentClassName;
            driveModeData.key = "drive_mode_enabled";
            driveModeData.className = "com.vivo.carmode.DriveModeActivity";
            driveModeData.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            driveModeData.intentTargetPackage = "com.vivo.assistant";
            result.add(driveModeData);

            // A single map whose key is this activity's class name joined to the module key with
            // no separator, pointing at the Bluetooth authority activity. The same instance goes
            // into both Bluetooth authority entries' payloads, so changing it affects both.
            HashMap<String, String> fragmentMap = new HashMap<>();
            String moduleStr = "car_bluetooth_authority_assistant";
            String entryClassName = "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity";
            fragmentMap.put("com.vivo.carmode.DriveModeActivity" + moduleStr, entryClassName);

            SearchRawData carBluetoothAuthoritySettingsData = new SearchRawData(context);
            carBluetoothAuthoritySettingsData.rank = baseRank;
            carBluetoothAuthoritySettingsData.key = "car_bluetooth_authority_assistant";
            carBluetoothAuthoritySettingsData.title = res.getString(R.string.carmode_car_device_authority);
            carBluetoothAuthoritySettingsData.screenTitle = res.getString(R.string.drive_mode);
            carBluetoothAuthoritySettingsData.className = "com.vivo.carmode.DriveModeActivity";
            carBluetoothAuthoritySettingsData.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            carBluetoothAuthoritySettingsData.intentTargetPackage = "com.vivo.assistant";
            carBluetoothAuthoritySettingsData.payload = new ResultPayload(null, fragmentMap);
            result.add(carBluetoothAuthoritySettingsData);

            // Has the same title as the previous entry but opens the authority activity directly;
            // getNonIndexableKeys leaves only one of the two visible at a time.
            SearchRawData carBluetoothAuthoritySettingsPageData = new SearchRawData(context);
            carBluetoothAuthoritySettingsPageData.rank = baseRank;
            carBluetoothAuthoritySettingsPageData.key = "car_bluetooth_authority_assistant_page";
            carBluetoothAuthoritySettingsPageData.title = res.getString(R.string.carmode_car_device_authority);
            carBluetoothAuthoritySettingsPageData.screenTitle = res.getString(R.string.drive_mode);
            carBluetoothAuthoritySettingsPageData.className = "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity";
            carBluetoothAuthoritySettingsPageData.intentAction = "com.vivo.assistant.carmode.action.CAR_BLUETOOTH_AUTHORITY";
            carBluetoothAuthoritySettingsPageData.intentTargetPackage = "com.vivo.assistant";
            carBluetoothAuthoritySettingsPageData.payload = new ResultPayload(null, fragmentMap);
            result.add(carBluetoothAuthoritySettingsPageData);

            // The edit-main-page pair is built like the Bluetooth pair but without a payload: the
            // _page variant opens its own activity, and the other opens this one.
            SearchRawData editMainPageSettingsPage = new SearchRawData(context);
            editMainPageSettingsPage.rank = baseRank;
            editMainPageSettingsPage.key = "edit_main_page_assistant_page";
            editMainPageSettingsPage.title = res.getString(R.string.carmode_edit_main_page);
            editMainPageSettingsPage.screenTitle = res.getString(R.string.drive_mode);
            editMainPageSettingsPage.className = "com.vivo.carmode.DriveSettings$EditMainPageActivity";
            editMainPageSettingsPage.intentAction = "com.vivo.assistant.carmode.action.EDIT_MAIN_PAGE";
            editMainPageSettingsPage.intentTargetPackage = "com.vivo.assistant";
            result.add(editMainPageSettingsPage);

            SearchRawData editMainPageSettings = new SearchRawData(context);
            editMainPageSettings.rank = baseRank;
            editMainPageSettings.key = "edit_main_page_assistant";
            editMainPageSettings.title = res.getString(R.string.carmode_edit_main_page);
            editMainPageSettings.screenTitle = res.getString(R.string.drive_mode);
            editMainPageSettings.className = "com.vivo.carmode.DriveModeActivity";
            editMainPageSettings.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            editMainPageSettings.intentTargetPackage = "com.vivo.assistant";
            result.add(editMainPageSettings);

            SearchRawData autoRejectCall = new SearchRawData(context);
            autoRejectCall.rank = baseRank;
            autoRejectCall.key = "auto_reject_call_assistant";
            autoRejectCall.title = res.getString(R.string.auto_reject_calls);
            autoRejectCall.screenTitle = res.getString(R.string.drive_mode);
            autoRejectCall.className = "com.vivo.carmode.DriveModeActivity";
            autoRejectCall.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            autoRejectCall.intentTargetPackage = "com.vivo.assistant";
            result.add(autoRejectCall);

            SearchRawData shieldReminder = new SearchRawData(context);
            shieldReminder.rank = baseRank;
            shieldReminder.key = "shield_reminder_assistant";
            shieldReminder.title = res.getString(R.string.shield_notification_reminder);
            shieldReminder.screenTitle = res.getString(R.string.drive_mode);
            shieldReminder.className = "com.vivo.carmode.DriveModeActivity";
            shieldReminder.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            shieldReminder.intentTargetPackage = "com.vivo.assistant";
            result.add(shieldReminder);

            SearchRawData voiceBroadcast = new SearchRawData(context);
            voiceBroadcast.rank = baseRank;
            voiceBroadcast.key = "voice_broadcast_assistant";
            voiceBroadcast.title = res.getString(R.string.call_voice_broadcast);
            voiceBroadcast.screenTitle = res.getString(R.string.drive_mode);
            voiceBroadcast.className = "com.vivo.carmode.DriveModeActivity";
            voiceBroadcast.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            voiceBroadcast.intentTargetPackage = "com.vivo.assistant";
            result.add(voiceBroadcast);

            SearchRawData aboutDriveMode = new SearchRawData(context);
            aboutDriveMode.rank = baseRank;
            aboutDriveMode.key = "about_drive_mode_assistant";
            aboutDriveMode.title = res.getString(R.string.drive_mode_description);
            aboutDriveMode.screenTitle = res.getString(R.string.drive_mode);
            aboutDriveMode.className = "com.vivo.carmode.DriveModeActivity";
            aboutDriveMode.intentAction = "com.vivo.assistant.carmode.action.ABOUT_DRIVE_MODE";
            aboutDriveMode.intentTargetPackage = "com.vivo.assistant";
            result.add(aboutDriveMode);

            // Sits one level deeper than the other entries: its screen title is the authority
            // page, and it opens the authority activity.
            SearchRawData supportSmartUnlock = new SearchRawData(context);
            supportSmartUnlock.rank = baseRank;
            supportSmartUnlock.key = "support_smart_unlock_assistant";
            supportSmartUnlock.title = res.getString(R.string.carmode_car_device_smark_unlock);
            supportSmartUnlock.screenTitle = res.getString(R.string.carmode_car_device_authority);
            supportSmartUnlock.className = "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity";
            supportSmartUnlock.intentAction = "com.vivo.assistant.carmode.action.CAR_BLUETOOTH_AUTHORITY";
            supportSmartUnlock.intentTargetPackage = "com.vivo.assistant";
            result.add(supportSmartUnlock);

            SearchRawData supportWeiXinBroadcast = new SearchRawData(context);
            supportWeiXinBroadcast.rank = baseRank;
            supportWeiXinBroadcast.key = "voice_weixin_assistant";
            supportWeiXinBroadcast.title = res.getString(R.string.voice_weixin);
            supportWeiXinBroadcast.screenTitle = res.getString(R.string.drive_mode);
            supportWeiXinBroadcast.className = "com.vivo.carmode.DriveModeActivity";
            supportWeiXinBroadcast.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            supportWeiXinBroadcast.intentTargetPackage = "com.vivo.assistant";
            result.add(supportWeiXinBroadcast);

            SearchRawData supportWeiXinBroadcastSetting = new SearchRawData(context);
            supportWeiXinBroadcastSetting.rank = baseRank;
            supportWeiXinBroadcastSetting.key = "voice_weixin_setting_assistant";
            supportWeiXinBroadcastSetting.title = res.getString(R.string.voice_weixin_msg_receive_list);
            supportWeiXinBroadcastSetting.screenTitle = res.getString(R.string.drive_mode);
            supportWeiXinBroadcastSetting.className = "com.vivo.carmode.DriveModeActivity";
            supportWeiXinBroadcastSetting.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            supportWeiXinBroadcastSetting.intentTargetPackage = "com.vivo.assistant";
            result.add(supportWeiXinBroadcastSetting);

            SearchRawData voiceWakeUpSetting = new SearchRawData(context);
            voiceWakeUpSetting.rank = baseRank;
            voiceWakeUpSetting.key = "wake_up_setting_assistant";
            voiceWakeUpSetting.title = res.getString(R.string.carmode_voice_wake_up);
            voiceWakeUpSetting.screenTitle = res.getString(R.string.drive_mode);
            voiceWakeUpSetting.className = "com.vivo.carmode.DriveModeActivity";
            voiceWakeUpSetting.intentAction = "com.vivo.assistant.carmode.DriveModeActivity";
            voiceWakeUpSetting.intentTargetPackage = "com.vivo.assistant";
            result.add(voiceWakeUpSetting);

            AssistantLog.debug(DriveModeActivity.getTag(), "getRawDataToIndex, result size:" + result.size());

            return result;
        }
    };

    /** The entries of SEARCH_INDEX_DATA_PROVIDER as the car-mode search provider returns them. */
    public static final CarModeSearchHelper searchHelper = new CarModeSearchHelper(SEARCH_INDEX_DATA_PROVIDER);

    /**
     * Two paths call finish. Under the new car mode the settings are forwarded and this screen
     * closes before any layout is inflated. Any exception during setup is logged and also closes
     * the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            ICarModeContextInterface carModeContextInterface = ContextInterfaceManager.getInstance()
                    .getContextInterface(ICarModeContextInterface.class);
            // A missing interface is treated like the legacy mode and falls through to the local
            // settings screen.
            if (carModeContextInterface != null && carModeContextInterface.isNewCarMode()){
                // Starts as an empty string so that a failure reading the intent still forwards a
                // value. getStringExtra returns null when the extra is absent, and that null is
                // forwarded unchanged.
                String enterFrom = "";
                try {
                    enterFrom = getIntent().getStringExtra("enter_from");
                } catch (Exception e) {
                    AssistantLog.error(TAG, "enterFrom exception: " + e.getMessage());
                }
                carModeContextInterface.startCarModeSettings(enterFrom);
                // The return after finish stops the rest of onCreate from inflating a layout for
                // an activity that is already finishing.
                finish();
                return;
            }
            setContentView(R.layout.carmode_activity_settings_base);
            // Assigned before the fragment is added because the fragment reads these inherited
            // fields from its host once its view is created.
            toolbar = findViewById(R.id.vtoolbar);
            nestedScrollLayout = findViewById(R.id.scroll_layout);
            initContentView();
            setupToolbar();
        } catch (Exception e) {
            AssistantLog.error(TAG, "super onCreate:error" + e);
            finish();
        }
    }

    /**
     * Adds the settings fragment into preference_container. Using replace means any fragment
     * already in that container is swapped out rather than stacked. Errors are only logged, which
     * leaves the screen without content instead of finishing it.
     */
    private void initContentView() {
        try {
            final Fragment fragment = createSettingsFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.preference_container, fragment).commit();
            }
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "initContentView error", e);
        }
    }

    /**
     * Overridable factory; a null return makes initContentView skip the fragment transaction.
     */
    public Fragment createSettingsFragment() {
        return new DriveModeSettingsFragment();
    }

    @Override
    public void onDestroy() {
        // The cache is cleared only when car mode is off, so leaving this screen while car mode is
        // active keeps the cache.
        if(!CarModeUtils.isCarModeEnabled()){
            CarAppUtils.clearAppCache();
        }
        super.onDestroy();
    }
}
