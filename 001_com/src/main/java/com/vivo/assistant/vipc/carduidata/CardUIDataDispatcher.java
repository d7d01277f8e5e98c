/*
 * Forwards a NotifyCard to the card UI proxy as JSON, but only when the app-config state service
 * is found, reports authorized and reports Jovi open. Each failed check, and any exception,
 * returns false with a log line; true means the JSON was passed to the proxy.
 */
package com.vivo.assistant.vipc.carduidata;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.NotifyCard;
import com.vivo.assistant.vipc.impl.IAppConfigState;
import com.vivo.assistant.vipc.impl.ICardUIDataDispatcher;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;

public class CardUIDataDispatcher implements ICardUIDataDispatcher {

    private static final String TAG = "CardUIDataDispatcher";

    private CardUIDataProxy mProxy;

    public CardUIDataDispatcher() {
        // Fetched once per dispatcher from the application instance and reused for every dispatch.
        mProxy = CardUIDataProxy.getCardUIDataProxy(VivoAssistantApplication.getInstance());
    }

    @Override
    public boolean dispatcher(NotifyCard card) {
        // The checks run in order, so the log names only the first reason for refusing.
        try {
            IAppConfigState appConfigState = VipcServiceManager.find(IAppConfigState.class);
            if (appConfigState == null) {
                LogUtils.d(TAG, "dispatcher:appConfigState==null");
                return false;
            }

            if (!appConfigState.isAuthorized()) {
                LogUtils.d(TAG, "dispatcher:CODE_UNAUTHORIZED");
                return false;
            }

            if (!appConfigState.isJoviOpen()) {
                LogUtils.d(TAG, "dispatcher:CODE_CLOSED");
                return false;
            }
            mProxy.dispatcher(JsonUtils.toJson(card));
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "dispatcher e:" + e);
            return false;
        }
    }
}
