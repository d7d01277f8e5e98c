/*
 * Implements the push module service by forwarding every register and unregister call, with its
 * key, unchanged to the PushCenterManager singleton, so observers added here are the ones its
 * dispatchPush reaches. packageName supplies the module's identifying string.
 */
package com.vivo.assistant.datachannel.push;

import android.content.Context;

import com.vivo.assistant.datachannel.push.api.IPushModuleService;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;

import app.push.PushCenterManager;

public class PushModelService implements IPushModuleService {


    @Override
    public String packageName() {
        return "com.vivo.assistant.datachannel.push";
    }

    /**
     * Start and stop perform no work and always report false.
     */
    @Override
    public boolean startModuleWork(Context context){
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context){
        return false;
    }

    /**
     * Message observers are keyed by a bizHead string; the other pairs are keyed by an int type.
     */
    @Override
    public void registerMessageNewVersion(String bizHead, IPushModuleServiceObserver observer){
        PushCenterManager.getInstance().registerMessageNewVersion(bizHead,observer);
    }

    @Override
    public void unRegisterMessageNewVersion(String bizHead){
        PushCenterManager.getInstance().unRegisterMessageNewVersion(bizHead);
    }

    @Override
    public void registerMessageBefore403(int type, IPushModuleServiceObserver observer){
        PushCenterManager.getInstance().registerMessageBefore403(type,observer);
    }

    @Override
    public void unRegisterMessageBefore403(int type){
        PushCenterManager.getInstance().unRegisterMessageBefore403(type);
    }

    @Override
    public void registerNotification(int type, IPushModuleServiceObserver observer){
        PushCenterManager.getInstance().registerNotification(type,observer);
    }

    @Override
    public void unRegisterNotification(int type){
        PushCenterManager.getInstance().unRegisterNotification(type);
    }

}
