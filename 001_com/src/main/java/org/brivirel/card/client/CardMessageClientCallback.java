/*
 * Forwards each incoming message, action code and data string, to the onMessage method of a held
 * Object by reflection; a null target is skipped and any reflection failure is logged rather than
 * thrown.
 */
package org.brivirel.card.client;

import org.brivirel.card.api.CardMessageCallback;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class CardMessageClientCallback implements CardMessageCallback {

    private Object proxy;

    public CardMessageClientCallback(Object object) {
        proxy = object;
    }

    @Override
    public void onMessage(int action, String data) {
        // No log is written when the target is null.
        if (proxy != null) {
            try {
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "onMessage",
                        new Class[]{int.class, String.class},
                        action,
                        data);
            } catch (Exception e) {
                LogUtils.e(CardMessageClientCallback.class.getSimpleName(), "onCreateFinish.ex:", e);
            }
        }
    }
}
