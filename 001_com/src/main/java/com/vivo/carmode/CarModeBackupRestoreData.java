/*
 * Connects a chunked backup and restore framework to one file, carmode.conf, in the app's files
 * directory. onInit must run first, because it chooses the mode and opens the stream that later
 * calls use: an output stream for modes 2 and 5, and an input stream for modes 3 and 4. onWrite
 * and onRead copy raw chunks through those streams. onBackup turns the current drive-mode settings
 * into JSON with Gson and writes it to the file. onRestore reads the whole file back and writes
 * each value into Settings.System, re-adding saved Bluetooth devices through CarModeUtils. onClose
 * releases the stream.
 */
package com.vivo.carmode;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.carmode.utils.CarModeLog;
import com.vivo.easytransfer.chunk.DataBackupRestore;
import com.vivo.easytransfer.chunk.ProgressCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CarModeBackupRestoreData extends DataBackupRestore {
    private Context mContext;
    private File mFile;
    private String mFilePath;
    /**
     * onClose reads this field to decide which stream to close.
     */
    private int mode;
    /**
     * Holds the byte count from the most recent onRead, which is -1 once the end of the file is
     * reached.
     */
    private int length;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    @Override
    public boolean onInit(Context context, int mode) {
        CarModeLog.d("CarModeBackupRestoreData", "onInit() is called with context='ApplicationContext', mode=[" + mode + "]");
        mContext = context;
        // Every mode works on this same path, so a file written in one mode is the one read in
        // another.
        mFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "carmode.conf";
        this.mode = mode;
        // Any mode other than 2 to 5 leaves both streams null and still returns true. After that,
        // onRead returns -1, onWrite drops its data and onRestore returns false.
        switch (mode) {
            case 2:
                try {
                    mFile = new File(mFilePath);
                    if (!mFile.exists()) {
                        mFile.createNewFile();
                    }
                    // FileOutputStream without append mode cuts the file to zero length, so a new
                    // backup replaces the old contents instead of adding to them.
                    outputStream = new FileOutputStream(mFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // A missing file gives FileNotFoundException, so init reports false.
                    inputStream = new FileInputStream(new File(mFilePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
                break;
            case 4:
                try {
                    inputStream = new FileInputStream(new File(mFilePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
                break;
            case 5:
                try {
                    mFile = new File(mFilePath);
                    if (!mFile.exists()) {
                        mFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(mFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onWrite(byte[] bytes, int start, int length) {
        CarModeLog.d("CarModeBackupRestoreData", "onWrite() called with: bytes = [" + bytes + "], off = [" + start + "], len = [" + length + "]");
        // When no output stream is open, as in the reading modes, the chunk is dropped without
        // error. Each chunk is flushed as soon as it is written.
        if (outputStream != null) {
            try {
                outputStream.write(bytes, start, length);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWriteFinish(int resultCode) {
        CarModeLog.d("CarModeBackupRestoreData", "onWriteFinish() called with: code = [" + resultCode + "]");
        super.onWriteFinish(resultCode);
    }


    @Override
    public int onRead(byte[] bytes) {
        CarModeLog.d("CarModeBackupRestoreData", "onRead() called with: bytes = [" + bytes + "]");
        if (inputStream == null) {
            return -1;
        }
        try {
            // InputStream.read fills at most bytes.length bytes and returns that count, or -1 at
            // the end of the file. This value goes back to the framework unchanged.
            length = inputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        CarModeLog.d("CarModeBackupRestoreData", "onRead: length = " + length);
        return length;
    }

    @Override
    public void onReadFinish(int resultCode) {
        CarModeLog.d("CarModeBackupRestoreData", "onReadFinish() called with: code = [" + resultCode + "]");
        super.onReadFinish(resultCode);
    }


    @Override
    public boolean onBackup(ProgressCallBack callBack) {
        CarModeLog.d("CarModeBackupRestoreData", "onBackup is called");
        byte[] bytes;
        String configStr = buildConfigJson();
        // getBytes uses the platform default charset, which is UTF-8 on Android. bos.toString in
        // onRestore decodes with the same charset, so the JSON text round-trips.
        bytes = configStr.getBytes();
        if (outputStream != null) {
            try {

                outputStream.write(bytes,0,bytes.length);
                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Progress is reported as one unit of one, and finished, whether or not the write above
        // succeeded.
        callBack.onStart(0);
        callBack.onProgressCount(1, 1);
        callBack.onProgressSize(1, 1);
        callBack.onFinish(0);
        return true;
    }

    @Override
    public boolean onRestore(ProgressCallBack callBack) {
        CarModeLog.d("CarModeBackupRestoreData", "onRestore() is called");
        // Null here means onInit did not open the file for reading.
        if (inputStream == null) {
            return false;
        }
        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            // Reads one byte at a time until -1, so the whole file is in memory before Gson parses
            // it.
            while((b=inputStream.read()) != -1){
                bos.write(b);
            }
            applyConfigJson(bos.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Progress is reported as complete even if reading or applying the JSON failed.
        callBack.onStart(10);
        callBack.onProgressCount(11, 11);
        callBack.onProgressSize(11, 11);
        callBack.onFinish(10);
        return true;
    }

    @Override
    public void onClose() {
        super.onClose();
        try {
            // Closes the output stream after mode 2 and the input stream after mode 3, then clears
            // the field, so a second onClose finds null and does nothing.
            if (mode == 2) {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } else if (mode == 3) {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills CarModeConfigs from six Settings.System values and the stored car Bluetooth list. When
     * a setting is absent, its default is used: 2 for auto_reject_call_group, 1 for
     * call_voice_broadcast_enabled and 0 for the other ints. drive_reject_message can be null.
     */
    private String buildConfigJson() {
        CarModeConfigs carModeConfigs = new CarModeConfigs();
        carModeConfigs.setDriverStartMode(Settings.System.getInt(mContext.getContentResolver(), "drive_start_mode", 0));
        ArrayList<CarBluetooth> carBluetoothList = CarModeUtils.getBluetoothList(mContext);
        if (carBluetoothList == null) {
            // With an empty list instead of null, Gson writes an empty array, so applyConfigJson
            // later gets a list it can call size() on.
            carBluetoothList = new ArrayList<CarBluetooth>();
        }
        carModeConfigs.setCarBluetoothList(carBluetoothList);
        carModeConfigs.setAutiRejectCallGroup(Settings.System.getInt(mContext.getContentResolver(), "auto_reject_call_group", 2));
        carModeConfigs.setReplyBySMSEnabled(Settings.System.getInt(mContext.getContentResolver(), "reply_by_sms_enabled", 0));
        carModeConfigs.setDriverRejectMessage(Settings.System.getString(mContext.getContentResolver(), "drive_reject_message"));
        carModeConfigs.setShieldNotificationReminderEnabled(Settings.System.getInt(mContext.getContentResolver(), "shield_notification_reminder_enabled", 0));
        carModeConfigs.setCallVoiceBroadcastEnabled(Settings.System.getInt(mContext.getContentResolver(), "call_voice_broadcast_enabled", 1));

        Gson gson = new Gson();
        return gson.toJson(carModeConfigs);
    }

    private void applyConfigJson(String configStr) {
        // A null or empty file skips the restore, and every setting stays as it was.
        if (!TextUtils.isEmpty(configStr)) {
            Gson gson = new Gson();
            CarModeConfigs configs = gson.fromJson(configStr, CarModeConfigs.class);
            Settings.System.putInt(mContext.getContentResolver(), "drive_start_mode", configs.getDriverStartMode());

            // 尝试将保存的蓝牙设备在开车模式蓝牙列表重新显示
            if (configs.getCarBluetoothList().size() > 0) {
                // For each saved device that has a MAC: if it is not in the local list, it is
                // added with true. If it is present but marked deleted (1), it is added again with
                // false. A device that is present and not deleted is left alone.
                // DriveStartModeFragment passes its isFirst flag to addIntoBluetoothList in the
                // same way.
                for (CarBluetooth carBluetooth : configs.getCarBluetoothList()) {
                    if (!TextUtils.isEmpty(carBluetooth.getBluetoothMac())) {
                        CarBluetooth oldBL = CarModeUtils.queryBluetoothWithMac(mContext, carBluetooth.getBluetoothMac());
                        if (oldBL == null) {
                            CarModeUtils.addIntoBluetoothList(mContext, carBluetooth.getBluetoothName(), carBluetooth.getBluetoothMac(), true);
                        } else {
                            if (oldBL.getDeleted() == 1) {
                                CarModeUtils.addIntoBluetoothList(mContext, carBluetooth.getBluetoothName(), carBluetooth.getBluetoothMac(), false);
                            }
                        }
                    }
                }
            }
            // These remaining settings are written after the Bluetooth list, with the values
            // exactly as they were read from the JSON.
            Settings.System.putInt(mContext.getContentResolver(), "auto_reject_call_group", configs.getAutiRejectCallGroup());
            Settings.System.putInt(mContext.getContentResolver(), "reply_by_sms_enabled", configs.getReplyBySMSEnabled());
            Settings.System.putString(mContext.getContentResolver(), "drive_reject_message", configs.getDriverRejectMessage());
            Settings.System.putInt(mContext.getContentResolver(), "shield_notification_reminder_enabled", configs.getShieldNotificationReminderEnabled());
            Settings.System.putInt(mContext.getContentResolver(), "call_voice_broadcast_enabled",configs.getCallVoiceBroadcastEnabled());
        }
    }
}
