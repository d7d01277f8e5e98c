/*
 * Runs the car-mode module: it starts and stops car mode in another package by broadcast, opens
 * that package's settings activity, reports feature support from system properties and features,
 * and moves car-mode settings between devices through one config file. Sending goes
 * getTransferPackage, buildTransferPackage, buildConfigJson, writeConfigFile; restoring goes
 * restoreTransferPackage, restoreFromFile, readStringFromFile, applyConfigJson. The nested helper
 * holds the single config file path. The send and restore paths and the file-name check all share
 * that one file.
 */
package com.vivo.carmode.mservice;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.busapi.carmode.ICarModuleService;
import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeConfigs;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.helper.CarModeReceiverHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import app.sysprop.SystemPropertyUtils;

import org.json.JSONObject;

import carmode.util.CarModeTags;

@Keep
public class CarModeService implements ICarModuleService {

    /**
     * Created once per service, so every transfer method of this instance uses the same config
     * file path.
     */
    private TransferHelper transferHelp;
    private static final String TAG = CarModeTags.prefixTag("CarModeService");

    /**
     * The context is kept by the helper and used later for the files directory, the Bluetooth
     * database and system settings.
     */
    public CarModeService(Context context) {
        transferHelp = new TransferHelper(context);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String packageName() {
        return "com.vivo.carmode";
    }

    /**
     * Does nothing and reports false; stopModuleWork below behaves the same way.
     */
    @Override
    public boolean startModuleWork(Context context) {
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    /**
     * Uses the same action and target package as startCarMode; the receiver tells them apart only
     * by the "state" extra, 0 here and 1 there. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast
     * reach the target package even when it is in the stopped state.
     */
    @Override
    public void closeCarMode(String fromWhere) {
        JoviLog.debug(TAG, "closeCarMode:" + fromWhere);
        Intent intent = new Intent("com.vivo.garvemex.carmode.launch");
        intent.setPackage("com.vivo.garvemex");
        intent.putExtra("enter_from", fromWhere);
        intent.putExtra("state", 0);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CarModeApplication.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void setAssistantGranted(boolean ishighPower) {
        JoviLog.debug(TAG, "assistant is Granted " + ishighPower);
        // Stores the flag under a shared key; it is read elsewhere, not by any method of this
        // class.
        CarModeUtils.put("assistant_granted_state", ishighPower);
    }

    @Override
    public boolean isNewCarMode() {
        // Both checks must pass; for example, a supported version on a device without the
        // "car_mode" feature returns false.
        boolean isIsSupport = CarModeUtils.isNewCarModeVersionSupport();
        boolean isVivoVirtualSupport = CarModeUtils.isSystemSupportFeature("car_mode");
        JoviLog.debug(TAG, "isNewCarMode isIsSupport:" + isIsSupport
                + ",isVivoVirtualSupport:" + isVivoVirtualSupport);
        return isIsSupport && isVivoVirtualSupport;
    }

    @Override
    public boolean isOldCarMode() {
        // The exact negation of isJoviCarMode, so a device where the property is unset counts as
        // old car mode.
        return !isJoviCarMode();
    }

    @Override
    public boolean isJoviCarMode() {
        // Only the exact string "1" counts; an unset property falls back to "0", and any other
        // value such as "true" gives false.
        return "1".equals(SystemPropertyUtils.getSystemPropertyOrDefault(
                "persist.vivo.jovicarmode.support", "0"));
    }

    @Override
    public void startCarMode(boolean onDriver, String fromWhere) {
        // Sets the dialog-shown flag on the first call; later calls find it already true and skip
        // the write.
        if (!(boolean)CarModeUtils.get("sp_has_show_select_desktop_dialog", false)) {
            CarModeUtils.put("sp_has_show_select_desktop_dialog", true);
        }
        JoviLog.debug(TAG, "startCarMode enterFrom:" + fromWhere +
            ",isSignOut:" + onDriver);

        Intent intent = new Intent("com.vivo.garvemex.carmode.launch");
        intent.setPackage("com.vivo.garvemex");
        intent.putExtra("enter_from", fromWhere);
        intent.putExtra("state", 1);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        CarModeApplication.getAppContext().sendBroadcast(intent);
        // Only a start coming from Bluetooth raises the static pending flag, and only after the
        // broadcast has been sent; other sources leave it untouched.
        if ("blue_tooth".equals(fromWhere)) {
            CarModeReceiverHelper.pendingAutoStart = true;
        }
    }

    @Override
    public void startCarModeSettings(String fromWhere) {
        // Targets the activity explicitly by component rather than by action.
        ComponentName componentName = new ComponentName("com.vivo.garvemex",
                "com.vivo.garvemex.carmode.DriveModeActivity");
        Intent driveIntent = new Intent();
        driveIntent.setComponent(componentName);
        driveIntent.setPackage("com.vivo.garvemex");
        driveIntent.putExtra("enter_from", fromWhere);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity; CLEAR_TASK replaces any task the activity already has.
        driveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityOptions options = ActivityOptions.makeBasic();
        // Display 0 is the default display, so the settings screen opens there even when the call
        // comes while another display is in use.
        options.setLaunchDisplayId(0);
        CarModeApplication.getAppContext().startActivity(driveIntent, options.toBundle());
        ActivityTransitions.overrideOpenAnimation(CarModeApplication.getAppContext());
    }

    @Override
    public HashSet<String> getHandAddedBluetoothNames(Context context) {
        // Keeps only entries whose type is exactly "hand" and logs the rest; entries with the same
        // name collapse into one set element.
        ArrayList<CarBluetooth> lists = CarBluetoothDbUtil.getBluetoothList(context);
        HashSet<String> hashSet = new HashSet<>();
        for (CarBluetooth bluetooth : lists) {
            if (!TextUtils.equals("hand", bluetooth.getType())) {
                JoviLog.debug(TAG, "the bluetooth isn't add by hand:"
                        + bluetooth.getBluetoothName() + " type:" + bluetooth.getType());
                continue;
            }
            hashSet.add(bluetooth.getBluetoothName());
        }
        return hashSet;
    }

    @Override
    public String getTransferFilePath(){
        // Gives the absolute path of carmode.conf in the files directory, or in the cache
        // directory if the files directory could not be read.
        return transferHelp.getTransferFile().getAbsolutePath();
    }

    @Override
    public boolean isTransferFileName(String fileName) {
        File file = transferHelp.getTransferFile();
        // Compares the bare file name only, so any path ending in carmode.conf matches, whatever
        // its directory.
        return fileName.equals(file.getName());
    }

    @Override
    public File getTransferPackage() {
        return transferHelp.buildTransferPackage();
    }

    @Override
    public void restoreTransferPackage(File file) {
        transferHelp.restoreFromFile(file);
    }

    /**
     * Builds and reads the car-mode config file on behalf of the service. All of its methods run
     * against the one context and file set in the constructor.
     */
    public static class TransferHelper {
        public Context context;
        public File configFile;

        public TransferHelper(Context context) {
            this.context = context;
            // Only the path is fixed here; the file itself is first written by writeConfigFile.
            configFile = new File(getFilesDirPath(context) + File.separator + "carmode.conf");
            JoviLog.debug("easyshare_transfer", "mFilePath: " + configFile);
        }

        /**
         * Falls back to the cache directory when getFilesDir throws.
         */
        public final String getFilesDirPath(Context ctx) {
            String filesPath;
            try {
                filesPath = ctx.getFilesDir().getAbsolutePath();
            } catch (Exception e) {
                filesPath = ctx.getCacheDir().getAbsolutePath();
            }
            return filesPath;
        }

        /**
         * FileOutputStream truncates any earlier content. Write errors are only logged, and the
         * same File is returned whether or not the write succeeded.
         */
        public final File writeConfigFile(String configStr) {
            File configFile = this.configFile;
            configFile.deleteOnExit();
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(configFile);
                byte[] bytes = configStr.getBytes();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            } catch (Exception e) {
                JoviLog.errorWithThrowable(CarModeService.getTag(), "createTransferFile Exception:", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ioException) {
                        JoviLog.errorWithThrowable(CarModeService.getTag(), "createTransferFile IOException:", ioException);
                    }
                }
            }
            return configFile;
        }

        /**
         * Rejects null or empty text, and JSON that lacks the "callVoiceBroadcastEnabled" key.
         */
        public final boolean isConfigValid(String json) {
            if (TextUtils.isEmpty(json)) {
                JoviLog.warn("easyshare_transfer", "checkValid, config is empty");
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("callVoiceBroadcastEnabled")) {
                    JoviLog.warn("easyshare_transfer", "checkValid, config has no key");
                    return false;
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(CarModeService.getTag(), "checkValid Exception:", e);
            }
            return true;
        }

        public File getTransferFile() {
            return configFile;
        }

        /**
         * Reads byte by byte into memory and decodes with the platform default charset. Returns
         * null when the file cannot be opened or read, and restoreFromFile treats that the same as
         * an empty file.
         */
        public final String readStringFromFile(File file) {
            String fileStr = null;
            FileInputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(file);
                int data;
                outputStream = new ByteArrayOutputStream();
                while ((data = inputStream.read()) != -1) {
                    outputStream.write(data);
                }
                fileStr = outputStream.toString();
            } catch (IOException e) {
                JoviLog.errorWithThrowable(CarModeService.getTag(), "readStringFromFile IOException:", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        JoviLog.errorWithThrowable(CarModeService.getTag(), "readStringFromFile IOException:", e);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        JoviLog.errorWithThrowable(CarModeService.getTag(), "readStringFromFile IOException:", e);
                    }
                }
            }
            return fileStr;
        }

