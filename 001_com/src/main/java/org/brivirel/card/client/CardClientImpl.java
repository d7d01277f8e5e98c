/*
 * Presents a card object held only as Object through the Card interface, forwarding view lookup,
 * messaging, folding and teardown to the same-named methods on it via ReflectUtil.invoke. Each
 * method checks the held object first and only logs when it is null, so calls after a successful
 * destroy become logged no-ops. Failures inside reflection are logged, and getView then yields
 * null. The message callback is wrapped in a class resolved through CardUtils.getClassLoader()
 * before it is handed over.
 */
package org.brivirel.card.client;

import android.view.View;

import java.lang.reflect.Constructor;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardMessageCallback;
import org.brivirel.card.sdk.CardManager;
import org.brivirel.card.sdk.utils.CardUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class CardClientImpl implements Card {

    private static final String TAG = "CardClientImpl";

    /**
     * Cleared only by a successful destroy; every method treats null as the destroyed state.
     */
    private Object proxy;

    public CardClientImpl(Object proxy) {
        this.proxy = proxy;
    }

    @Override
    public View getView() {
        if (proxy != null) {
            try {
                return (View) ReflectUtil.invoke(proxy.getClass(), proxy, "getView");
            } catch (Exception e) {
                LogUtils.e(TAG, "getView.ex:", e);
            }
        } else {
            LogUtils.e(TAG, "getView.err: mProxy is null");
        }
        return null;
    }

    @Override
    public void setMessageCallback(CardMessageCallback callback) {
        if (proxy != null) {
            try {
                LogUtils.d(TAG, "registerMessageCallback:" + callback);
                // If no loader is available the callback is not registered, and the caller learns
                // nothing beyond a debug log.
                ClassLoader classLoader = CardUtils.getClassLoader();
                if (classLoader == null) {
                    LogUtils.d(TAG, "registerMessageCallback.classLoader null");
                    return;
                }
                // The wrapper is constructed with the local callback as a plain Object, and the
                // parameter type is CardMessageCallback as that loader sees it, so both the
                // argument and the lookup type come from the same loader.
                Class aClass =
                        classLoader.loadClass("org.brivirel.card.client.CardMessageClientCallback");
                Class bClass =
                        classLoader.loadClass("org.brivirel.card.api.CardMessageCallback");
                Constructor constructor = aClass.getConstructor(new Class[]{Object.class});
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "setMessageCallback",
                        new Class[]{bClass},
                        constructor.newInstance(callback));
            } catch (Exception e) {
                LogUtils.e(TAG, "registerMessageCallback", e);
            }
        } else {
            LogUtils.e(TAG, "setMessageCallback.err: mProxy is null");
        }
    }

    @Override
    public void sendMessage(int action, String data) {
        if (proxy != null) {
            try {
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "sendMessage",
                        new Class[]{int.class, String.class},
                        action,
                        data);
            } catch (Exception e) {
                LogUtils.e(TAG, "sendMessage", e);
            }
        } else {
            LogUtils.e(TAG, "sendMessage.err: mProxy is null");
        }
    }

    @Override
    public void fold(boolean fold) {
        if (proxy != null) {
            try {
                ReflectUtil.invoke(
                        proxy.getClass(), proxy, "fold", new Class[]{boolean.class}, fold);
            } catch (Exception e) {
                LogUtils.e(TAG, "foldCard", e);
            }
        } else {
            LogUtils.e(TAG, "fold.err: mProxy is null");
        }
    }

    @Override
    public void destroy() {
        if (proxy != null) {
            try {
                // Order matters: removal from CardManager and clearing the reference happen only
                // after the forwarded destroy returns normally; if it throws, the card stays
                // registered and a later destroy call tries again.
                ReflectUtil.invoke(proxy.getClass(), proxy, "destroy");
                CardManager.removeCard(this);
                proxy = null;
            } catch (Exception e) {
                LogUtils.e(TAG, "destroy", e);
            }
        } else {
            LogUtils.e(TAG, "destroy.err: mProxy is null");
        }
    }
}
