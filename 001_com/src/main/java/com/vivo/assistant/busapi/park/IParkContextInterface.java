/*
 * Declares a context interface for parking: clearing stored data, querying the current ParkingDTO,
 * building a report type from a type code and coordinates, a jump call that takes coordinates,
 * type, address and remark, navigation, and a start and stop pair for module work that each return
 * a boolean.
 */
package com.vivo.assistant.busapi.park;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

public interface IParkContextInterface extends ContextInterfaceManager.IContextInterface {
    void clearParkingData();

    void deleteCardData();

    String getParkReportType(int type, double latitude, double longitude);

    boolean isConnectiong();

    void jumpParkingPickMapActivity(double latitude, double longitude, int type, String address, String remark);

    ParkingDTO queryCurrParkData();

    void showOpenIfNeed(Context context, String scene, String title, String content);

    boolean startModuleWork(Context context);

    void startNav(String address, double latitude, double longitude, int navType);

    boolean stopModuleWork(Context context);
}
