/*
 * Relays an install result, card id and result code, to the onInstallResult method of a held
 * Object by reflection.
 */
package org.brivirel.card.client;

import org.brivirel.card.api.InstallListener;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class ClientInstallListener implements InstallListener {

    private Object proxy;

    public ClientInstallListener(Object proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onInstallResult(String cardId, int resultCode) {
        // A missing target is logged as an error rather than skipped silently.
        if (proxy == null) {
            LogUtils.e("ClientInstallListener", "onInstallResult.error: mProxy is null");
        } else {
            try {
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "onInstallResult",
                        new Class[]{String.class, int.class},
                        cardId,
                        resultCode);
            } catch (Exception e) {
                // The exception itself is not passed to the log; only the card id and result code
                // are recorded.
                LogUtils.e("ClientInstallListener",
                        "onInstallResult.error:" + cardId + "," + resultCode);
            }
        }
    }
}
