/*
 * Keeps one app-wide client for a speech recognize service in a separate agent package, and
 * forwards calls to it over a bound binder. Builder.build checks its inputs and installs the
 * singleton that getInstance returns. bindService then binds, mConn pushes the init bundle and
 * calls init with mRemoteCallback, and the service answers through onInit. Most public methods are
 * then sent to mService tagged with mAppId, and they do nothing while it is null. mService and
 * mInitStatus are written from binder callbacks and read by callers.
 */
package com.vivo.aivoice.recognizesdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.vivo.aivoice.recognizesdk.model.IRecognizeDataListener;
import com.vivo.aivoice.recognizesdk.model.SDKDataManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import vivo.util.VLog;

public class RecognizeManager {

    private static final String TAG = "agent.RecognizeManager";
    private String mAppId;
    private Context mContext;
    private IRecognizeListener mRecognizeListener;
    private IRecognizeService mService;
    /**
     * Holds an InitCode. It is RESULT_DEFAULT when not bound, RESULT_BINDING from bindService
     * until a result arrives, and otherwise the last value given to onInit or the local failure
     * code. It is volatile because binder callbacks and caller threads both touch it.
     */
    private volatile int mInitStatus = InitCode.RESULT_DEFAULT;
    private boolean mServiceConnected;
    private static final int UNINSTALL_UNSUPPORT = 0;
    private static final int UNINSTALL_SUPPORT = 1;
    /**
     * Caches the system property as UNINSTALL_SUPPORT or UNINSTALL_UNSUPPORT for the whole
     * process. A value of -1 means it has not been read yet, and a failed lookup leaves it at -1,
     * so the lookup is tried again on the next call.
     */
    private static int sUninstallable = -1;

    private Bundle initParam;

    private RecognizeManager(Builder builder) {
        mAppId = builder.appid;
        mContext = builder.context;
        mRecognizeListener = builder.listener;
        initParam = builder.initParam;
    }

    /**
     * Any exception from the lookup, including the not-found case, is reported as false.
     */
    private static boolean checkAgentInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.vivo.agent", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Replaced on every Builder.build call, so only the last built manager is reachable.
     */
    private static RecognizeManager sInstance;

    /**
     * Throws until Builder.build has run once.
     */
    public static RecognizeManager getInstance() {
        if (sInstance == null) {
            throw new IllegalArgumentException("Must init first.");
        }
        return sInstance;
    }

    @SuppressLint("PrivateApi")
    private static String getVoicePackage(Context context) {
        // The hidden SystemProperties.getBoolean is reached by reflection, with false as its
        // default.
        if (sUninstallable == -1) {
            try {
                Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
                Method method = systemPropertyClazz.getDeclaredMethod(
                        "getBoolean", String.class, boolean.class);
                Boolean sensorPresent =
                        (Boolean) method.invoke(null,
                                "ro.vivo.uninstallable.in.launcher.support", false);
                if (sensorPresent) {
                    sUninstallable = UNINSTALL_SUPPORT;
                } else {
                    sUninstallable = UNINSTALL_UNSUPPORT;
                }
            } catch (Exception e) {
            }
        }

        // Fall back to the base agent package when the full agent may be uninstalled and is missing
        if (sUninstallable != UNINSTALL_UNSUPPORT && !checkAgentInstalled(context)) {
            // This branch is also taken when sUninstallable is still -1 after a failed lookup, so
            // an unknown property is handled like a supported one.
            VLog.w(TAG, "getVoicePackage ** use base pkg");
            return "com.vivo.base.agent";
        }
        return "com.vivo.agent";
    }

    private static void setSingleton(RecognizeManager manager) {
        sInstance = manager;
    }

    /**
     * Returns true only when the chosen package declares at least one service for the recognize
     * action. A null or empty query result gives false.
     */
    public static boolean isSupport(Context context) {
        Intent intent = new Intent("com.vivo.agent.action.recognize");
        String voicePackage = getVoicePackage(context);
        intent.setPackage(voicePackage);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
        return list != null && list.size() != 0;
    }

