/*
 * Holds one module service: its class, either loaded by name through this class's own loader or
 * given directly, plus the instance built from it and cached in mIService. When no instance is
 * supplied, construction posts a task to the main looper that calls getService, so the instance is
 * usually built early; a caller reaching getService first builds it then instead. Failures in that
 * posted task are swallowed, while a caller's own getService call sees them as a RuntimeException.
 */
package com.vivo.assistant.baseapp.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;

public class ShellService<T> {
    private Class<T> mClazz;
    private Context mContext;
    private T mIService;

    public ShellService(Context context, String clazz) {
        mContext = context;
        try {
            // Any load failure leaves mClazz null; ServiceManager skips such holders.
            mClazz = (Class<T>) getClass().getClassLoader().loadClass(clazz);
        } catch (Throwable e) {
            mClazz = null;
        }
        initService();
    }

    public ShellService(Context context, Class<T> clazz, T serviceImpl) {
        mContext = context;
        mClazz = clazz;
        mIService = serviceImpl;
        initService();
    }

    public Class<T> getClazz() {
        return mClazz;
    }

    private void initService() {
        if (mIService == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        getService();
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    private boolean isServiceInterface(Class source, Class target) {
        if (source == target) {
            return true;
        }

        if (source == null) {
            return false;
        }

        Class<?>[] sourceInterFaces = source.getInterfaces();
        if (sourceInterFaces.length == 0) {
            return false;
        }

        for (Class sourceInterFace : sourceInterFaces) {
            if (isServiceInterface(sourceInterFace, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries a Context constructor of any visibility first, then a no-argument one; if both fail,
     * it throws a RuntimeException named after the class with both failures attached as
     * suppressed.
     */
    public T getService() {
        if (mIService != null) {
            return mIService;
        }

        try {
            Constructor<T> constructor = mClazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return mIService = constructor.newInstance(mContext);
        } catch (Throwable throwable) {
            RuntimeException e = new RuntimeException(mClazz.getName() + " create");
            e.addSuppressed(throwable);
            try {
                Constructor<T> constructor = mClazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return mIService = constructor.newInstance();
            } catch (Throwable throwable0) {
                e.addSuppressed(throwable0);
                if (mIService == null) {
                    throw e;
                }
            }
        }
        return mIService;
    }

}
