/*
 * Implements CardService by forwarding almost every call, by method name and parameter types, to a
 * service object held only as Object, using ReflectUtil.invoke. Listener arguments are first
 * wrapped in client classes resolved through CardUtils.getClassLoader(); results coming back are
 * either unboxed or, for the debug service, wrapped in CardClientDebugService. Every forwarded
 * method logs and falls back to a default (nothing, null or false) when the held object is null or
 * reflection fails. After destroy succeeds the reference is cleared, so later calls only log.
 */
package org.brivirel.card.client;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;

import org.brivirel.card.api.CardService;
import org.brivirel.card.api.Inset;
import org.brivirel.card.api.InstallListener;
import org.brivirel.card.api.VirtualCardListener;
import org.brivirel.card.api.debug.CardDebugController;
import org.brivirel.card.api.debug.CardDebugService;
import org.brivirel.card.sdk.utils.CardUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class CardClientServiceImpl implements CardService {

    private static final String TAG = "CardClientServiceImpl";

    /**
     * Cleared only after a successful destroy; a null value makes each forwarding method log and
     * return its default.
     */
    private Object proxy;

    public CardClientServiceImpl(Object object) {
        proxy = object;
    }

    @Override
    public void init(Context context, String appId) {
        if (proxy != null) {
            try {
                // Arguments go through unchanged and any exception is only logged, so the caller
                // cannot tell from this method whether initialisation happened.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "init",
                        new Class[]{Context.class, String.class},
                        context,
                        appId);
            } catch (Exception e) {
                LogUtils.e(TAG, "init.exp", e);
            }
        } else {
            LogUtils.e(TAG, "init.err: mObject is null");
        }
    }

    @Override
    public void createCard(
            String packageName,
            String cardId,
            String callingPkg,
            VirtualCardListener virtualCardListener) {
        if (proxy != null) {
            try {
                ClassLoader classLoader = CardUtils.getClassLoader();
                // With no loader the request is dropped after a debug log and the listener is
                // never called back.
                if (classLoader == null) {
                    LogUtils.d(TAG, "createCard.classLoader null");
                    return;
                }
                // The listener is wrapped in the class of this name from that loader, constructed
                // with the local listener as Object; the fourth parameter type is
                // VirtualCardListener as that loader sees it, which is the type the reflective
                // lookup on the target uses.
                Class aClass =
                        classLoader.loadClass("org.brivirel.card.client.VirtualCardClientListener");
                Class bClass =
                        classLoader.loadClass("org.brivirel.card.api.VirtualCardListener");
                Constructor constructor = aClass.getConstructor(new Class[]{Object.class});
                // The three strings go across in the order received, matching the interface's
                // parameter order whatever the local parameter names say.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "createCard",
                        new Class[]{
                                String.class, String.class, String.class, bClass
                        },
                        packageName,
                        cardId,
                        callingPkg,
                        constructor.newInstance(virtualCardListener));
            } catch (Exception e) {
                LogUtils.e(TAG, "createCard", e);
            }
        } else {
            LogUtils.e(TAG, "createCard.err: mObject is null");
        }
    }

    @Override
    public void install(String appName, int srcVersion, String module,
            InstallListener installListener) {
        if (proxy != null) {
            try {
                LogUtils.d(TAG, "install:" + appName);
                // Same wrapping scheme as createCard: without a loader the install request is
                // dropped and the listener never receives a result.
                ClassLoader classLoader = CardUtils.getClassLoader();
                if (classLoader == null) {
                    LogUtils.d(TAG, "InstallListener.classLoader null");
                    return;
                }
                Class aClass =
                        classLoader.loadClass("org.brivirel.card.client.ClientInstallListener");
                Class bClass =
                        classLoader.loadClass("org.brivirel.card.api.InstallListener");
                Constructor constructor = aClass.getConstructor(new Class[]{Object.class});
                // The version is passed as a primitive int, so int.class rather than Integer.class
                // is the declared parameter type.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "install",
                        new Class[]{String.class, int.class, String.class, bClass},
                        appName,
                        srcVersion,
                        module,
                        constructor.newInstance(installListener));
            } catch (Exception e) {
                LogUtils.e(TAG, "InstallListener", e);
            }
        } else {
            LogUtils.e(TAG, "install.err: mObject is null");
        }
    }

    @Override
    public CardDebugService getCardDebugService() {
        if (proxy != null) {
            try {
                // Whatever the target returns, null included, is wrapped, so the caller gets a
                // non-null CardDebugService whenever the reflective call itself succeeds.
                Object object =
                        ReflectUtil.invoke(proxy.getClass(), proxy, "getCardDebugService");
                return new CardClientDebugService(object);
            } catch (Exception e) {
                LogUtils.e(TAG, "getCardDebugService.exp", e);
            }
        } else {
            LogUtils.e(TAG, "getCardDebugService.err: mObject is null");
        }
        return null;
    }

    @Override
    public boolean bindService() {
        if (proxy != null) {
            try {
                // The boxed result is unboxed here; a null or non-Boolean result throws, which the
                // catch turns into false, the same value used when the held object is null.
                return (boolean)
                        ReflectUtil.invoke(proxy.getClass(), proxy, "bindService");
            } catch (Exception e) {
                LogUtils.e(TAG, "bindService.exp", e);
            }
        } else {
            LogUtils.e(TAG, "bindService.err: mObject is null");
        }
        return false;
    }

    @Override
    public boolean unbindService() {
        if (proxy != null) {
            try {
                // Same unboxing rule as bindService: false covers a false result, a failed call
                // and a missing target alike.
                return (boolean)
                        ReflectUtil.invoke(proxy.getClass(), proxy, "unbindService");
            } catch (Exception e) {
                LogUtils.e(TAG, "unbindService.exp", e);
            }
        } else {
            LogUtils.e(TAG, "unbindService.err: mObject is null");
        }
        return false;
    }

    @Override
    public boolean destroy() {
        if (proxy != null) {
            try {
                // The reference is cleared only after the target's destroy returns and unboxes; if
                // that throws, the reference is kept and destroy can be called again.
                boolean obj = (boolean)
                        ReflectUtil.invoke(proxy.getClass(), proxy, "destroy");
                proxy = null;
                return obj;
            } catch (Exception e) {
                LogUtils.e(TAG, "destroy.exp", e);
            }
        } else {
            LogUtils.e(TAG, "destroy.err: mObject is null");
        }
        return false;
    }

    @Override
    public void setTheme(String theme) {
        if (proxy != null) {
            try {
                // The theme string is forwarded as is; null is passed through unchecked.
                ReflectUtil.invoke(
                        proxy.getClass(), proxy, "setTheme", new Class[]{String.class}, theme);
            } catch (Exception e) {
                LogUtils.e(TAG, "setTheme.exp", e);
            }
        } else {
            LogUtils.e(TAG, "setTheme.err: mObject is null");
        }
    }

    @Override
    public void setHostAppId(String appId) {
        if (proxy != null) {
            try {
                ReflectUtil.invoke(
                        proxy.getClass(), proxy, "setHostAppId", new Class[]{String.class}, appId);
            } catch (Exception e) {
                LogUtils.e(TAG, "setAppId.exp", e);
            }
        } else {
            LogUtils.e(TAG, "setHostAppId.err: mObject is null");
        }
    }

    @Override
    public void setHostVersion(int hostVersion) {
        if (proxy != null) {
            try {
                // The version crosses as a primitive int; exceptions are logged and otherwise
                // ignored.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "setHostVersion",
                        new Class[]{int.class},
                        hostVersion);
            } catch (Exception e) {
                LogUtils.e(TAG, "setHostVersion.exp", e);
            }
        } else {
            LogUtils.e(TAG, "setHostVersion.err: mObject is null");
        }
    }

    @Override
    public CardDebugController getCardDebugController() {
        // 客户端不提供调试管控器
        return null;
    }

    @Override
    public void setKeyguardListener(Object lockScreenManager) {
        if (proxy != null) {
            try {
                // The lock-screen object is typed only as Object on both sides, so no wrapping or
                // class-loader lookup is needed here, unlike the listener arguments.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "setKeyguardListener",
                        new Class[]{Object.class},
                        lockScreenManager);
            } catch (Exception e) {
                LogUtils.e(TAG, "setKeyguardListener.err", e);
            }
        } else {
            LogUtils.e(TAG, "setKeyguardListener.err: mObject is null");
        }
    }

    @Override
    public void notifyKeyguardResult(int result) {
        if (proxy != null) {
            try {
                // The result code is forwarded as a primitive int with no check on its range.
                ReflectUtil.invoke(
                        proxy.getClass(),
                        proxy,
                        "notifyKeyguardResult",
                        new Class[]{int.class},
                        result);
            } catch (Exception e) {
                LogUtils.e(TAG, "setKeyguardListener.err", e);
            }
        } else {
            LogUtils.e(TAG, "notifyKeyguardResult.err: mObject is null");
        }
    }

    /**
     * 客户端不支持插页，以下两个方法均返回 null
     */
    @Override
    public Inset createInset(Activity activity, String pagePath) {
        return null;
    }

    @Override
    public Inset createInset(Activity activity) {
        return null;
    }
}