    /**
     * On connect, the init bundle is set before init so the service has it during init. Success is
     * not reported here: it arrives later through mRemoteCallback.onInit. A null binder or
     * context, or an exception, falls through to the failure report below.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            VLog.d(TAG, "onServiceConnected name: " + name + " service is " + service);
            synchronized (RecognizeManager.class) {
                mService = IRecognizeService.Stub.asInterface(service);
                VLog.d(TAG, "onServiceConnected mService: " + mService);
                try {
                    if (mService != null && mContext != null) {
                        if (initParam != null) {
                            mService.setInitParam(initParam);
                        }
                        mService.init(mAppId, mContext.getPackageName(), mRemoteCallback);
                        return;
                    }
                } catch (Exception e) {
                    VLog.e(TAG, "init exception!", e);
                }
            }
            if (mRecognizeListener != null) {
                mRecognizeListener.onServiceConnected(InitCode.RESULT_FAILURE);
                mService = null;
            }
        }

        // Called when the service process goes away. Only local state is reset and the binding is
        // left in place, so Android may call onServiceConnected again once the service restarts.
        public void onServiceDisconnected(ComponentName name) {
            VLog.d(TAG, "onServiceDisconnected name: " + name);
            if (mRecognizeListener != null) {
                mRecognizeListener.onServiceDisconnected();
            }
            unBindServiceInternal();
        }
    };

    /**
     * Clearing mService makes the next bindService do a fresh bind instead of reusing a dead
     * binder.
     */
    private synchronized void unBindServiceInternal() {
        mService = null;
        mInitStatus = InitCode.RESULT_DEFAULT;
    }

    /**
     * The service calls these methods on binder threads, and they pass events straight to the
     * listener. onInit is the only place a service result reaches mInitStatus.
     */
    private IRecognizeCallback.Stub mRemoteCallback = new IRecognizeCallback.Stub() {

        @Override
        public void onAsrResult(String asr) {
            if (mRecognizeListener != null) {
                mRecognizeListener.onAsrResult(asr);
            }

        }

        @Override
        public void onInit(int result) {
            VLog.d(TAG, "onInit " + result);
            mInitStatus = result;
            if (mRecognizeListener != null) {
                mRecognizeListener.onServiceConnected(mInitStatus);
            }
        }

        @Override
        public void onNluResult(String nlu) {
            if (mRecognizeListener != null) {
                mRecognizeListener.onNluResult(nlu);
            }
        }

        // The service asked to disconnect. reset is false so mAppId, mContext and the listener
        // survive, and bindService can be called again.
        @Override
        public void onServiceDisconnected() {
            VLog.d(TAG, "onServiceDisconnected");
            unbindService(false);
        }

        @Override
        public void onStatusChanged(int status) {
            if (mRecognizeListener != null) {
                mRecognizeListener.onStatusChanged(status);
            }
        }

    };

    /**
     * Has three paths. When unbound, it sets BINDING and binds, and a false return or an exception
     * reports RESULT_FAILURE and sets the status back to DEFAULT. When bound with BINDING or
     * SUCCESS, it only reports that status again. When bound with another code, it calls init
     * again; for example, after onInit(-2) a second call retries init and the answer comes back
     * through onInit.
     */
    public void bindService() {
        synchronized (this) {
            if (mService == null) {
                mInitStatus = InitCode.RESULT_BINDING;
                Intent intent = new Intent("com.vivo.agent.action.recognize");
                String pkg = getVoicePackage(mContext);
                intent.setPackage(pkg);
                boolean bindSuccess = false;
                try {
                    // The app id and caller package ride on the bind intent as well as being
                    // passed to init.
                    intent.putExtra("appId", mAppId);
                    intent.putExtra("package", mContext.getPackageName());
                    bindSuccess = mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    VLog.e(TAG, e.getMessage(), e);
                } finally {
                    // bindSuccess stays false both when bindService returns false and when it
                    // throws, so both cases are reported here.
                    if (!bindSuccess) {
                        if (mRecognizeListener != null) {
                            mRecognizeListener.onServiceConnected(InitCode.RESULT_FAILURE);
                        }
                        mInitStatus = InitCode.RESULT_DEFAULT;
                    }
                }
            } else {
                if (mInitStatus == InitCode.RESULT_BINDING
                        || mInitStatus == InitCode.RESULT_SUCCESS) {
                    if (mRecognizeListener != null) {
                        mRecognizeListener.onServiceConnected(mInitStatus);
                    }
                } else {
                    try {
                        mService.init(mAppId, mContext.getPackageName(), mRemoteCallback);
                    } catch (Exception e) {
                        VLog.e(TAG, "bindService", e);
                    }
                }
            }
        }
    }

