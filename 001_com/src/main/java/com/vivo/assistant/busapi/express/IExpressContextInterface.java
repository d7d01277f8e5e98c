package com.vivo.assistant.busapi.express;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;

import java.util.List;

/**
 * What the express module asks of the app, registered with ContextInterfaceManager: the app's
 * switches and permissions, its notifications and screens, and the reports sent on its behalf.
 */
public interface IExpressContextInterface extends ContextInterfaceManager.IContextInterface {

    void cancelExpressNearbyNotification();

    /**
     * @param orderNumberSet the order numbers whose notifications are to go
     */
    void cancelExpressNotification(String orderNumberSet);

    void feedBackDataToAIEForBigData(String cabinetName, String city);

    /**
     * @param state 1 when the parcel is signed for or deleted, 0 when it waits in a cabinet
     */
    void feedBackExpressDataToAIE(int state, String mailNo, String cabinetAddressName);

    /**
     * Returns the log lines of the cards of the given express ids.
     */
    List<String> getCardListById(List<String> expressIdList);

    boolean hasPermission();

    void initDalteTra();

    boolean isBindPhoneForExpress();

    boolean isNoPermissionGranted(Context context);

    boolean isStatusBarAICardEnable();

    ExpressVipcInfo queryAllExpress();

    void reportFFPM(String eventId, int level, int type, String subId, String message);

    void setExpressSelectorvalue(boolean value);

    void startGuideActivity(Context context);

    void startMainActivity(Context context);

    void startMoreSettingActivity(Context context);

    void stopExpressService(Context context, JoviConfig config);

    void switchLoadExpressModule(Context context, boolean isOpen);

    void tryLoadExpressModule(Context context, JoviConfig config);
}
