/*
 * Declares what other modules can ask of the express module. It covers express binding and bound
 * counts, express screens and agreements, push messages, and starting or stopping the express
 * service. queryAllExpress and stopExpressService have the same signatures as in
 * IExpressContextInterface.
 */
package com.vivo.assistant.busapi.express;

import android.content.Context;
import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;

/**
 * Express module service, found through the service manager: parcels, binding and express cards.
 */
public interface IExpressModuleService extends IModuleService {

    void dismissDialogForObriVik(boolean show);

    int getBoundSize();

    void handleExpressSwitchChange(boolean isChecked);

    boolean hasBindPhoneForExpress();

    boolean isBindPhoneForExpress();

    void joviSuggestExpressNotification(String pickUpCode);

    void jumpToExpressActivity();

    void jumpToExpressAgreement(boolean from, String expressAgreement);

    /**
     * All seven parameters are Strings, so the compiler cannot catch two arguments passed in the
     * wrong order; callers must follow the declared order exactly.
     */
    void jumpToExpressDetail(String jumpUrl, String expressTime, String time, String latestInfo, String mailNo, String orderId, String courierPhone);

    ExpressVipcInfo queryAllExpress();

    void sendPushMsg(int type, String prompt);

    void showBoundGuidePopWindow(int fromType, Context context);

    void startExpressService(Context context, JoviConfig config);

    void stopExpressService(Context context, JoviConfig config);
}
