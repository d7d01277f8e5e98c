/*
 * Declares what other modules can ask of the car mode module through the service manager. It
 * covers closing, starting and setting up car mode, telling which car mode variant is active,
 * reading hand-added Bluetooth names, and moving a transfer package in and out as a File.
 */
package com.vivo.assistant.busapi.carmode;

import android.content.Context;
import com.vivo.assistant.baseapp.api.IModuleService;
import java.io.File;
import java.util.HashSet;

/**
 * Car mode module service, found through the service manager.
 */
public interface ICarModuleService extends IModuleService {

    void closeCarMode(String fromWhere);

    void setAssistantGranted(boolean ishighPower);

    boolean isNewCarMode();

    boolean isOldCarMode();

    boolean isJoviCarMode();

    void startCarMode(boolean onDriver, String fromWhere);

    void startCarModeSettings(String fromWhere);

    HashSet<String> getHandAddedBluetoothNames(Context context);

    String getTransferFilePath();

    boolean isTransferFileName(String fileName);

    /**
     * The File returned here has the same type restoreTransferPackage takes back.
     */
    File getTransferPackage();

    void restoreTransferPackage(File file);
}
