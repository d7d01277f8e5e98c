/*
 * Binds an external walk-guide service when its broadcast arrives, then exchanges Messenger
 * messages with it. onReceive calls bindService, which starts a handler thread for replies. Once
 * connected, sendInitMessage registers this app by package name and signing SHA-1. The service's
 * replies reach ClientHandler, which dispatches register results, guide-info updates and end
 * requests; a successful register creates obriVikRecord and a persisted id, and guide info is
 * forwarded to that record. Teardown can start from a disconnect, an end request from the service,
 * or a control-center delete; each passes its own reason to releaseObriVik and unbinds if still
 * bound.
 */
package com.vivo.assistant.vcorentbus.wc.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import obrivik.baidu.ObriVikBaiduWCMode;

import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.vcorentbus.R;

import logging.AssistantLog;

import app.prefs.GenericPrefs;

import app.agreement.ErrorBuryingPoint;

import app.service2.SdkServiceRegistry;

import app.resource.ResourceUtils;

import qu.ExpressData;

/**
 * Reacts to the walk-info broadcast by binding the external guide service and talking to it over
 * Messengers. obriVikRecord exists from a successful register reply until releaseObriVik.
 */
public class BaiduWCBroadcastReceiver extends BroadcastReceiver {
    /**
     * Sent to the service as replyTo on every outgoing message, so the service's replies land in
     * clientHandler; bindService creates it.
     */
    public volatile Messenger clientMessenger;
    public ClientHandler clientHandler;
    /**
     * Its looper runs ClientHandler, so register, guide-info and end replies are handled off the
     * thread that delivered the broadcast; bindService starts it and stopHandlerThread quits it.
     */
    public HandlerThread handlerThread;
    /**
     * Replaced in onReceive by each broadcast's context; used for prefs, binding and unbinding.
     */
    public Context context;
    /**
     * Set from the bindService result and cleared before each unbindService call; every change is
     * also stored in default prefs under "isBindService".
     */
    public volatile boolean isBindService = false;
    /**
     * Set from the binder in onServiceConnected and cleared on disconnect or delete; outgoing
     * sends are skipped while it is null.
     */
    public volatile Messenger serviceMessenger;
    public ObriVikBaiduWCMode obriVikRecord;
    /**
     * The same connection object is passed to bindService and to every unbindService call, since
     * the platform matches the unbind by that instance.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AssistantLog.debug("BaiduWCBroadcastReceiver", "onServiceConnected");
            try {
                // Wrapping the binder gives the send endpoint, and the init message goes out right
                // away so registration starts as soon as the connection exists.
                serviceMessenger = new Messenger(iBinder);
                if (serviceMessenger == null) {
                    AssistantLog.error("BaiduWCBroadcastReceiver", "onServiceConnected failed. server is null");
                } else {
                    sendInitMessage();
                }
            } catch (Exception e) {
                // On a setup failure the endpoint is dropped, so later sends from sendInitMessage
                // and unregister become no-ops.
                serviceMessenger = null;
                AssistantLog.errorWithThrowable("BaiduWCBroadcastReceiver", e.getMessage(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The record is closed with reason "1" before the endpoint is cleared; the flag check
            // below limits the unbind to a connection still counted as bound.
            releaseObriVik("1");
            serviceMessenger = null;
            AssistantLog.debug("BaiduWCBroadcastReceiver", "onServiceDisconnected mIsBindService=" + isBindService);
            if (isBindService) {
                // Clearing and persisting the flag before unbinding means a later unregister finds
                // it false and skips its own unbind.
                isBindService = false;
                GenericPrefs.putDefaultPref(context, "isBindService", isBindService);
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    AssistantLog.errorWithThrowable("BaiduWCBroadcastReceiver", "onServiceDisconnected", e);
                }
            }
        }
    };

    public BaiduWCBroadcastReceiver(Context context) {
        this.context = context;
    }

    /**
     * Sends the unregister request (what 10000002) while an endpoint exists, then, if still bound,
     * clears and persists the flag, closes any record with reason "4" and unbinds. A failed send
     * is only logged and does not stop the unbind step.
     */
    public final void unregister() {
        try {
            Message obtain = Message.obtain();
            obtain.what = 10000002;
            obtain.replyTo = clientMessenger;
            if (serviceMessenger != null) {
                serviceMessenger.send(obtain);
            }
        } catch (Exception e) {
            AssistantLog.errorWithThrowable("BaiduWCBroadcastReceiver", "unregister error:" + e.getMessage(), e);
        }
        if (isBindService) {
            isBindService = false;
            GenericPrefs.putDefaultPref(context, "isBindService", isBindService);
            try {
                // When a ClientHandler end request has already closed the record, this call finds
                // it null and sends no second close.
                releaseObriVik("4");
                context.unbindService(serviceConnection);
            } catch (Exception e2) {
                AssistantLog.errorWithThrowable("BaiduWCBroadcastReceiver", "unregister unbindService error:" + e2.getMessage(), e2);
            }
        }
    }

