/*
 * Keeps observers grouped by a string key and forwards network requests to the shared HTTP engine.
 * Observers are held through weak wrappers, so registering one does not keep it alive. The
 * observer methods are synchronized on the instance and share a single pool that is created
 * lazily. sendRequest checks the permission first and reports a refusal through the callback;
 * otherwise it sends a GET or a POST based on the request's method string.
 */
package com.vivo.assistant.operation.framework.base.logicmanager;

import android.content.Intent;

import app.auth.UiAuthUtils;

import com.vivo.assistant.operation.OperationApplication;
import com.vivo.assistant.operation.framework.base.basemanager.BaseRequest;
import com.vivo.assistant.operation.framework.base.basemanager.IBaseManagerCallback;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.http.HttpEngine;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.ICallBack;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import log.AppLog;

public class BaseLogicManagerImpl {

    private static final String TAG = "Http-BaseLogicManagerImpl";

    /**
     * 观察者池，按 key 保存观察者列表
     */
    protected BaseLogicManagerObserverPool mObserverPool;

    /**
     * The pool is created on the first registration, so every other method must handle a null
     * pool. Each call builds a new weak wrapper, so the observer can still be garbage-collected
     * while it is registered.
     */
    public synchronized void addObserver(String scheduleKey, Object observer) {
        if (mObserverPool == null) {
            mObserverPool = new BaseLogicManagerObserverPool();
        }
        AppLog.debug(TAG, "addObserver,key = " + scheduleKey + ",observer = " + observer);
        BaseLogicManagerObserver obs = new BaseLogicManagerObserver(observer);
        mObserverPool.addObserver(scheduleKey, obs);
    }

    /**
     * Always returns a new list, which is empty when nothing was ever registered or the key has no
     * entries. Wrappers whose observer has been collected are skipped, so the list can be shorter
     * than the number registered. Changing the returned list does not affect the pool.
     */
    public synchronized List<Object> getObservers(String key) {
        List<Object> observerObjectList = new ArrayList<Object>();
        if (mObserverPool == null) {
            AppLog.debug(TAG, "mObserverPool is null,return key = " + key + ", observerObjectList =  " + observerObjectList);
            return observerObjectList;
        }
        List<BaseLogicManagerObserver> obsList = mObserverPool.getObservers(key);
        if (obsList != null) {
            for (BaseLogicManagerObserver logicManagerObserver : obsList) {
                Object obs = logicManagerObserver.getObserver();
                if (obs != null) {
                    observerObjectList.add(obs);
                }
            }
        }
        AppLog.debug(TAG, "getObservers key = " + key + ", observerObjectList = " + observerObjectList);
        return observerObjectList;
    }

    /**
     * Matches by reference identity (==), not equals, and removes only the first matching wrapper.
     * A collected observer or an unknown object leaves the pool unchanged.
     */
    public synchronized void removeObserver(String key, Object targetObserverObject) {
        if (mObserverPool == null) {
            return;
        }
        List<BaseLogicManagerObserver> logicManagerObservers = mObserverPool.getObservers(key);
        if (logicManagerObservers == null) {
            AppLog.debug(TAG, "removeObserver,logicManagerObservers is null");
            return;
        }
        BaseLogicManagerObserver targetBaseLogicManagerObserver = null;
        for (BaseLogicManagerObserver logicManagerObserver : logicManagerObservers) {
            if (targetObserverObject == logicManagerObserver.getObserver()) {
                targetBaseLogicManagerObserver = logicManagerObserver;
                break;
            }
        }

        if (targetBaseLogicManagerObserver != null) {
            mObserverPool.removeObserver(key, targetBaseLogicManagerObserver);
        }
    }

    public synchronized void removeObservers(String key) {
        if (mObserverPool == null) {
            return;
        }
        mObserverPool.removeObservers(key);
    }

    public void sendRequest(BaseRequest request, IBaseManagerCallback callback) {
        sendRequest(request, callback, null);
    }

    private void sendRequest(BaseRequest request, IBaseManagerCallback callback, String targetKey) {
        sendRequest(request, callback, targetKey, null);
    }

    /**
     * The request's URL is logged both before and after the permission check.
     */
    private void sendRequest(BaseRequest request, IBaseManagerCallback callback, String targetKey, Intent intent) {
        AppLog.debug(TAG, "sendRequest url=" + request.getUrl());
        // Without permission no request is made, and the callback gets code -1 with a message.
        // With a null callback the request is simply dropped.
        if (!UiAuthUtils.checkAndSyncAgreePermission(OperationApplication.getAppContext())) {
            AppLog.error(TAG, "no network permission; please check assistant permission status");
            if (callback != null) {
                callback.onFailed(-1, "no permission to collect network");
            }
            return;
        }
        AppLog.debug(TAG, "sendRequest url2=" + request.getUrl());
        SoftReference mStrLr = null;
        IBaseManagerCallback baseCallback = callback;
        // The soft reference is dereferenced at once while the local variable still holds the
        // callback, so the engine receives the same object. The callback must implement ICallBack,
        // or the cast throws ClassCastException.
        mStrLr = new SoftReference(baseCallback);
        // Method strings are compared case-sensitively. Any value other than "GET" or "POST" sends
        // nothing and never calls the callback. GET passes no parameters; POST sends the request's
        // data parameters.
        if ("GET".equals(request.getmRequestMethod())) {
            HttpEngine.obtain().get(request.getUrl(), null, (ICallBack) mStrLr.get());
        } else if ("POST".equals(request.getmRequestMethod())) {
            HttpEngine.obtain().post(request.getUrl(), request.getmDataParams(), (ICallBack) mStrLr.get());
        }
    }
}
