/*
 * Forwards the single creation-finished notification to a held Object by reflection, doing nothing
 * when that object is null and logging any failure instead of throwing.
 */
package org.brivirel.card.client;

import org.brivirel.card.api.CardLifecycleCallback;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class CardClientLifecycleCallback implements CardLifecycleCallback {

    private Object proxy;

    public CardClientLifecycleCallback(Object object) {
        proxy = object;
    }

    @Override
    public void onCreateFinish() {
        // A null target is skipped without any log.
        if (proxy != null) {
            try {
                ReflectUtil.invoke(proxy.getClass(), proxy, "onCreateFinish");
            } catch (Exception e) {
                LogUtils.e(CardClientLifecycleCallback.class.getSimpleName(), "onCreateFinish.ex:", e);
            }
        }
    }
}