    /**
     * Builds the registration request (what 10000001) with "packName" and the app's signature
     * SHA-1 under "appSha1", plus replyTo so the service can answer clientHandler; nothing is sent
     * while serviceMessenger is null.
     */
    public void sendInitMessage() {
        try {
            Message obtain = Message.obtain();
            obtain.what = 10000001;
            obtain.replyTo = clientMessenger;
            Bundle bundle = new Bundle();
            bundle.putString("packName", context.getPackageName());
            bundle.putString("appSha1", ExpressData.getSignatureSha1(context));
            obtain.setData(bundle);
            if (serviceMessenger != null) {
                serviceMessenger.send(obtain);
            }
        } catch (RemoteException e) {
            AssistantLog.errorWithThrowable("BaiduWCBroadcastReceiver", "handleInit error:" + e.getMessage(), e);
        }
    }

    /**
     * Each call starts a fresh handler thread and client messenger, then binds to the explicit
     * component with the walk-info action. The bind result becomes isBindService and is persisted;
     * if bindService throws, the flag keeps its previous value and nothing is persisted.
     */
    public void bindService() {
        handlerThread = new HandlerThread("BDLoc-HP-Manager");
        handlerThread.start();
        this.clientHandler = new ClientHandler(handlerThread.getLooper());
        clientMessenger = new Messenger(this.clientHandler);
        Intent intent = new Intent();
        intent.setAction("com.baidu.baidumaps.desktopwidget.walkinfo.ExtGuideService");
        intent.setComponent(new ComponentName("com.baidu.BaiduMap", "com.baidu.baidumaps.desktopwidget.walkinfo.ExtGuideService"));
        try {
            isBindService = context.bindService(intent, serviceConnection, 32);
            GenericPrefs.putDefaultPref(context, "isBindService", isBindService);
        } catch (Exception e) {
            AssistantLog.error("BaiduWCBroadcastReceiver", "bindService error:" + e.getMessage());
        }
        AssistantLog.debug("BaiduWCBroadcastReceiver", "bindService mIsServiceConnection=" + isBindService);
    }

    /**
     * Quitting the looper stops delivery of later service replies to ClientHandler; nulling the
     * field makes a second call do nothing.
     */
    public void stopHandlerThread() {
        HandlerThread thread = handlerThread;
        if (thread != null) {
            thread.quit();
            handlerThread = null;
        }
    }