        /**
         * Always includes the start mode and the Bluetooth list. A null list from the database is
         * replaced by an empty one, so the JSON carries an empty array rather than no list.
         */
        public final String buildConfigJson() {
            CarModeConfigs carModeConfigs = new CarModeConfigs();
            carModeConfigs.setDriverStartMode(CarModeUtils.getStartMode(context));
            ArrayList<CarBluetooth> list = CarBluetoothDbUtil.getBluetoothList(context);
            if (null == list) {
                list = new ArrayList<>();
            }
            carModeConfigs.setCarBluetoothList(list);
            ICarModeContextInterface carModeContextInterface = ContextInterfaceManager.getInstance().
                    getContextInterface(ICarModeContextInterface.class);
            // The extra call, SMS, notification, map, quick-card and voice settings are added only
            // when the context interface exists and reports old car mode. Unset settings take the
            // defaults shown; for example, auto_reject_call_group becomes 2 and
            // call_voice_broadcast_enabled becomes 1.
            if (carModeContextInterface != null && !carModeContextInterface.isNewCarMode()) {
                carModeConfigs.setAutiRejectCallGroup(Settings.System.getInt(context.
                        getContentResolver(), "auto_reject_call_group", 2));
                carModeConfigs.setReplyBySMSEnabled(Settings.System.getInt(context.
                        getContentResolver(), "reply_by_sms_enabled", 0));
                carModeConfigs.setDriverRejectMessage(Settings.System.
                        getString(context.getContentResolver(), "drive_reject_message"));
                carModeConfigs.setShieldNotificationReminderEnabled(Settings.System.getInt(context.
                        getContentResolver(), "shield_notification_reminder_enabled", 0));
                carModeConfigs.setCallVoiceBroadcastEnabled(Settings.System.getInt(context.
                        getContentResolver(), "call_voice_broadcast_enabled", 1));
                carModeConfigs.setDefaultMap(CarModeUtils.getCarDefaultMap(context));
                carModeConfigs.setNewQuickWayListStr((String) CarModeUtils.get("sp_all_quick_card", ""));
                carModeConfigs.setWeiXinState(Settings.System.getInt(context.
                        getContentResolver(), "weixin_voice_state", 0));
            }

            // Serialized with Gson from the same class that applyConfigJson deserializes into, so
            // the field names on both sides match.
            return new Gson().toJson(carModeConfigs);
        }

