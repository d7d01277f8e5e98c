package com.vivo.ai.gptlinksdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.ai.gptlinksdk.skilllocal.SkillLocalExecute;
import com.vivo.ai.gptlinksdk.skilllocal.SkillLocalGlobalSearch;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Client side of the skill link: runs local functions in this process and sends every other call
 * to the agent's link service, binding it on first use.
 */
public class GPTLinkManager {
    private static final String TAG = "GPTLinkManager";
    private static final Map<String, SkillLocalExecute> LOCAL_FUNCTIONS = new HashMap<>();
    private static volatile GPTLinkManager sInstance;

    static {
        LOCAL_FUNCTIONS.put(SkillLocalGlobalSearch.FUNCID, new SkillLocalGlobalSearch());
    }

    private final Context mContext;
    private volatile IGptLinkService mService;
    private volatile CountDownLatch mBindLatch;
    private boolean mBinding;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected " + name);
            mService = IGptLinkService.Stub.asInterface(service);
            releaseBindWait();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected " + name);
            mService = null;
            releaseBindWait();
        }
    };

    private GPTLinkManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GPTLinkManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GPTLinkManager.class) {
                if (sInstance == null) {
                    sInstance = new GPTLinkManager(context);
                }
            }
        }
        return sInstance;
    }

    public static boolean isLocalFunction(String functionId) {
        return functionId != null && LOCAL_FUNCTIONS.containsKey(functionId);
    }

    /**
     * Runs the function; the answers come to the callback. Returns the agent's request handle, or
     * null for a local function. When the link service cannot be reached, throws if isThrowError,
     * else reports a failure to the callback.
     */
    public IGptLinkRequest call(String functionId, String cmd, Bundle params, IGptLinkCallback callback,
                                boolean isThrowError) throws RemoteException {
        Bundle args = params != null ? params : new Bundle();
        SkillLocalExecute local = LOCAL_FUNCTIONS.get(functionId);
        if (local != null) {
            local.execute(mContext, args, callback);
            return null;
        }
        IGptLinkService service = bindIfNeeded();
        if (service == null) {
            String msg = "link service not connected, function=" + functionId;
            LogUtils.e(TAG, msg);
            if (isThrowError) {
                throw new RemoteException(msg);
            }
            if (callback != null) {
                callback.onResult(null, true, failBundle(msg));
            }
            return null;
        }
        return service.call(functionId, cmd, args, callback);
    }

    /**
     * Calls and waits for the final result (at most BLOCKING_CALL_TIME_OUT ms); a timeout or a
     * failed call gives a bundle with retCode 1 and the reason under log.
     */
    public static Bundle blockingCall(GPTLinkManager manager, String functionId, String cmd, Bundle params,
                                      boolean isThrowError) throws RemoteException, InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Bundle[] result = new Bundle[1];
        IGptLinkCallback callback = new IGptLinkCallback.Stub() {
            @Override
            public void onResult(IGptLinkRequest request, boolean isCompleted, Bundle info) {
                if (isCompleted) {
                    result[0] = info;
                    latch.countDown();
                }
            }

            @Override
            public void destroy() {
                latch.countDown();
            }
        };
        manager.call(functionId, cmd, params, callback, isThrowError);
        if (!latch.await(Const.BLOCKING_CALL_TIME_OUT, TimeUnit.MILLISECONDS)) {
            return failBundle("blocking call time out, function=" + functionId);
        }
        return result[0] != null ? result[0] : failBundle("no result, function=" + functionId);
    }

    /**
     * Binds the agent's link service if it is not bound. Off the main thread it waits up to
     * BIND_WAIT_TIME_OUT ms for the connection; on the main thread the connection can only arrive
     * later, so the call sees the service from the next call on.
     */
    private IGptLinkService bindIfNeeded() {
        IGptLinkService service = mService;
        if (service != null && service.asBinder().isBinderAlive()) {
            return service;
        }
        CountDownLatch latch;
        synchronized (this) {
            if (!mBinding) {
                mBindLatch = new CountDownLatch(1);
                Intent intent = new Intent(Const.ACTION_LINK_SERVICE);
                intent.setPackage(Const.AGENT_PACKAGE);
                try {
                    mBinding = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    LogUtils.e(TAG, "bindService failed", e);
                    mBinding = false;
                }
                if (!mBinding) {
                    mBindLatch.countDown();
                }
            }
            latch = mBindLatch;
        }
        if (latch != null && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                latch.await(Const.BIND_WAIT_TIME_OUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return mService;
    }

    private void releaseBindWait() {
        synchronized (this) {
            mBinding = mService != null;
            if (mBindLatch != null) {
                mBindLatch.countDown();
            }
        }
    }

    private static Bundle failBundle(String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt(Const.KEY_RET_CODE, Const.RET_FAIL);
        bundle.putString(Const.KEY_LOG, msg);
        return bundle;
    }
}
