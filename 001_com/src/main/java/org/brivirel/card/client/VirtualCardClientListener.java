/*
 * Relays card creation, update, failure and reload notifications to a held Object by reflection,
 * logging failures and returning false where a result is expected. onCreated wraps the card in the
 * CardClientImpl class from the target's own class loader before handing it over. A reloadStarted
 * flag pairs reload notifications so that at most one start is forwarded before its matching end.
 */
package org.brivirel.card.client;

import java.lang.reflect.Constructor;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.VirtualCardListener;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class VirtualCardClientListener implements VirtualCardListener {

    private Object proxy;

    /**
     * True between a forwarded reload start and the next forwarded reload end; starts while true
     * and ends while false are dropped.
     */
    private boolean reloadStarted;

    public VirtualCardClientListener(Object object) {
        proxy = object;
    }

    @Override
    public void onCreated(Card card) {
        if (proxy == null) {
            return;
        }
        try {
            // Unlike the service wrappers, this uses the loader of the target's class and
            // Class.forName with initialize true, so the Card type and the wrapper both come from
            // the target's own loader.
            ClassLoader classLoader = proxy.getClass().getClassLoader();
            Class cardClass = Class.forName("org.brivirel.card.api.Card", true, classLoader);
            Class cardClientImplClass = Class.forName("org.brivirel.card.client.CardClientImpl",
                    true, classLoader);
            Constructor constructor =
                    cardClientImplClass.getConstructor(new Class[]{Object.class});
            ReflectUtil.invoke(
                    proxy.getClass(),
                    proxy,
                    "onCreated",
                    new Class[]{cardClass},
                    constructor.newInstance(card)
            );
        } catch (Exception e) {
            LogUtils.e(VirtualCardClientListener.class.getSimpleName(), "onCreated.ex:", e);
        }
    }

    @Override
    public boolean onUpdate() {
        if (proxy == null) {
            return false;
        }
        try {
            // A null or non-Boolean result throws on unboxing and is reported as false.
            return (boolean)
                    ReflectUtil.invoke(proxy.getClass(), proxy, "onUpdate");
        } catch (Exception e) {
            LogUtils.e(VirtualCardClientListener.class.getSimpleName(), "onUpdate.ex:", e);
        }
        return false;
    }

    @Override
    public void onFailed(int code) {
        if (proxy == null) {
            return;
        }
        try {
            ReflectUtil.invoke(proxy.getClass(), proxy, "onFailed", new Class[]{int.class}, code);
        } catch (Exception e) {
            LogUtils.e(VirtualCardClientListener.class.getSimpleName(), "onFailed.ex:", e);
        }
    }

    @Override
    public void onReloadStart() {
        if (proxy == null || reloadStarted) {
            LogUtils.d(VirtualCardClientListener.class.getSimpleName(),
                    "onReloadStart skip " + "mReloadStart:" + reloadStarted);
            return;
        }
        try {
            // The flag flips before the call, so a failing forward still counts as started.
            // Example: start, start, end, end forwards only the first start and the first end.
            reloadStarted = true;
            ReflectUtil.invoke(proxy.getClass(), proxy, "onReloadStart");
        } catch (Exception e) {
            LogUtils.e(VirtualCardClientListener.class.getSimpleName(), "onReloadStart.ex:", e);
        }
    }

    @Override
    public void onReloadEnd() {
        if (proxy == null || !reloadStarted) {
            LogUtils.d(VirtualCardClientListener.class.getSimpleName(), "onReloadEnd skip " +
                    "mReloadStart:" + reloadStarted);
            return;
        }
        try {
            reloadStarted = false;
            ReflectUtil.invoke(proxy.getClass(), proxy, "onReloadEnd");
        } catch (Exception e) {
            LogUtils.e(VirtualCardClientListener.class.getSimpleName(), "onReloadEnd.ex:", e);
        }
    }
}