        /**
         * Validates, deserializes, then applies the start mode, merges Bluetooth entries and, on
         * old car mode only, writes the extra settings.
         */
        public final void applyConfigJson(String config) {
            if (!isConfigValid(config)) {
                JoviLog.warn("easyshare_transfer", "config is invalid");
                return;
            }
            if (!TextUtils.isEmpty(config)) {
                CarModeConfigs carModeConfigs = new Gson().fromJson(config, CarModeConfigs.class);
                if (carModeConfigs != null) {
                    // The start mode is stored before the Bluetooth loop, so the getStartMode
                    // fallbacks inside the loop are called after the incoming mode is saved.
                    CarModeUtils.setStartMode(context, carModeConfigs.getDriverStartMode());
                    // Merges by MAC address. Entries without a MAC are skipped. An unknown MAC is
                    // added with the flag true. A known MAC is added again with false only when
                    // its local row is marked deleted (1), and known rows that are not deleted are
                    // left as they are. A missing autoStart falls back to the current start mode,
                    // and every added row is tagged "trans".
                    if (carModeConfigs.getCarBluetoothList() != null && carModeConfigs.getCarBluetoothList().size() > 0) {
                        ArrayList<CarBluetooth> carBluetoothList = new ArrayList<>(carModeConfigs.getCarBluetoothList());
                        for (CarBluetooth carBluetooth : carBluetoothList) {
                            if (TextUtils.isEmpty(carBluetooth.getBluetoothMac())) {
                                continue;
                            }
                            CarBluetooth bluetooth = CarBluetoothDbUtil.queryBluetoothWithMac
                                    (context, carBluetooth.getBluetoothMac());
                            Integer startMode = carBluetooth.getAutoStart();
                            if (bluetooth == null) {
                                CarBluetoothDbUtil.addIntoBluetoothList(context,
                                        carBluetooth.getBluetoothName(),
                                        carBluetooth.getBluetoothMac(), true,
                                        (null != startMode) ? startMode : CarModeUtils.getStartMode(context),
                                        "trans", carBluetooth.getType());
                            } else {
                                if (bluetooth.getDeleted() == 1) {
                                    CarBluetoothDbUtil.addIntoBluetoothList(context,
                                            carBluetooth.getBluetoothName(),
                                            carBluetooth.getBluetoothMac(), false,
                                            (null != startMode) ? startMode : CarModeUtils.getStartMode(context),
                                            "trans",
                                            carBluetooth.getType());
                                }
                            }
                        }
                    }
                    ICarModeContextInterface carModeContextInterface = ContextInterfaceManager.getInstance().
                            getContextInterface(ICarModeContextInterface.class);
                    // Uses the same condition as buildConfigJson, so a receiver in new car mode
                    // ignores these fields even when the sender included them.
                    if (carModeContextInterface != null && !carModeContextInterface.isNewCarMode()) {
                        Settings.System.putInt(context.getContentResolver(),
                                "auto_reject_call_group", carModeConfigs.getAutiRejectCallGroup());
                        Settings.System.putInt(context.getContentResolver(),
                                "reply_by_sms_enabled", carModeConfigs.getReplyBySMSEnabled());
                        Settings.System.putString(context.getContentResolver(),
                                "drive_reject_message", carModeConfigs.getDriverRejectMessage());
                        Settings.System.putInt(context.getContentResolver(),
                                "shield_notification_reminder_enabled", carModeConfigs.getShieldNotificationReminderEnabled());
                        Settings.System.putInt(context.getContentResolver(),
                                "call_voice_broadcast_enabled", carModeConfigs.getCallVoiceBroadcastEnabled());
                        CarModeUtils.setCarDefaultMap(context, carModeConfigs.getDefaultMap());
                        CarModeUtils.put("sp_all_quick_card", carModeConfigs.getNewQuickWayListStr());
                        Settings.System.putInt(context.getContentResolver(),
                                "weixin_voice_state", carModeConfigs.getWeiXinState());
                    }
                }
            }
        }

        /**
         * Logs the JSON before writing it, then returns the shared config file.
         */
        public File buildTransferPackage() {
            String configStr = buildConfigJson();
            JoviLog.info("easyshare_transfer", "发送的驾驶场景数据：" + configStr);
            File file = writeConfigFile(configStr);
            return file;
        }

        /**
         * A missing, unreadable or empty file changes nothing; only non-empty text is passed on to
         * applyConfigJson.
         */
        public void restoreFromFile(File file) {
            String configStr = readStringFromFile(file);
            JoviLog.info("easyshare_transfer", "恢复的驾驶场景数据：" + configStr);
            if (TextUtils.isEmpty(configStr)) {
                return;
            }
            applyConfigJson(configStr);
        }
    }
}
