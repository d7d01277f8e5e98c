/*
 * Fluent builder for one data-bus call, holding the server package and schema, the body, Bundle,
 * storage, targets, action, mode and listener. create checks the package and schema before
 * construction, buildCall wraps the request in an AsyncCallImp, and syncCall accepts only
 * REQUEST_ONLY. Fields start at async mode, REQUEST_ONLY and the default storage, and reset
 * returns them to those values.
 */
package com.vivo.vipc.databus.request;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import appcontext.AppContextHolder;
import call.AsyncCall;
import api.DbKeyProvider;
import api.ReportSource;
import appinfo.ResultListener;
import body.BodyFactory;
import util.ArgumentChecker;

/**
 * databus请求构造类
 *通过传入请求数据，校验之后构造成真正的请求对象
 */
public class Request {

    /**
     * Action values: 1 sends once and takes one reply, 2 only listens, and 3 sends and keeps
     * listening; syncCall relies on 1 being the smallest.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action
    {
        int REQUEST_ONLY = 1;
        int REQUEST_AND_LISTEN = 3;
        int LISTEN_ONLY = 2;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMode
    {
        int REQUEST_SYNC = 0x1;
        int REQUEST_ASYNC = 0x2;
    }

    /**
     * Read by ClientCallProxy.notifyListener; null means result codes are not reported.
     */
    public ResultListener mListener;
    // 请求的数据
    public DbKeyProvider mIBody;
    public Bundle mBundle;
    // 设置请求的同步异步标识
    public int mRequestMode = RequestMode.REQUEST_ASYNC;

    /**
     * 服务端包名
     */
    public String mServerPkgName;

    /**
     * 服务端Schema
     */
    public String mServerSchema;

    /**
     * 存储区域
     */
    public String mStorage = AppContextHolder.getDefaultStorage();

    /**
     * 目标App列表
     */
    public ArrayList<String> mTargetApps = null;

    public int mAction = Action.REQUEST_ONLY;

    /**
     * Skips the argument checks that create applies.
     */
    public Request(String packageName, String schema) {
        this.mServerPkgName = packageName;
        this.mServerSchema = schema;
    }

    /**
     * 创建一个请求对象
     */
    public static Request create(@NonNull String packageName, @NonNull String serverSchema) {
        ArgumentChecker.checkStringNotNull(packageName, "serverPkgName can not be null");
        ArgumentChecker.checkStringNotNull(serverSchema, "serverSchema can not be null");
        return new Request(packageName, serverSchema);
    }


    public Request setAction(@Action int action) {
        this.mAction = action;
        return this;
    }

    public AsyncCall buildCall() {
        return new AsyncCallImp(this);
    }

    /**
     * 对于请求的String数据进行包装
     */
    public Request setStringBody(@Nullable String body) {
        // A null body is ignored, so any earlier body stays in place.
        if (body != null) {
            this.mIBody = BodyFactory.create(body);
        }
        return this;
    }


    /**
     * 设置附加信息
     */
    public Request setBundle(@Nullable Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    @NonNull
    public int getAction() {
        return mAction;
    }

    public DbKeyProvider getBody() {
        return mIBody;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public ResultListener getListener() {
        return mListener;
    }


    /**
     * 获取同步标记
     */
    public int getMode() {
        return mRequestMode;
    }

    @NonNull
    public String getServerPkgName() {
        if (TextUtils.isEmpty(mServerPkgName)) {
            return mServerPkgName;
        }
        return mServerPkgName;
    }


    /**
     * 获取服务端schema
     */
    @NonNull
    public String getServerSchema() {
        return mServerSchema;
    }

    public String getStorage() {
        return mStorage;
    }

    public ArrayList<String> getTargets() {
        return mTargetApps;
    }

    /**
     * 数据响应参数设置
     */
    public Request setListener(ResultListener listener) {
        this.mListener = listener;
        return this;
    }



    /**
     * Restores the construction defaults, reads the default storage again and nulls the package
     * and schema; mListener is left as it was.
     */
    public final void clearFields() {
        mServerPkgName = null;
        mServerSchema = null;
        mStorage = AppContextHolder.getDefaultStorage();
        mTargetApps = null;
        mAction = Action.REQUEST_ONLY;
        mIBody = null;
        mBundle = null;
        mRequestMode = RequestMode.REQUEST_ASYNC;
    }

    /**
     * Called by ClientCallProxy.unregisterObserver, which runs after a REQUEST_ONLY reply or on
     * cancel.
     */
    public void reset() {
        clearFields();
    }

    /**
     * 设置存储区域
     */
    public Request setStorage(String storage) {
        ArgumentChecker.checkStringNotNull(storage, "storage can not be null");
        this.mStorage = storage;
        return this;
    }


    /**
     * 同步请求数据
     */
    public ReportSource syncCall() {
        // Actions 2 and 3 exceed REQUEST_ONLY (1) and are rejected: for example, setAction(3)
        // followed by syncCall() throws IllegalArgumentException.
        if (mAction > Action.REQUEST_ONLY) {
            throw new IllegalArgumentException("syncCall can not be Action.LISTEN_ONLY or Action.REQUEST_AND_LISTEN");
        }
        return new SyncCallImp(buildCall());
    }


    /**
     * 设置目标App数据
     */
    public Request setTargets(ArrayList<String> targetApps) {
        // The list is kept by reference; ClientCallProxy.isTargetApp checks whether it contains
        // the server package.
        this.mTargetApps = targetApps;
        return this;
    }
}
