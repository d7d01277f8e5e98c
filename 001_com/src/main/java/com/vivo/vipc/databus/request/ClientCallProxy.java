/*
 * Sends one request to a server package through a shared Storage and listens on a client Uri for
 * the server's notifications. The constructor derives the authority as the server package plus
 * ".vipc", a client Uri under "data_bus_client", and clientSign from the schema. dispatch runs
 * executeRequest on the thread pool or inline. executeRequest stores the marshalled Param and
 * notifies a server Uri under "data_bus_server" with the schema, storage, keyword and sign.
 * onChange parses the server's notification Uri, and handleReceive reads the stored reply on the
 * thread pool and hands a Response to the subscriber.
 */
package com.vivo.vipc.databus.request;

import android.annotation.SuppressLint;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.databus.storage.Storage;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import appcontext.AppContextHolder;
import api.AppInfoStore;
import api.DbKeyProvider;
import util.ArgumentChecker;
import utils.ParcelUtils;

/**
 * client call代理类
 * 通过ContentObserver监听服务端的通知并处理返回数据
 */

public class ClientCallProxy extends ContentObserver implements Runnable {
    /**
     * Holds the single pattern clientUri with match code 1; onChange ignores any Uri that does not
     * match it.
     */
    public UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // client call sign
    public String clientSign = null;

    // client call的订阅者
    public AppInfoStore subscriber;

    public Uri clientUri;
    public Request request;
    /**
     * Kept as a copy so it survives request.reset() in unregisterObserver; onChange reads it to
     * decide which notifications to act on.
     */
    public int action;
    public String authority;

    public ClientCallProxy(AppInfoStore subscriber, Request request) {
        // No Handler is given, so onChange is not posted to a Looper but is called on the thread
        // that delivers the change; handleReceive moves the real work to the thread pool.
        super(null);
        // A null subscriber is replaced with AppInfoStore.empty() so notifyError and handleReceive
        // can call onResponse without a null check.
        this.subscriber = subscriber == null ? AppInfoStore.empty() : subscriber;
        this.request = request;
        String schema = request.getServerSchema();
        this.clientSign = ArgumentChecker.createSign(schema);
        action = request.getAction();
        authority = request.getServerPkgName() + ".vipc";
        clientUri = ArgumentChecker.buildUri(authority, schema, "data_bus_client").build();
        uriMatcher.addURI(clientUri.getAuthority(), clientUri.getPath(), 1);
    }

    /**
     * 数据分发处理
     */
    public void dispatch() {
        // Async mode, the default, runs executeRequest through run() on the shared thread pool;
        // every other mode runs it on the caller's thread.
        if (request.getMode() == Request.RequestMode.REQUEST_ASYNC) {
            AppContextHolder.getThreadPool().getExecutor().execute(this);
        } else {
            executeRequest();
        }
    }

    public final Param buildParam(Request request) {
        HashMap<String, String> headers = new HashMap<>();
        // A fixed protocol version header goes with every request; a null body yields null data,
        // which leaves the Bundle as the only payload.
        headers.put(Param.KEY_VERSION, "bus/1.0.0");
        DbKeyProvider body = request.getBody();
        // 将参数和数据传入处理
        return Param.obtain(headers, body==null?null:body.data(),  request.getBundle());
    }

    /**
     * 校验sign是否与client call的sign一致
     */
    public final boolean matchesSign(String sign) {
        return TextUtils.equals(sign, clientSign);
    }

    public boolean isProviderExist() {
        return VipcDbConstants.checkProviderExist(AppContextHolder.getContext(), authority);
    }

    /**
     * 服务端包名是否在目标App列表中
     */
    public boolean isTargetApp() {
        ArrayList<String> targets = request.getTargets();
        // A null target list counts as no match, so onSubscribe then relies on the provider check
        // alone.
        return targets != null &&
                targets.contains(request.getServerPkgName());
    }

    /**
     * local exception handle notify client
     */
    public void notifyError(int errCode, String errorMsg) {
        LogUtils.e("Client_CallProxy", "onCallErrorResponse errorMsg=" + errorMsg);
        // Subscriber exceptions are caught and logged so they do not escape into onSubscribe,
        // executeRequest or the pool thread.
        try {
            subscriber.onResponse(Response.obtainError(errCode, errorMsg));
        } catch (Throwable t) {
            LogUtils.e("Client_CallProxy", "client handle response onCallErrorResponse exception: " + t.getMessage());
        }
    }

