/*
 * Keeps one IoT scene card on the assistant's card list in step with the known devices, new-found
 * scan results, a feature switch and whether the target app package is installed. Broadcast
 * intents come in through process, which turns install, remove, state and place-change events into
 * flag updates, device syncs, scans and card rebuilds. generateIoTCard reads those flags and
 * IoTDeviceManager's lists, builds a NotificationCard with a single action, and then stores the
 * device list in mDevices. Click handlers and report helpers later index and count that stored
 * list. Clicks from the card or the Hb card go through startActivity, which either launches the
 * target app with an intent or shows an install dialog. State sits in plain fields of a lazily
 * created singleton.
 */
package com.vivo.assistant.services.scene.iot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.base.util.AppStoreHelper;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.iot.IoTConfig;
import com.vivo.assistant.controller.iot.IoTDeviceManager;
import com.vivo.assistant.controller.iot.IoTGeoFenceReceiver;
import com.vivo.assistant.controller.iot.IoTInitHelper;
import com.vivo.assistant.controller.iot.model.IoTModelHelper;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.controller.notification.model.NotificationCardData;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.ui.priberix.IoTHbCardInfo;
import com.vivo.assistant.util.AlertDialogUtils;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.DialogButtonListener;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.stats.report.StatReporter;
import com.vivo.iot.sdk.IotScanManager;
import com.vivo.iot.sdk.utils.HeavyWorkerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IoTSceneService extends SceneService {
    private static final String TAG = "IoTSceneService";
    /**
     * UID of the device last opened through jumpToVHome. It is saved under
     * "last_clicked_device_uid" and read back 2 s after construction; generateIoTCard uses it to
     * pick which device fills the small title.
     */
    private String mLastClickedId;
    private static IoTSceneService mInstance;
    private IoTDeviceManager mDeviceManager;
    private SharedPreferences mSP;
    /**
     * Device list from the last generateIoTCard run that got past the enable checks.
     * handleItemClick treats card positions as indexes into it, so the card and click handling
     * must work from this same list.
     */
    private ArrayList<IoTHbCardInfo.DeviceBean> mDevices = new ArrayList<>();
    Context mContext;

    /**
     * Time in ms of the last posted new-found notification; IoTModelHelper.isNotifyTimeout
     * compares against it to throttle posts.
     */
    private long mLastNotify = 0;
    /**
     * Count of newly found devices, set through setNewFoundQuantity. Zero suppresses all new-found
     * text; it is reset when the user leaves the place or opens the new-found view.
     */
    private int mNewFoundQuantity = 0;
    /**
     * Feature switch, loaded from default prefs "iot_select" and changed through
     * onCardStateChanged. It gates card building, syncing and scanning.
     */
    private boolean mFunEnabled;
    private boolean mIsPkgInstalled;
    /**
     * One-shot permission to post a notification; sendNotification clears it after posting, so
     * each setNotifyNewFound(true) allows at most one post.
     */
    private boolean mNotifyNewFound = false;
    private boolean mShowNewFound = false;
    /**
     * Visibility has two sources, the Hb card (this field) and the activity (next field);
     * isCardVisible ORs them.
     */
    private boolean mIsCardVisible = false;
    private boolean mIsActivityResumed = false;
    private boolean mIsAtHome = false;
    /**
     * When true, the next built card gets the current time as its sort time, and the flag is
     * cleared.
     */
    private boolean mTriggerCardSorting = false;
    /**
     * True when a scan began because a card became visible, false when it began from a place
     * change; reportDeviceScanResult sends it as active or passive.
     */
    private boolean mInitiative;
    /**
     * Starts true, so the first card built reports a generate event whether or not it has devices.
     */
    private boolean mCardRemoved = true;
    /**
     * Error flag of the last build, read by getCardCode and getBtnName.
     */
    private boolean mIsError = false;
    /**
     * True only while onHbCardItemClick is inside its startActivity call; startActivity copies it
     * for the dialog callbacks.
     */
    private boolean mFromHb = false;
    private IoTGeoFenceReceiver mGeoFenceReceiver;

    private IoTSceneService() {
        // The application context is kept because this singleton outlives any single activity.
        mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        //init iot sdk first
        new IotScanManager.Builder()
                .context(mContext)
                .imei(CollectionUtils.IMEI)
                .serverDebug(false)
                .logDebug(false)
                .init();

        IoTInitHelper.init(mContext);
        mGeoFenceReceiver = new IoTGeoFenceReceiver(mContext);
        mGeoFenceReceiver.register();

        mDeviceManager = new IoTDeviceManager(mContext, this);
        // Private prefs file that holds the last-clicked device UID.
        mSP = mContext.getSharedPreferences("jovi_iot_sp",
                Context.MODE_PRIVATE);

        //控制IoT看见页开关是否打开
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Defaults to true, so the feature stays on until something writes false, such as the
        // card's removed listener.
        mFunEnabled = sp.getBoolean("iot_select", true);
        mIsPkgInstalled = PackageUtils.isPackageInstalled("com.vivo.vhome");
        // Loading the last-clicked UID and building the first card are deferred 2000 ms on the
        // main looper. Builds triggered before then see a null mLastClickedId and fall back to the
        // first device for the small title.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mLastClickedId = mSP.getString("last_clicked_device_uid",
                        "");
                generateIoTCard();
            }
        }, 2000);
    }

    /**
     * Lazy creation with a class lock. The first call runs the constructor, which initializes the
     * SDK and registers the geofence receiver.
     */
    public static IoTSceneService getInstance() {
        if (mInstance == null) {
            synchronized (IoTSceneService.class) {
                if (mInstance == null) {
                    mInstance = new IoTSceneService();
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean process(Object o) {
        if (o instanceof Intent) {
            Intent intent = (Intent) o;
            String action = intent.getAction();
            if (IoTConfig.DEBUG) {
                CommonLogger.d(TAG, "[process] action: " + action);
            }
            if ("com.vivo.assistant.MIRAFEN_STATE".equals(action)) {
                // A missing extra gives -1, which handleMiraFenEvent only logs.
                int mirafenEvent = intent.getIntExtra("mirafen_event_tag", -1);
                handleMiraFenEvent(mirafenEvent);
            } else if ("com.vivo.assistant.ACTON_UPDATE_MAIN_UI".equals(action)) {
                syncDevicesStatus();
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Reads the package from the data URI's scheme-specific part, e.g. "package:a.b.c"
                // gives "a.b.c". It is null when there is no data, so the equals check below
                // fails.
                String pkgName = getPackageNameFromIntent(intent);
                // EXTRA_REPLACING is true during an app update; skipping those keeps an update
                // from flipping the installed flag.
                boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING,false);
                if ("com.vivo.vhome".equals(pkgName) && !isUpdate) {
                    mIsPkgInstalled = true;
                    generateIoTCard();
                    syncDevicesStatus();
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                String pkgName = getPackageNameFromIntent(intent);
                boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING,false);
                if ("com.vivo.vhome".equals(pkgName) && !isUpdate) {
                    mIsPkgInstalled = false;
                    // While new-found content is showing the card is only resynced; otherwise it
                    // is removed at once.
                    if (mShowNewFound) {
                        syncDevicesStatus();
                    } else {
                        removeIoTCard();
                    }
                    // The helper refresh runs on HeavyWorkerThread, off the broadcast path.
                    HeavyWorkerThread.getInstance().runThread(new Runnable() {
                        @Override
                        public void run() {
                            IoTInitHelper.refresh(mContext, true);
                        }
                    });
                }
            } else if ("com.vivo.assistant.fence.place_changed".equals(action)) {
                int eventType = intent.getIntExtra("eventType", -1);
                int placeType = intent.getIntExtra("placeType", -1);
                CommonLogger.d(TAG, "eventType = " + eventType + ", placeType = " + placeType);
                // eventType 2 with placeType 0 or 1 sets mIsAtHome and asks for sorting. Scanning
                // starts now only if a card is visible; otherwise the geofence receiver's delay
                // task is scheduled.
                if (eventType == 2
                        && (placeType == 1 || placeType == 0)) {
                    mTriggerCardSorting = true;
                    mIsAtHome = true;
                    // Marks any scan started from here as passive in reportDeviceScanResult.
                    mInitiative = false;
                    if (isCardVisible()) {
                        startScanDevice();
                    } else {
                        mGeoFenceReceiver.setGeoFenceDelayTask();
                    }
                } else if (eventType == 1
                        && (placeType == 1 || placeType == 0)) {
                    mTriggerCardSorting = false;
                    mIsAtHome = false;
                    mGeoFenceReceiver.removeGeoFenceDelayTask();
                    stopScanDevice();
                    cancelNotification();
                    mNewFoundQuantity = 0;
                    mNotifyNewFound = false;
                    // The card is rebuilt only if it was showing new-found content; other cards
                    // stay as they are.
                    if (mShowNewFound) {
                        //离开围栏隐藏新发现卡片
                        mShowNewFound = false;
                        generateIoTCard();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean process(Object o, int i) {
        return false;
    }

    @Override
    public void unregister() {

    }

    @Override
    public void register() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void dispatchToScene(int sceneId, String cloudData) {

    }

    private void handleMiraFenEvent(int mirafenEvent) {
        // Event 5 marks the Hb card shown and 6 hidden; any other value is only logged.
        switch (mirafenEvent) {
            case 5:
                onHbCardStateChanged(true);
                break;
            case 6:
                onHbCardStateChanged(false);
                break;
            default:
                break;
        }
        if (IoTConfig.DEBUG) {
            CommonLogger.d(TAG, "[handleMiraFenEvent] event: " + mirafenEvent);
        }
    }

    private void syncDevicesStatus() {
        CommonLogger.d(TAG, "[syncDevicesStatus] mFunEnabled: " + mFunEnabled);
        // Sync is skipped while the feature is off.
        if (mFunEnabled) {
            mDeviceManager.syncDevices();
        }
    }

    public void startScanDevice() {
        // Runs only when the feature is on, the user is at home and the package is installed. Any
        // pending geofence delay task is removed before scanning starts.
        if (isScanningEnabled()) {
            mGeoFenceReceiver.removeGeoFenceDelayTask();
            mDeviceManager.startScanning();
        }
    }

    private void stopScanDevice() {
        // Checks only the feature flag, not at-home or install state.
        if (mFunEnabled) {
            mDeviceManager.stopScanning();
        }
    }

    /**
     * While the activity is resumed, card visibility follows the activity alone. When the activity
     * pauses, scanning stops even if the mirafen card is still showing.
     */
    public void onActivityStateChanged(boolean resumed) {
        // Card visibility follows the resumed flag itself; the Hb card state is not consulted
        // here.
        mIsActivityResumed = resumed;
        onCardVisibilityChanged(resumed);
    }

    private void onHbCardStateChanged(boolean show) {
        // The Hb state is stored even while the activity is resumed, so isCardVisible stays right
        // after the activity pauses; only the sync and scan are skipped.
        mIsCardVisible = show;
        if (mIsActivityResumed) {
            return;
        }
        onCardVisibilityChanged(show);
    }

    private void onCardVisibilityChanged(boolean visible) {
        if (visible) {
            syncDevicesStatus();
            startScanDevice();
            // Set after startScanDevice, and set even when that call did nothing because scanning
            // was not enabled.
            mInitiative = true;
        } else {
            stopScanDevice();
        }
    }

    public void onCardStateChanged(boolean enable) {
        CommonLogger.d(TAG, "[onCardStateChanged] enable: " + enable);
        // Repeating the current value does nothing.
        if (mFunEnabled == enable) {
            return;
        }

        mFunEnabled = enable;
        if (mFunEnabled) {
            generateIoTCard();
            syncDevicesStatus();
        } else {
            // Calls the manager directly because stopScanDevice would now skip, mFunEnabled having
            // just been set to false.
            mDeviceManager.stopScanning();
            removeIoTCard();
        }
    }

    public boolean isCardVisible() {
        // True if either the Hb card or the activity is visible.
        return mIsCardVisible ? true : mIsActivityResumed;
    }

    public boolean isFunEnabled() {
        return mFunEnabled;
    }

    public boolean isPkgInstalled() {
        return mIsPkgInstalled;
    }

    public boolean isScanningEnabled() {
        CommonLogger.d(TAG, "[isScanningEnabled] mFunEnabled: " + mFunEnabled
                + ", mIsAtHome: " + mIsAtHome + ", mIsPkgInstalled: " + mIsPkgInstalled);
        // All three flags must hold, e.g. enabled and at home but not installed gives false.
        return mFunEnabled && mIsAtHome ? mIsPkgInstalled : false;
    }

    private String getPackageNameFromIntent(Intent intent) {
        if (intent.getData() == null) {
            return null;
        }
        return intent.getData().getSchemeSpecificPart();
    }

    public void generateIoTCard() {
        generateIoTCard(false);
    }

    public void generateIoTCard(boolean isError) {
        CommonLogger.d(TAG, "[generateIoTCard] mFunEnabled: " + mFunEnabled
                + ", mIsPkgInstalled: " + mIsPkgInstalled);
        // Returning here leaves any existing card as it is and leaves mDevices unchanged.
        if (!mFunEnabled || !mIsPkgInstalled) {
            return;
        }
        // Stored before the build so getCardCode below sees this build's error flag.
        mIsError = isError;
        ArrayList<IoTHbCardInfo.DeviceBean> devices = mDeviceManager.getDevices();
        CommonLogger.d(TAG, "[generateIoTCard] devices is empty: " + devices.isEmpty()
                + ", mShowNewFound: " + mShowNewFound
                + ", error: " + isError);
        // Nothing to show: no devices, no new-found content and no error, so the card is removed.
        if (devices.isEmpty() && !mShowNewFound && !isError) {
            removeIoTCard();
            return;
        }

        NotificationCardData data = new NotificationCardData();
        IoTHbCardInfo info = new IoTHbCardInfo();
        if (!devices.isEmpty()) {
            data.devices.addAll(devices);
            info.devices.addAll(devices);

            // Uses the last-clicked device for the small title, e.g. devices A and B with B last
            // clicked gives B's "stateName stateValue" and name.
            for (IoTHbCardInfo.DeviceBean device : devices) {
                if (TextUtils.equals(mLastClickedId, device.deviceUID)) {
                    info.smallTitleRight = device.stateName + " " + device.stateValue;
                    info.smallTitleMid = device.deviceName;
                    break;
                }
            }

            // Falls back to the first device when nothing matched or the matched device left
            // either field empty.
            if (TextUtils.isEmpty(info.smallTitleRight) || TextUtils.isEmpty(info.smallTitleMid)) {
                info.smallTitleRight = devices.get(0).stateName + " " + devices.get(0).stateValue;
                info.smallTitleMid = devices.get(0).deviceName;
            }

            info.btn1 = mContext.getString(R.string.jovi_iot_all_devices);

            // The new-found banner is added on top of the device list only for a positive count;
            // sendNotification applies its own further gates.
            if (mShowNewFound && mNewFoundQuantity > 0) {
                data.newFound = mContext.getString(R.string.jovi_iot_new_found_short, mNewFoundQuantity);
                data.toView = mContext.getString(R.string.jovi_iot_to_view);
                info.newFound = data.newFound;
                info.toView = data.toView;

                sendNotification(mNewFoundQuantity);
            }
        } else {
            // Reached only with an empty device list.
            data.error = isError;
            info.error = isError;
            if (isError) {
                info.smallTitleRight = mContext.getString(R.string.jovi_iot_network_error);
                info.btn1 = mContext.getString(R.string.jovi_iot_all_devices);
            } else {
                if (mShowNewFound && mNewFoundQuantity > 0) {
                    // Forces a fresh sort time so the new-found card moves up.
                    mTriggerCardSorting = true;
                    // One device picks a resource through IoTModelHelper for that device; more
                    // than one uses the general resource. Both are formatted with the count, e.g.
                    // 3.
                    int res = mNewFoundQuantity == 1
                            ? IoTModelHelper.getNewFoundInfoRes(mDeviceManager.getNewFoundDevice())
                            : R.string.jovi_iot_new_found_info;
                    data.devices.addAll(mDeviceManager.getNewFoundDevices());
                    data.newFound = mContext.getString(res, mNewFoundQuantity);
                    info.devices.addAll(mDeviceManager.getNewFoundDevices());
                    info.newFound = data.newFound;
                    info.btn1 = mContext.getString(R.string.jovi_iot_view_all);

                    sendNotification(mNewFoundQuantity);
                } else {
                    // Neither error nor new-found: a guide card whose button opens the app.
                    info.btn1 = mContext.getString(R.string.go_open);
                }
                info.smallTitleRight = AssistantUtils.formatString(mContext,
                        R.string.jovi_iot_guide_content_joint,
                        AssistantUtils.getAppName(mContext, "com.vivo.vhome"));
            }
        }

        ArrayList<ActionTag> actions = new ArrayList<>();
        // Exactly one action, labelled with btn1 from the branches above.
        ActionTag tag = new ActionTag(info.btn1, 29);
        actions.add(tag);

        NotificationCard card = new NotificationCardBuilder()
                .setCode("IOT")
                .setPriority(3)
                .setIcon(R.drawable.jovi_iot_card_icon)
                .setType(mContext.getString(R.string.jovi_iot))
                .setContent(AssistantUtils.formatString(mContext,
                        R.string.jovi_iot_guide_content_joint,
                        AssistantUtils.getAppName(mContext, "com.vivo.vhome")))
                .setCardInfo(info)
                .setCardData(data)
                .setActions(actions, new DockClickListener() {
                    @Override
                    public void onDockClicked(Context context, NotificationCard card,
                                              int columnIndex, String actionName, int actionType,
                                              String actionData) {
                        CommonLogger.d(TAG, "columnIndex: " + columnIndex + " actionName: " + actionName);
                        CommonLogger.d(TAG, "[onDockClicked] actionName: " + actionName);
                        // The dock click ignores the column and opens with a null UID, so
                        // startActivity may swap in TO_VIEW.
                        startActivity(null);
                        reportCardClicked(actionName, getDevicesReportInfo(null), getJumpTo());
                    }
                })
                .setRemovedListener(new NotificationRemovedListener2() {
                    @Override
                    public void onNotificationRemoved(NotificationCard card) {
                        CommonLogger.d(TAG, "[onNotificationRemoved]");
                        // Removing the card writes false to the switch read at construction;
                        // mFunEnabled in this instance is not changed here.
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                .putBoolean("iot_select", false).apply();
                    }
                })
                .build();
        // getCardCode reads mDevices, which is not replaced until the end of this method, so the
        // code reflects the previous list.
        card.setCardCode(getCardCode());
        if (mTriggerCardSorting) {
            card.setSortTime(System.currentTimeMillis());
            mTriggerCardSorting = false;
        }
        // Slot 1 under "IOT"; removeIoTCard uses the same pair.
        SceneCardController.getInstance().addCard(1, card);

        // Error builds never report. Devices present after an empty list or a removal reports
        // false; an empty list after devices or a removal reports true. E.g. 2 devices then 0
        // reports true, while two builds in a row with devices report once.
        if (!isError) {
            if ((mDevices.isEmpty() || mCardRemoved) && !devices.isEmpty()) {
                //卡片带设备生成上报
                mCardRemoved = false;
                reportCardGenerate(false);
            } else if ((!mDevices.isEmpty() || mCardRemoved) && devices.isEmpty()) {
                //卡片无设备生成上报
                mCardRemoved = false;
                reportCardGenerate(true);
            }
        }
        mDevices = devices;
    }

    public void removeIoTCard() {
        // Setting this makes the next successful build send a generate report.
        mCardRemoved = true;
        SceneCardController.getInstance().removeCard("IOT",
                1);
    }

    public void handleItemClick(int position) {
        String deviceUID = null;
        // A position inside mDevices picks that device; -100 means TO_VIEW; any other value,
        // out-of-range ones included, means NEW_FOUND. E.g. with 2 devices, position 5 gives
        // NEW_FOUND.
        if (position >= 0 && position < mDevices.size()) {
            deviceUID = mDevices.get(position).deviceUID;
        } else if (position == -100) {
            deviceUID = "TO_VIEW";
        } else {
            deviceUID = "NEW_FOUND";
        }

        startActivity(deviceUID);
        if (!TextUtils.isEmpty(deviceUID)) {
            if ("TO_VIEW".equals(deviceUID)) {
                reportCardClicked("\u53bb\u770b\u770b",
                        getDevicesReportInfo(null), getJumpTo());
            } else if ("NEW_FOUND".equals(deviceUID)) {
                reportCardClicked("\u8bbe\u5907",
                        getDevicesReportInfo(null), getJumpTo());
            } else {
                reportCardClicked("\u8bbe\u5907",
                        mDeviceManager.getDevicePid(deviceUID), getJumpTo());
            }
        }
        CommonLogger.d(TAG, "[handleItemClick] position: " + position
                + ", deviceUID: " + deviceUID);
    }

    public void onHbCardItemClick(int position, Bundle data) {
        String deviceUID = null;
        // Only position 100 with a bundle yields a UID; otherwise it stays null and the label
        // comes from getBtnName.
        if (position == 100 && data != null) {
            deviceUID = data.getString("device_uid");
        }

        if ("TO_VIEW".equals(deviceUID)) {
            reportHbCardClicked("\u53bb\u770b\u770b",
                    getDevicesReportInfo(null), getJumpTo());
        } else if ("NEW_FOUND".equals(deviceUID)) {
            reportHbCardClicked("\u8bbe\u5907",
                    getDevicesReportInfo(null), getJumpTo());
        } else {
            String label = TextUtils.isEmpty(deviceUID) ? getBtnName()
                    : "\u8bbe\u5907";
            String reportInfo = TextUtils.isEmpty(deviceUID) ? getDevicesReportInfo(null)
                    : mDeviceManager.getDevicePid(deviceUID);
            reportHbCardClicked(label, reportInfo, getJumpTo());
        }

        // The click is reported before this check, so it is counted even when the launch is
        // skipped.
        if (MirafenHelper.getInstance().isShowing()) {
            return;
        }

        // Set only around this call so startActivity can copy it; cleared right after.
        mFromHb = true;
        startActivity(deviceUID);
        mFromHb = false;
        CommonLogger.d(TAG, "[onHbCardItemClick] deviceUID: " + deviceUID);
    }

    final void startActivity(String deviceUID) {
        // Installed with version code at least 13000 takes the UID jump; lower versions always
        // open the main screen.
        if (mIsPkgInstalled) {
            int versionCode = PackageUtils.getVersionCode("com.vivo.vhome");
            if (versionCode >= 13000) {
                // A null UID with no listed devices but pending new-found devices is turned into
                // TO_VIEW.
                if (TextUtils.isEmpty(deviceUID) && mDevices.size() == 0
                        && mNewFoundQuantity > 0) {
                    deviceUID = "TO_VIEW";
                }
                jumpToVHome(deviceUID);
            } else {
                jumpToVHome(null);
            }
        } else {
            // Not installed: new-found state is cleared first, then the install dialog is shown.
            saveNewFoundClicked();

            // Copied because mFromHb is reset as soon as this method returns, before any dialog
            // button is pressed.
            boolean fromHb = mFromHb;
            AlertDialogUtils.showDialog(mContext,
                    R.layout.jovi_iot_install_dialog_layout, false,
                    new AlertDialogUtils.DialogInfo("", "",
                            R.string.intstall, R.string.dialog_cancel,
                            new DialogButtonListener() {
                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog,
                                                                  int which) {
                                    dialog.cancel();
                                    //弹出应用商店下载
                                    if (!IoTModelHelper.isVHomeInstalled(mContext)) {
                                        jumpToAppStore();
                                    }
                                    reportDialogClicked(fromHb, false);
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog,
                                                                  int which) {
                                    dialog.cancel();
                                    reportDialogClicked(fromHb, true);
                                }
                            }));
            reportDialogShown(fromHb);
        }
    }

    private void jumpToVHome(String deviceUID) {
        Intent intent;
        // An empty UID opens the main screen. NEW_FOUND or TO_VIEW opens it with device_scan and
        // clears new-found state. Any other UID jumps to that device, saves it as last clicked and
        // rebuilds the card so the small title shows it.
        if (TextUtils.isEmpty(deviceUID)) {
            intent = new Intent("com.vivo.vhome.ACTION_MAIN");
        } else if ("NEW_FOUND".equals(deviceUID) ||
                "TO_VIEW".equals(deviceUID)) {
            //表示新发现设备点击去查看事件
            intent = new Intent("com.vivo.vhome.ACTION_MAIN");
            intent.putExtra("device_scan", true);
            saveNewFoundClicked();
        } else {
            intent = new Intent("vivo.intent.action.VHOME_INNER_JUMP");
            intent.putExtra("device_uid", deviceUID);
            mLastClickedId = deviceUID;
            mSP.edit().putString("last_clicked_device_uid", mLastClickedId).apply();
            generateIoTCard();
        }

        intent.putExtra("callingPkg", mContext.getPackageName());
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A failed start, e.g. no handler for the action, is printed and swallowed.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void jumpToAppStore() {
        AppStoreHelper.openAppDetail(mContext, "com.vivo.vhome",
                "iot_guide", "iot", "\u5b89\u88c5", false);
    }

    private void sendNotification(int newFound) {
        // Posts only when allowed by setNotifyNewFound, past the throttle time and with
        // notifications enabled. The found MACs are then saved under "device_mac_notified".
        if (mNotifyNewFound
                && IoTModelHelper.isNotifyTimeout(mLastNotify)
                && IoTModelHelper.isNotifyEnabled()) {
            mNotifyNewFound = false;
            mLastNotify = System.currentTimeMillis();
            NotificationHelper.postNotification("IOT",
                    1,
                    NotificationBuilder.buildContent(mContext,
                            mContext.getString(R.string.jovi_iot_new_found_short, newFound),
                            mContext.getString(R.string.jovi_iot_click_to_view_detail)),
                    "iot_guide_find",
                    getCardCode());
            IoTModelHelper.saveString(mContext, "device_mac_notified",
                    mDeviceManager.getFoundMacs());
        }
    }

    public void cancelNotification() {
        NotificationHelper.cancel("IOT", 1);
    }

    public void setNotifyNewFound(boolean notifyNewFound) {
        mNotifyNewFound = notifyNewFound;
    }

    public void setShowNewFound(boolean showNewFound) {
        mShowNewFound = showNewFound;
    }

    public void setNewFoundQuantity(int newFoundQuantity) {
        // Reports only a change to a positive count: 0→2 reports, 2→2 and 2→0 do not.
        if (mNewFoundQuantity != newFoundQuantity && newFoundQuantity > 0) {
            reportDeviceScanResult();
        }
        mNewFoundQuantity = newFoundQuantity;
    }

    public int getNewFoundQuantity() {
        return mNewFoundQuantity;
    }

    private void saveNewFoundClicked() {
        // Marks the found MACs as shown, clears both counters, rebuilds (which removes the card if
        // nothing else is left) and cancels the notification.
        IoTModelHelper.saveString(mContext, "device_mac_shown",
                mDeviceManager.getFoundMacs());
        mShowNewFound = false;
        mNewFoundQuantity = 0;
        generateIoTCard();
        cancelNotification();
    }

    private String getCardCode() {
        // Derived from whether the stored list is empty and from the last error flag.
        return StatisticsUtils.getCardCode(mDevices.isEmpty(), mIsError);
    }

    final String getJumpTo() {
        return "1#com.vivo.vhome";
    }

    private String getDevicesPid() {
        StringBuilder sb = new StringBuilder();
        // Joins the PIDs with "&", e.g. three devices give "p1&p2&p3"; no devices give "".
        for (int i = 0; i < mDevices.size(); i++) {
            String deviceUID = mDevices.get(i).deviceUID;
            String pid = mDeviceManager.getDevicePid(deviceUID);
            sb.append(pid);
            if (i < mDevices.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    final String getDevicesReportInfo(String pids) {
        String devicesInfo = null;
        // Null or empty pids returns the manager's info alone; otherwise pids + "#" + info, or
        // just pids when info is empty. E.g. "p1&p2" with "x" gives "p1&p2#x".
        if (TextUtils.isEmpty(pids)) {
            devicesInfo = mDeviceManager.getDevicesInfo();
        } else {
            if (TextUtils.isEmpty(mDeviceManager.getDevicesInfo())) {
                devicesInfo = pids;
            } else {
                devicesInfo = pids + "#" + mDeviceManager.getDevicesInfo();
            }
        }
        return devicesInfo;
    }

    public String getCardPrivateInfo(String code) {
        String info = "";
        // "iot_info" includes the PID list, "iot_guide" only the manager info, and any other code
        // gives "". A non-empty result gets the "id:" prefix.
        if ("iot_info".equals(code)) {
            info = getDevicesReportInfo(getDevicesPid());
        } else if ("iot_guide".equals(code)) {
            info = getDevicesReportInfo(null);
        }
        return TextUtils.isEmpty(info) ? "" :
                "id:" + info;
    }

    /**
     * The choice follows the btn1 branches of generateIoTCard, so a mirafen click gets the same
     * label as the card button.
     */
    private String getBtnName() {
        String name = null;
        if (mDevices.isEmpty() && !mIsError) {
            name = (mShowNewFound && mNewFoundQuantity > 0)
                    ? "\u67e5\u770b\u5168\u90e8" :
                    "\u53bb\u5f00\u542f";
        } else {
            name = "\u5168\u90e8\u8bbe\u5907";
        }
        return name;
    }

    private String getSceneLayer() {
        String scene = StatisticsUtils.getSceneLayerName("IOT");
        String layer = StatisticsUtils.getSceneCategory("IOT");
        // Joined as "scene/layer".
        return scene + "/" + layer;
    }

    final void reportCardClicked(String label, String reportInfo, String jumpTo) {
        String cardCode = getCardCode();
        // An empty report info gives an empty description; otherwise it is prefixed with "id=".
        String buttonDes = TextUtils.isEmpty(reportInfo) ? "" :
                "id=" + reportInfo;
        StatReporter.reportCardClick("IOT", cardCode, label,
                buttonDes, jumpTo);
    }

    private void reportCardGenerate(boolean available) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sc_layer", getSceneLayer());
        // available is true for an empty device list and puts "0"; otherwise "1".
        params.put("is_dev",
                available ? String.valueOf(0) : String.valueOf(1));
        params.put("cp", "");
        StatisticsUtils.reportEvent("00146|053",
                String.valueOf(System.currentTimeMillis()), null, params);
    }

    private void reportHbCardClicked(String label, String reportInfo, String jumpTo) {
        String cardCode = getCardCode();
        String buttonDes = TextUtils.isEmpty(reportInfo) ? "" :
                "id=" + reportInfo;
        // Same formatting as reportCardClicked, but sent through StatisticsUtils.reportClick.
        StatisticsUtils.reportClick("IOT", cardCode, label,
                buttonDes, jumpTo);
    }

    private void reportDialogShown(boolean fromHb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cd_ty",
                "iot\u5f15\u5bfc\u5361\u7247");
        params.put("window",
                "\u5f15\u5bfc\u5b89\u88c5");
        params.put("openid", mDeviceManager.getOpenId());
        // Chooses between two fixed source labels by fromHb.
        params.put("src",
                fromHb ? "\u8d1f\u4e00\u5c4f"
                        : "\u4e3b\u9875\u9762");
        StatisticsUtils.reportEvent("00118|053",
                String.valueOf(System.currentTimeMillis()), null, params);
    }

    final void reportDialogClicked(boolean fromHb, boolean dismiss) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cd_ty",
                "iot\u5f15\u5bfc\u5361\u7247");
        params.put("window",
                "\u5f15\u5bfc\u5b89\u88c5");
        params.put("openid", mDeviceManager.getOpenId());
        // The click source comes from MirafenHelper, while the shown event above uses fixed
        // labels.
        params.put("src",
                fromHb ? MirafenHelper.getInstance().getSource() : "\u4e3b\u9875\u9762");
        params.put("btn",
                dismiss ? "\u53d6\u6d88"
                        : "\u5b89\u88c5");
        StatisticsUtils.reportEvent("00119|053",
                String.valueOf(System.currentTimeMillis()), null, params);
    }

    private void reportDeviceScanResult() {
        String devicesList = mDeviceManager.getDevicesInfo();
        // Nothing is reported when the manager has no device info; "from" reflects mInitiative at
        // the time of the report.
        if (!TextUtils.isEmpty(devicesList)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from",
                    mInitiative ? "active" : "passive");
            params.put("dev_list", devicesList);
            StatisticsUtils.reportEvent("00156|053",
                    String.valueOf(System.currentTimeMillis()), null, params);
        }

    }
}
