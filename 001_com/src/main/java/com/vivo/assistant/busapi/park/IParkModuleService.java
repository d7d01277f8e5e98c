/*
 * Declares the park module service: three jump methods that each take a Context, a from string and
 * a Uri; calls that send or delete parking data; two boolean queries about stored data; a receiver
 * for pushed messages; and a test command entry point.
 */
package com.vivo.assistant.busapi.park;

import android.content.Context;
import android.net.Uri;

import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

public interface IParkModuleService extends IModuleService {
    void deleteBlueParkData(int id);

    boolean isHandParkWdWhenBlueConnect();

    boolean isHasWdHandOrBlueData();

    void jumpToJParkingAuth(Context context, String from, Uri uri);

    void jumpToParkingAssistantSetting(Context context, String from, Uri uri);

    void jumpToPaymentMethodSetting(Context context, String from, Uri uri);

    ParkingDTO queryCurrParkData();

    void recPushMsg(String type, String message);

    void sendBlueParkData(String data);

    void sendEditParkData(double latitude, double longitude, int type, String address, String remark);

    void testApi(String command);
}