    /**
     * client local notify
     */
    public void notifyListener(int listenAction) {
        // Without a listener the result code is dropped; callers pass 1 after a failure and 2
        // after the request was sent or listening began.
        if (request.getListener() == null) {
            return;
        }
        request.getListener().onResult(listenAction);
    }

    /**
     * change to thread execute
     * 数据分发响应处理
     * if err ,notify exception msg to client
     */
    public final void handleReceive(final String storage, final String authority, final String schema, final String keyword, final String action) {
        // Runs on the thread pool so the storage read, the unmarshalling and the subscriber
        // callback happen off the thread that delivered onChange.
        AppContextHolder.getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("Client_CallProxy",
                        "client onReceive authority=" + authority + ", schema=" + schema + ", action="
                                + action + ", keyword=" + keyword + " , storage=" + storage + ", mClientUri=" + clientUri
                                + ", mAction=" + ClientCallProxy.this.action + ", mRequest=" + request + ", obj=" + ClientCallProxy.this);
                Storage beanStorage = AppContextHolder.findStorage(storage);
                if (beanStorage == null) {
                    notifyError(Response.Code.TAKE_DATA_ERROR, "client onReceive Schema=" + schema +
                            ", storage=" + storage + " not found");
                    return;
                }
                // Byte data is tried first. Only when it is null is the Bundle form read, and if
                // both are null the subscriber gets TAKE_DATA_ERROR.
                byte[] resultData = beanStorage.take(authority, schema, keyword);
                Bundle complexData = null;
                if (resultData == null) {
                    complexData = beanStorage.takeComplex(authority, schema, keyword);
                    if (complexData == null) {
                        notifyError(Response.Code.TAKE_DATA_ERROR, "client onReceive " +
                                "resultData=null&&complexData=null " +
                                ", storage=" + storage + ", authority=" + authority + ", schema=" + schema + ", keyword="+keyword);
                        return;
                    }
                }
                Response response = null;
                if (resultData != null) {
                    // The bytes are unmarshalled as a Response parcel; a null result falls through
                    // to the TAKE_DATA_ERROR branch below.
                    response = (Response) ParcelUtils.unmarshall(Response.class, resultData);
                } else if (complexData != null) {
                    response = Response.obtainComplexResp(complexData);
                }
                if (response != null) {
                    try {
                        subscriber.onResponse(response);
                    } catch (Throwable t) {
                        LogUtils.e("Client_CallProxy", "client handle response onReceive exception: " + t.getMessage());
                    }
                } else {
                    notifyError(Response.Code.TAKE_DATA_ERROR, "client onReceive " +
                            "response=null " +
                            "storage=" + storage + ", authority=" + authority +
                            ", schema=" + schema + ", keyword="+keyword);
                }
            }
        });
    }

    /**
     * 实际请求执行
     */
    public final void executeRequest() {
        LogUtils.d("Client_CallProxy", "realExecuteRequest");
        // The named Storage must be registered with AppContextHolder. Otherwise the subscriber
        // gets PUT_DATA_ERROR and the listener gets 1 before anything is written.
        Storage storage = AppContextHolder.findStorage(request.getStorage());
        if (storage == null) {
            notifyError(Response.Code.PUT_DATA_ERROR,
                    "client serverSchema=" + request.getServerSchema() +
                            ", can't not find storage " + request.getStorage());
            notifyListener(1);
            return ;
        }
        Param param = buildParam(request);
        // The Bundle is captured before recycle() nulls the Param's fields, so it is still
        // available for insertComplex if marshalling fails.
        Bundle complexData = param.getBundle();
        byte[] data = null;
        try {
            // If marshall throws, data stays null and recycle is skipped, so the request falls
            // back to storing the Bundle alone.
            data = ParcelUtils.marshall(param);
            param.recycle();
        } catch (Exception e) {
            LogUtils.e("Client_CallProxy", "client run exception=" + e.getMessage());
        }
        boolean result = false;
        // The sign computed here is the storage key for this request and travels as the keyword
        // parameter. clientSign travels as sign and must come back with RETURN_DATA replies.
        String sign = ArgumentChecker.createSign(request.getServerSchema());
        if (data != null) {
            result = storage.insert(authority, request.getServerSchema(), sign, data);
        } else {
            result = storage.insertComplex(authority, request.getServerSchema(), sign, complexData);
        }
        if (!result) {
            notifyError(Response.Code.PUT_DATA_ERROR,
                    "client put failure " +
                            "serverSchema=" + request.getServerSchema() +
                            ", storage=" + request.getStorage() + ", result=" + result);
            notifyListener(1);
            return ;
        }
        Uri notify = ArgumentChecker.buildUri(authority, request.getServerSchema(), "data_bus_server").
                appendQueryParameter("schema", request.getServerSchema()).
                appendQueryParameter("storage", request.getStorage()).
                appendQueryParameter("keyword", sign).
                appendQueryParameter("sign", clientSign).build();
        LogUtils.d("Client_CallProxy", "client send request data " +
                "success. notify serverUri=" + notify + ", mRequest=" + request);
        AppContextHolder.notifyChange(AppContextHolder.getContext(), notify);
        // Listener result 2 marks that the request was stored and the server notified, not that a
        // reply arrived.
        notifyListener(2);
    }

    public void registerObserver() {
        AppContextHolder.registerContentObserver(clientUri, false, this);
        LogUtils.d("Client_CallProxy", "client register observer for mClientUri=" +
                clientUri + ", obj=" + this);
    }

    public void unregisterObserver() {
        AppContextHolder.unregisterContentObserver(this);
        // Also clears the Request's fields, so the same Request object must be configured again
        // before reuse; the proxy keeps its own action, authority and clientUri.
        request.reset();
        LogUtils.d("Client_CallProxy", "client unRegister observer for mClientUri=" +
                clientUri + ", obj=" + this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        int match = uriMatcher.match(uri);
        if (UriMatcher.NO_MATCH == match) {
            return;
        }
        final String authority = uri.getAuthority();
        final String schema = uri.getQueryParameter("schema");
        String action = uri.getQueryParameter("action");
        final String sign = uri.getQueryParameter("sign");
        final String storage = uri.getQueryParameter("storage");
        String keyword = uri.getQueryParameter("keyword");
        // A missing schema, sign, action or storage parameter drops the notification after it is
        // logged.
        boolean paramEmpty = TextUtils.isEmpty(schema) || TextUtils.isEmpty(sign)
                || TextUtils.isEmpty(action) || TextUtils.isEmpty(storage);
        if (paramEmpty) {
            LogUtils.e("Client_CallProxy",
                    "client  onchange error param schema=" + schema + ", sign=" + sign + ", action="
                            + action + " , storage=" + storage + ", mClientUri=" + clientUri + ", obj=" + this);
            return;
        }
        // Without a keyword, the sign is used as the storage key for the read.
        if (TextUtils.isEmpty(keyword)) {
            keyword = sign;
        }
        // NOTIFY_ONLY carries no data: proxies with action 2 or 3 send their request again to
        // fetch it, and REQUEST_ONLY proxies ignore it.
        if (TextUtils.equals(action, "NOTIFY_ONLY")) {
            // only notified, request data again
            if (this.action == Request.Action.LISTEN_ONLY
                    || this.action == Request.Action.REQUEST_AND_LISTEN) {
                LogUtils.d("Client_CallProxy",
                        "client onChange NOTIFY_ONLY, ready request again");
                dispatch();
            }
            return;
        }

        // NOTIFY_DATA is read from storage for proxies with action 2 or 3 without comparing the
        // sign; REQUEST_ONLY proxies ignore it.
        if (TextUtils.equals(action, "NOTIFY_DATA")) {
            // just send notify data
            if (this.action == Request.Action.LISTEN_ONLY
                    || this.action == Request.Action.REQUEST_AND_LISTEN) {
                handleReceive(storage, authority, schema, keyword, "NOTIFY_DATA");
            }
            return;
        }

        // A reply is accepted only when its sign equals clientSign. With action 1 the observer is
        // removed and the request reset right after handleReceive is queued; with action 3 the
        // proxy keeps observing for later notifications.
        if (TextUtils.equals(action, "RETURN_DATA") && matchesSign(sign)) {
            // just send return data
            handleReceive(storage, authority, schema, keyword, "RETURN_DATA");
            if (this.action == Request.Action.REQUEST_ONLY) {
                // just return data success, unregister
                unregisterObserver();
            }
        } else {
            LogUtils.e("Client_CallProxy",
                    "client onChange refuse!! mClientInitSign=" + clientSign + ", receive server sign=" + sign
                            + ", mReqAction=" + this.action + ", notifyAction=" + action + ", obj=" + this);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        // Thread pool entry point used by dispatch in async mode.
        executeRequest();
    }
}