    public void dismissJoviFloatWindow() {
        VLog.d(TAG, "showJoviFloatWindow");
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.dismissJoviFloatWindow(mAppId);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * Like the other forwarders, this returns without any callback when not bound. RemoteException
     * is only logged.
     */
    public void doIntentResult(String result) {
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.doIntentResult(mAppId, result);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    /**
     * An empty commandID is rejected before the bound check. Note that the service receives
     * cmdAttr before commandID.
     */
    public void doLearnCommand(String commandID, String cmdAttr) {
        if (TextUtils.isEmpty(commandID)) {
            VLog.d(TAG, "commandID error");
            return;
        }
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.doLearnCommand(mAppId, cmdAttr, commandID);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    public void feedAudioData(byte[] data) {
        VLog.d(TAG, "feedAudioData");
        if (mService == null) {
            VLog.d(TAG, "feedAudioData service is null");
            return;
        }
        try {
            mService.feedAudioData(mAppId, data);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * The listener gets null right away when the service is unbound, intentName is empty or the
     * call throws. Otherwise the data arrives later through the service's onData callback on a
     * binder thread.
     */
    public void getIntentExePkg(String intentName, final IRecognizeDataListener listener) {
        if (mService != null && !TextUtils.isEmpty(intentName)) {
            try {
                mService.getIntentExePkg(intentName, new IRecognizeDataCallback.Stub() {
                    @Override
                    public void onData(Bundle bundle) {
                        if (listener != null) {
                            listener.onData(bundle);
                        }
                    }
                });
            } catch (Exception e) {
                VLog.e(TAG, "", e);
                if (listener != null) {
                    listener.onData(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onData(null);
            }
        }
    }

    /**
     * Returns 0 when the context is null, the service is not supported or the package is not
     * found. It otherwise returns the int versionCode widened to long, so 1234 becomes 1234L.
     */
    public long getJoviVersionCode(Context context) {
        long code = 0;
        if (context != null && isSupport(context)) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(getVoicePackage(context), 0);
                if (info != null) {
                    code = info.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                VLog.e(TAG, "", e);
            }
        }
        VLog.i(TAG, "code : " + code);
        return code;
    }

    /**
     * Returns null when not bound or when the remote call fails.
     */
    public String getTtsSpeaker() {
        VLog.d(TAG, "getTtsSpeaker");
        if (mService != null) {
            try {
                return mService.getTtsSpeaker(mAppId);
            } catch (Exception e) {
                VLog.e(TAG, "", e);
            }
        }
        return null;
    }

    /**
     * Needs a bound service, a non-null callback and a speaker equal to one of the two
     * JoviContants constants. Any other speaker is dropped after a log line.
     */
    public void playTTS(String text, String speaker, ITtsStatusCallback callback) {
        VLog.e(TAG, "playTTS : " + text);
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        if (callback == null) {
            VLog.d(TAG, "callback is null");
            return;
        }
        if (!TextUtils.equals(speaker, JoviContants.PLAYER_XIAOLIANG)
                && !TextUtils.equals(speaker, JoviContants.PLAYER_YIWEN)) {
            VLog.d(TAG, "player error " + speaker);
            return;
        }
        try {
            VLog.e(TAG, "start play : " + text);
            mService.playTTS(mAppId, text, speaker, callback);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    public void prepareFeed(Map data) {
        VLog.d(TAG, "prepareFeed");
        if (mService == null) {
            VLog.d(TAG, "prepareFeed service is null");
            return;
        }
        try {
            mService.prepareFeed(mAppId, data);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    public void removeJoviFloatView() {
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.removeJoviFloatView(mAppId);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    /**
     * This and the other request methods below go through SDKDataManager with the stored context
     * and do not need the bound service. After unbindService(), mContext is null here.
     */
    public void requestCommandByPackageName(String packageName,
                                            SDKDataManager.IDataCallback callback) {
        SDKDataManager.getInstance().getOfficialSkillByPackageName(mContext,
                packageName, callback);
    }

    public void requestCommandByText(String text,
                                     SDKDataManager.IDataCallback callback) {
        SDKDataManager.getInstance().getSkillByContent(mContext,
                text, callback);
    }

    /**
     * param may be null, and the two-argument overload always passes null.
     */
    public void requestJovi(String text, boolean isPresent, Bundle param) {
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.requestJovi(mAppId, text, isPresent, param);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    public void requestJovi(String text, boolean isPresent) {
        requestJovi(text, isPresent, null);
    }

    public void requestLearnCommandByText(String text,
                                          SDKDataManager.IDataCallback callback) {
        SDKDataManager.getInstance().getLearnCommandByText(mContext,
                text, mAppId, callback);
    }

    public void requestLearnCommands(SDKDataManager.IDataCallback callback) {
        SDKDataManager.getInstance().getLearnCommandAll(mContext,
                mAppId, callback);
    }

    public void showAsrText(String text, int show) {
        if (mService != null) {
            try {
                mService.showAsrText(mAppId, text, show);
            } catch (Exception e) {
                VLog.d(TAG, "showAsrText", e);
            }
        }
    }

    public void showJoviFloatView(String text) {
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.showJoviFloatView(mAppId, text);
        } catch (RemoteException e) {
            VLog.e(TAG, "requestJovi exception!", e);
        }
    }

    /**
     * Passes -1 as the status.
     */
    public void showJoviFloatWindow() {
        showJoviFloatWindow(-1);
    }

    /**
     * Only a RemoteException is turned into STATUS_RECOGNIZE_ERROR for the listener. When unbound,
     * the method just logs.
     */
    public void startRecognize() {
        if (mService == null) {
            VLog.d(TAG, "startRecognize service is null");
            return;
        }
        try {
            mService.startRecognize(mAppId);
        } catch (RemoteException e) {
            VLog.e(TAG, "startRecognize exception!", e);
            if (mRecognizeListener != null) {
                mRecognizeListener.onStatusChanged(RecognizeStatus.STATUS_RECOGNIZE_ERROR);
            }
        }
    }

    /**
     * mContext is an application context, so FLAG_ACTIVITY_NEW_TASK is required to start an
     * activity from it. Failures such as no handler for the URI are only logged.
     */
    public void startTeachCommand() {
        VLog.e(TAG, "startTeachCommand");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("agent://teaching/create?appID=" + mAppId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            VLog.e(TAG, "startTeachCommand exception!", e);
        }
    }

    public void stopRecognize() {
        if (mService == null) {
            VLog.d(TAG, "stopRecognize service is null");
            return;
        }
        try {
            mService.stopRecognize(mAppId);
        } catch (RemoteException e) {
            VLog.e(TAG, "stopRecognize exception!", e);
        }
    }

    /**
     * Resets the app id, context and listener, so binding again needs a new Builder.build.
     */
    public synchronized void unbindService() {
        unbindService(true);
    }

    public void updateJoviFloatTips(String title, String emotion) {
        VLog.d(TAG, "updateJoviFloatTips");
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.updateJoviFloatTips(mAppId, title, emotion);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    public void updateJoviStatus(int state) {
        if (mService != null) {
            try {
                mService.updateJoviStatus(mAppId, state);
            } catch (Exception e) {
                VLog.e(TAG, "", e);
            }
        }
    }

    /**
     * build returns nothing: it checks the context, app id and listener, then installs the manager
     * for getInstance. setInitParam returns void, so it cannot be chained.
     */
    public static final class Builder {
        String appid;
        Context context;
        IRecognizeListener listener;
        Bundle initParam;

        public void build() {
            if (context == null) {
                throw new IllegalArgumentException("context can't null");
            }
            if (TextUtils.isEmpty(appid)) {
                throw new IllegalArgumentException("appid can't null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener can't null");
            }
            setSingleton(new RecognizeManager(this));
        }

        public Builder setAppId(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setContext(Context context) {
            // Storing the application context keeps the singleton from holding the caller's
            // context, such as an Activity.
            this.context = context.getApplicationContext();
            return this;
        }

        public void setInitParam(Bundle bundle) {
            this.initParam = bundle;
        }

        public Builder setRecognizeListener(
                IRecognizeListener listener) {
            this.listener = listener;
            return this;
        }

    }

    /**
     * status is passed to the service unchanged, and the no-argument overload sends -1.
     */
    public void showJoviFloatWindow(int status) {
        VLog.d(TAG, "showJoviFloatWindow");
        if (mService == null) {
            VLog.d(TAG, "requestJovi service is null");
            return;
        }
        try {
            mService.showJoviFloatWindow(mAppId, status);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }


    /**
     * Context.unbindService is called only while a service is connected, but the status reset
     * always runs. reset true also clears the caller's identity and listener.
     */
    private synchronized void unbindService(boolean reset) {
        if (mService != null) {
            if (mContext != null) {
                mContext.unbindService(mConn);
            }
        }
        unBindServiceInternal();
        if (reset) {
            mAppId = null;
            mContext = null;
            mRecognizeListener = null;
        }
    }

    /**
     * DEFAULT and BINDING are local states only. SUCCESS and the negative codes come from the
     * service through onInit, and RESULT_FAILURE is also reported locally when binding or init
     * fails.
     */
    public interface InitCode {

        int RESULT_DEFAULT = 100;
        int RESULT_BINDING = 101;

        int RESULT_SUCCESS = 0;
        int RESULT_FAILURE = -1;
        int RESULT_FAILURE_NET = -2;
        int RESULT_FAILURE_TOKEN = -3;

    }
}
