/*
 * Module application that sets up the data channel at start-up. attachBaseContext registers the
 * card UI producer and ObriVik services. onCreate registers the dispatcher, starts the
 * notification receiver service, the GalteRix listener and the suggestion configs, notifies the
 * switch-state provider and registers a user-switch receiver. That receiver notifies the provider
 * again after a user switch. onJoviConfigChange maps each config to code 1, 2 or 3 and always
 * passes the config to the cloud receiver. It sends the auth switch and card data only when the
 * code differs from lastJoviCode. onTerminate unregisters the receiver.
 */
package com.vivo.assistant.datachannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.datachannel.cardtemp.cloud.source.CloudServiceReceiver;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.CardUIDataDispatcherImp;
import com.vivo.assistant.datachannel.carduidata.CardUIDataProducerImp;
import com.vivo.assistant.datachannel.carduidata.CardUIDataProxy;
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.obrivik.impl.ObriVikImpl;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;

import app.order.OrderDataNotifier;
import app.service2.SdkServiceRegistry;
import galterix.GalteRixManager;
import app.util3.Logger;
import util.SystemUtil;

/**
 * Registers card UI and ObriVik services, starts listeners, and forwards Jovi config changes as a
 * code.
 */
public class DataChannelApplication extends BaseModelApplication {

    public final String tag = "DataChannelApplication";

    public BroadcastReceiver userSwitchReceiver;

    /**
     * Starts at 1, the code computed when Jovi is open and authorized, so a first config in that
     * state dispatches nothing.
     */
    public int lastJoviCode  = 1;

    /**
     * Creates the receiver only once; later calls reuse the same instance.
     */
    public final void registerUserSwitchReceiver() {
        if (userSwitchReceiver == null) {
            userSwitchReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Logger.d(tag, "onReceive" + SystemUtil.isCurrentUser());
                    // The provider is notified again only when SystemUtil reports the current
                    // user.
                    if (SystemUtil.isCurrentUser()) {
                        SwitchStateController.notifyProviderStart(getBaseContext());
                    }

                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_SWITCHED");
        // On API 34 and later the receiver is registered with RECEIVER_EXPORTED; earlier versions
        // use the call without flags.
        if (Build.VERSION.SDK_INT >= 34) {
            registerReceiver(userSwitchReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(userSwitchReceiver, intentFilter);
        }

    }

    /**
     * The producer is registered here, before onCreate, with a null context; so is the ObriVik
     * service, which the app module's onCreate (before this module's) already calls.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // registerCardUIDataBase
        SdkServiceRegistry.registerWithContext(null, CardUIDataProducerImp.class);
        // registerObriVik
        SdkServiceRegistry.registerWithContext(this, ObriVikImpl.class);
    }

    public final void unregisterUserSwitchReceiver() {
        if (userSwitchReceiver != null) {
            unregisterReceiver(userSwitchReceiver);
            // Cleared so that a later registerUserSwitchReceiver builds a new receiver and a
            // second unregister does nothing.
            userSwitchReceiver = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(tag, "onCreate");
        // registerCardUIData
        SdkServiceRegistry.registerWithContext(this, CardUIDataDispatcherImp.class);
        NewObriVikReceiver.getInstance().startService(this);
        GalteRixManager.getInstance().startListening();
        SuggestionConfigCache.getInstance().initConfigs(this);

        // Notifies the provider once at start-up; later notifications come from user switches.
        SwitchStateController.notifyProviderStart(getBaseContext());
        registerUserSwitchReceiver();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        // The authorization check runs last and so takes priority: closed and unauthorized gives
        // 3, then 2, so code is 2; open and authorized leaves it at 1.
        int code = 1;
        if (!joviConfig.isJoviOpen()) {
            code = 3;
        }

        if (!joviConfig.isAuthorized()) {
            code = 2;
        }
        Logger.d(tag, "onJoviConfigChange lastcode=" + lastJoviCode + ", code=" + code);
        // Runs before the duplicate check, so the cloud receiver gets every config, even when the
        // code has not changed.
        CloudServiceReceiver.INSTANCE.onConfigChanged(getApplicationContext(), joviConfig);

        // Example: last code 1 and a config that is open but unauthorized gives 2, so the auth
        // switch and card data are sent and lastJoviCode becomes 2; the same config again stops
        // here.
        if (lastJoviCode == code) {
            return;
        }
        lastJoviCode = code;

        OrderDataNotifier.notifyAuthSwitch(getApplicationContext(), code);
        CardUIDataProxy.getInstance(getApplicationContext()).dispatch(new CardUIData(code), false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterUserSwitchReceiver();
    }
}