    /**
     * Routes replies by what: 100000001 to handleRegisterResult, 100000002 to handleGuideInfo, and
     * 100000003 to a close with reason "4" followed by unregister; any other code is only logged.
     */
    public class ClientHandler extends Handler {
        public ClientHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            AssistantLog.debug("BaiduWCBroadcastReceiver", "ClientHandler:" + message.what);
            int i = message.what;
            if (i == 100000001) {
                BaiduWCBroadcastReceiver.this.handleRegisterResult(message);
            } else if (i == 100000002) {
                BaiduWCBroadcastReceiver.this.handleGuideInfo(message);
            } else if (i == 100000003) {
                // Closing here first means unregister's own releaseObriVik finds no record, so
                // only one close is sent.
                BaiduWCBroadcastReceiver.this.releaseObriVik("4");
                BaiduWCBroadcastReceiver.this.unregister();
            }
        }
    }

    /**
     * Forwards the "guideInfo" string to the current record. Updates that arrive before a
     * successful register or after a release are dropped because the record is null, and a null
     * bundle is ignored.
     */
    public final void handleGuideInfo(Message message) {
        Bundle data = message.getData();
        if (data != null) {
            String string = data.getString("guideInfo");
            ObriVikBaiduWCMode obriVikBaiduWCMode = this.obriVikRecord;
            if (obriVikBaiduWCMode != null) {
                obriVikBaiduWCMode.onProcessingData(string);
            }
        }
    }

    /**
     * Treats code 1000001 as success: an id is made from the current time (time 123 gives
     * "BAIDU_WC_123"), persisted as "obrivikId", and a record plus a delete listener are created.
     * Any other code is reported as a registration error with the code as text, and the record is
     * nulled without a close. A null bundle changes nothing.
     */
    public final void handleRegisterResult(Message message) {
        Bundle data = message.getData();
        if (data != null) {
            int i = data.getInt("code");
            AssistantLog.debug("BaiduWCBroadcastReceiver", "register result, code:" + i + " msg:" + data.getString("msg"));
            if (i == 1000001) {
                long currentTimeMillis = System.currentTimeMillis();
                final String obrivikId = "BAIDU_WC_" + currentTimeMillis;
                GenericPrefs.putDefaultPref(context, "obrivikId", obrivikId);
                this.obriVikRecord = new ObriVikBaiduWCMode(currentTimeMillis, obrivikId);
                // The listener is keyed "BAIDU_WC". When the deleted ids include this record's id,
                // it closes with reason "5", unregisters, drops the endpoint and removes itself;
                // ids that don't match are ignored.
                SdkServiceRegistry.getService(IObriVikControlCenter.class).onObrivikDeleteListener("BAIDU_WC", new IObriVikDelete() {

                    @Override
                    public void obriVikDelete(String[] deleteIds) {
                        AssistantLog.debug("BaiduWCBroadcastReceiver", "obriVikDelete deleteIds ");
                        for (String deleteId : deleteIds) {
                            // Compares against the id captured when this listener was made, not
                            // the id currently in prefs.
                            if (obrivikId.equals(deleteId)) {
                                BaiduWCBroadcastReceiver.this.releaseObriVik("5");
                                BaiduWCBroadcastReceiver.this.unregister();
                                serviceMessenger = null;
                                SdkServiceRegistry.getService(IObriVikControlCenter.class).unObrivikDeleteListener("BAIDU_WC");
                            }
                        }
                    }
                });
                // Returning here skips the failure report below.
                return;
            }
            ErrorBuryingPoint.reportError("baidu_wc", ResourceUtils.getString(R.string.notranslate_baidu_wc_registration_failure), "client", String.valueOf(i));
            this.obriVikRecord = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's context replaces the constructor's before binding, so binding and prefs
        // use it.
        this.context = context;
        // Other actions are ignored, and every matching broadcast triggers a new bindService call.
        if ("com.baidu.baidumaps.extwalkinfo".equals(intent.getAction())) {
            AssistantLog.debug("BaiduWCBroadcastReceiver", "receive broadcase:" + intent.getAction());
            bindService();
        }
    }

    /**
     * Only the first call per record sends a close, with the caller's reason. It also resets the
     * persisted "obrivikId" to an empty string.
     */
    public final void releaseObriVik(String str) {
        if (this.obriVikRecord != null) {
            this.obriVikRecord.sendClose(str);
            this.obriVikRecord = null;
            GenericPrefs.putDefaultPref(context, "obrivikId", "");
        }
    }
}
