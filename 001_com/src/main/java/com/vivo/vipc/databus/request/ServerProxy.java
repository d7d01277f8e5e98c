/*
 * Serves cross-process requests for one server implementation by watching a content URI. A client
 * writes its request into a named storage and notifies serverUri. onChange checks that URI and its
 * query parameters, and scheduleReceive runs onReceive either on an executor or inline. onReceive
 * takes the stored request and turns it into a Param, and processRequest checks its version and
 * calls the server. The Response is then stored in this proxy's own storage, and a client URI with
 * action RETURN_DATA is notified. notifyServerChange and notifyData push updates through the same
 * URI scheme, and register must succeed before any onChange reaches the proxy.
 */
package com.vivo.vipc.databus.request;

import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.databus.storage.Storage;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import appcontext.AppContextHolder;
import vipc.VipcServerBase;
import util.ArgumentChecker;
import util.ColumnUtils;

/**
 * 服务端处理
 */
public class ServerProxy extends ContentObserver {
    private static final String TAG = "ServerProxy";
    //serverUri中的schema
    @NonNull
    public String schema;
    //serverUri中的storage
    @NonNull
    public String storage;
    //用于判断onChange收到的uri是否为serverUri
    public UriMatcher uriMatcher;
    //接收跨进程请求的uri
    @NonNull
    public Uri serverUri;
    //服务端监听serverUri的authority，为contentProviderPkgName + ".vipc"
    public String providerAuthority;
    //服务端实现
    @NonNull
    public VipcServerBase server;
    //true时onReceive在线程池中执行，false时在onChange所在线程直接执行
    public boolean isAsync = true;

    /**
     * Schema, storage and the provider package each pass through ArgumentChecker before use, and
     * the authority is the package plus ".vipc". The handler goes to ContentObserver and decides
     * the thread onChange runs on. The matcher maps serverUri's authority and path to code 1.
     * UriMatcher ignores query parameters, so client notifications that append schema, keyword and
     * sign to serverUri still match.
     */
    public ServerProxy(VipcServerBase server, Handler handler) {
        super(handler);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        this.server = server;
        schema = server.getSchema();
        ArgumentChecker.checkStringNotNull(schema, "the schema of server can not be null");
        storage = server.getStorage();
        ArgumentChecker.checkStringNotNull(storage, "the storage of server can not be null");
        String contentProviderPkgName = server.getContentProviderPkgName();
        ArgumentChecker.checkStringNotNull(contentProviderPkgName, "contentProviderPkgName can not be null");
        providerAuthority = contentProviderPkgName + ".vipc";
        final Uri.Builder builder = ArgumentChecker.buildUri(providerAuthority, schema, "data_bus_server");
        serverUri = builder.build();
        uriMatcher.addURI(serverUri.getAuthority(), serverUri.getPath(), 1);//1用以标记是本URI
    }

    /**
     * The null check must come first because the constructor dereferences server at once.
     */
    public static ServerProxy create(@NonNull VipcServerBase server, Handler handler) {
        ArgumentChecker.checkNotNull(server, "server can not be null");
        return new ServerProxy(server, handler);
    }

    /*
     * 生成client端消费者uri，携带schema、action、storage、keyword、sign参数
     */
    public final Uri buildClientUri(String schema, String sign, String keyword, String targetAuthority, String action) {
        // The schema argument shadows the field, but storage always comes from this proxy, so the
        // client learns which storage holds the payload. For example, with sign S, keyword K and
        // action RETURN_DATA, the query carries action=RETURN_DATA, keyword=K and sign=S on the
        // "data_bus_client" URI built for targetAuthority.
        Uri.Builder builder = ArgumentChecker.buildUri(targetAuthority, schema, "data_bus_client");
        Uri clientUri = builder.appendQueryParameter("schema", schema).
                appendQueryParameter("action", action).
                appendQueryParameter("storage", storage).
                appendQueryParameter("keyword", keyword).
                appendQueryParameter("sign", sign).
                build();
        return clientUri;
    }

    /**
     * 通知客户端服务端有变化，action=NOTIFY_ONLY
     */
    public final void notifyServerChange() {
        String schema = this.schema;
        // One random value fills both sign and keyword. Nothing is written to storage here, so
        // NOTIFY_ONLY only tells clients that something changed.
        String randomKeyword = ArgumentChecker.generateSign(schema);
        Uri clientUri = buildClientUri(schema, randomKeyword, randomKeyword, serverUri.getAuthority(), "NOTIFY_ONLY");
        LogUtils.d(TAG, "server notifyChange clientUri=" + clientUri);
        AppContextHolder.notifyChange(AppContextHolder.getContext(), clientUri);
    }

    /**
     * 存储数据后通知客户端，action=NOTIFY_DATA
     */
    public final void notifyData(@NonNull Response response) {
        String schema = this.schema;
        // The payload is stored before clients are notified, so a notified client can find it
        // under the random keyword. A missing storage and a failed write are both reported to the
        // server as error -7.
        Storage realStorage = AppContextHolder.getStorage(storage);
        if (realStorage == null) {
            String errMsg = "server notifyData Schema=" + this.schema + ", can't not find realStorage " + storage;
            LogUtils.e(TAG, errMsg);
            server.onError(-7, errMsg);
            return;
        }

        String randomKeyword = ArgumentChecker.generateSign(schema);
        String targetAuthority = serverUri.getAuthority();
        Bundle complexData = response.getComplexData();
        boolean result;

        // A Response carrying a Bundle goes through insertComplex; otherwise it is serialized to
        // bytes. A storage that cannot hold Bundles returns false there, which ends in the -7
        // error below.
        if (null == complexData) {
            result = realStorage.insert(targetAuthority, schema, randomKeyword, ColumnUtils.toBytes(response));
        } else {
            result = realStorage.insertComplex(targetAuthority, schema, randomKeyword, complexData);
        }
        if (!result) {
            String errMsg = "server notifyData put data Schema=" + this.schema + ", Storage=" + storage + ", result=false";
            LogUtils.d(TAG, errMsg);
            server.onError(-7, errMsg);
            return;
        }
        Uri clientUri = buildClientUri(schema, randomKeyword, randomKeyword, targetAuthority, "NOTIFY_DATA");
        LogUtils.d(TAG, "server notifyData result=true, clientUri=" + clientUri);
        AppContextHolder.notifyChange(AppContextHolder.getContext(), clientUri);
    }

    /**
     * Static entry used by the executor task; it only forwards to onReceive on the given proxy.
     */
    public static void deliverReceive(ServerProxy receiver, String storage, String uriAuthority, String schema, String clientInitSign, String clientReqKeyword) {
        receiver.onReceive(storage, uriAuthority, schema, clientInitSign, clientReqKeyword);
    }

    public void scheduleReceive(final String storage, final String uriAuthority, final String schema, final String clientInitSign, final String clientReqKeyword) {
        // isAsync is set by register. When it is true, the storage reads, server.process and the
        // reply write all run on the shared executor instead of the thread that delivered
        // onChange.
        if (isAsync) {
            AppContextHolder.getExecutors().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    deliverReceive(ServerProxy.this, storage, uriAuthority, schema, clientInitSign, clientReqKeyword);
                }
            });
        } else {
            onReceive(storage, uriAuthority, schema, clientInitSign, clientReqKeyword);
        }
    }

    /**
     * 校验客户端版本后交给服务端实现处理请求
     */
    public final Response processRequest(Param param) {
        // Only the exact header value "bus/1.0.0" is accepted. A missing header gives null and is
        // rejected with error -4 before the server sees the request.
        String clientVersion = param.getHeaders().get("version");
        if (!TextUtils.equals(clientVersion, "bus/1.0.0")) {
            String errMsg = "server proceed Version incompatible!! clientVersion=" + clientVersion + ", serverVersion=bus/1.0.0";
            LogUtils.e(TAG, errMsg);
            return Response.obtainError(-4, errMsg);
        }
        Response response = null;
        // Any Throwable from the server, errors included, becomes an error Response with code -2,
        // so the client still gets a reply.
        try {
            response = server.process(param);
        } catch (Throwable e) {
            String errMsg = "server proceed request exception: " + e.getMessage();
            LogUtils.e(TAG, errMsg);
            response = Response.obtainError(-2, errMsg);
        }
        ArgumentChecker.checkNotNull(response, "the schema:" + this.schema + " of Server's method process can not return a null response");
        // The Param is recycled only after process has returned, so server code must not keep it
        // beyond that call.
        param.recycle();//Response处理完，清理资源
        return response;
    }

    /**
     * 处理客户端请求：读取请求参数，调用服务端处理，写回结果并通知客户端
     */
    public final void onReceive(String storage, String uriAuthority, String schema, String clientInitSign, String clientReqKeyword) {
        LogUtils.d(TAG, "server onReceive authority=" + uriAuthority + ", schema=" + schema + ", clientInitSign=" + clientInitSign + ", clientReqKeyword=" + clientReqKeyword + ", storage=" + storage + ", serverUri=" + serverUri + ", obj=" + this);

        // The request is read from the storage named in the incoming URI, keyed by authority,
        // schema and request keyword. Each read failure is reported as error -5 and ends without a
        // reply.
        Storage realStorage = AppContextHolder.getStorage(storage);
        if (realStorage == null) {
            String errMsg = "server onReceive schema=" + schema + ", can't not find realStorage " + storage;
            LogUtils.e(TAG, errMsg);
            server.onError(-5, errMsg);
            return;
        }
        byte[] resultData = realStorage.take(uriAuthority, schema, clientReqKeyword);
        Bundle complexData = null;
        // Bytes are tried first and the Bundle form only when no bytes were stored. With
        // SQLiteSdCardStorage, takeComplex returns an empty Bundle rather than null, so this error
        // is not reached for that storage.
        if (null == resultData) {
            complexData = realStorage.takeComplex(uriAuthority, schema, clientReqKeyword);
            if (complexData == null) {
                String errMsg = "server onReceive resultData=null&&complexData=null , storage=" + storage + ", authority=" + uriAuthority + ", schema=" + schema + ", clientReqKeyword=" + clientReqKeyword;
                LogUtils.e(TAG, errMsg);
                server.onError(-5, errMsg);
                return;
            }
        }
        //取出跨进程方法调用参数
        Param param = null;
        if (resultData != null) {
            param = ColumnUtils.parseParcel(Param.class, resultData);
        }
        LogUtils.d(TAG, "server onReceive first query resultData=" + resultData + ", second query complexData=" + complexData + ", param=" + param);

        // A Bundle-only request carries no headers, so the "bus/1.0.0" version header is supplied
        // here; without it processRequest would reject the request with -4.
        if (param == null && complexData != null) {
            final Map<String, String> headers = new HashMap<>();
            headers.put("version", "bus/1.0.0");
            param = Param.obtain(headers, null, complexData);
        }
        if (param == null) {
            String errMsg = "server onReceive take param error!!! authority=" + uriAuthority + ", schema=" + schema + ", clientReqKeyword=" + clientReqKeyword;
            LogUtils.e(TAG, errMsg);
            server.onError(-5, errMsg);
            return;
        }
        //存储跨进程方法调用返回值
        Storage realStorage2 = AppContextHolder.getStorage(this.storage);
        if (realStorage2 == null) {
            String errMsg = "server onReceive can't not find realStorage=" + this.storage + ", authority=" + uriAuthority + ", schema=" + schema + ", clientReqKeyword=" + clientReqKeyword;
            LogUtils.e(TAG, errMsg);
            server.onError(-7, errMsg);
            return;
        }

        // Example: with sign S and keyword S the reply is stored under S. With sign S and keyword
        // K it is stored under a fresh random R, and the notification carries sign=S and keyword=R
        // so the client can match the reply to its call.
        String serverWriteKeyword = clientInitSign;//默认使用客户端的初始sign作为写回keyword
        if (!TextUtils.equals(clientInitSign, clientReqKeyword)) {
            //客户端使用了不同的keyword时，重新生成写回keyword
            serverWriteKeyword = ArgumentChecker.generateSign(schema);
        }
        //将调用接口产生的结果通知给客户端
        Response response = processRequest(param);
        // A failed insert falls through to the -7 error at the end, and the notification is sent
        // only after the reply is stored.
        boolean putResult = false;
        if (response != null) {
            if (response.getComplexData() != null) {
                putResult = realStorage2.insertComplex(uriAuthority, schema, serverWriteKeyword, response.getComplexData());
            } else {
                putResult = realStorage2.insert(uriAuthority, schema, serverWriteKeyword, ColumnUtils.toBytes(response));
            }
            if (putResult) {
                //item存储完成，通知Client端处理相应结果
                Uri clientUri = buildClientUri(schema, clientInitSign, serverWriteKeyword, uriAuthority, "RETURN_DATA");
                LogUtils.d(TAG, "server handle request and put response data successfully. response=" + response + ", clientReqKeyword=" + clientReqKeyword + ", notify clientUri=" + clientUri);
                AppContextHolder.notifyChange(AppContextHolder.getContext(), clientUri);
                return;
            }
        }
        String errMsg = "server onReceive put response failure, realStorage=" + this.storage + ", authority=" + uriAuthority + ", schema=" + schema + ", clientReqKeyword=" + clientReqKeyword;
        LogUtils.e(TAG, errMsg);
        server.onError(-7, errMsg);
    }

    /**
     * 向AppContextHolder注册serverUri的监听
     */
    public final boolean register(boolean isAsync) {
        //目标进程未安装对应的ContentProvider时注册失败
        if (!VipcDbConstants.checkProviderExist(AppContextHolder.getContext(), providerAuthority)) {
            // On this path isAsync is unchanged and no observer is registered, so no request
            // reaches the proxy until register succeeds.
            LogUtils.e(TAG, "server register fail:can't not find target VipcProvider for " + providerAuthority);
            return false;
        }
        // isAsync is stored before the observer is added, so the first onChange already sees the
        // chosen mode.
        this.isAsync = isAsync;
        AppContextHolder.registerObserver(serverUri, false, this);
        LogUtils.d(TAG, "server register observer for serverUri=" + serverUri + ", obj=" + this);
        return true;
    }

    /**
     * 从AppContextHolder解注册serverUri的监听
     */
    public final void unregister() {
        // After this, AppContextHolder stops routing changes to this proxy; tasks already given to
        // the executor are not withdrawn here.
        AppContextHolder.unregisterObserver(this);
        LogUtils.d(TAG, "server unRegister observer for serverUri=" + serverUri + ", obj=" + this);
    }

    /**
     * 收到serverUri变化时解析schema、storage、keyword、sign参数并处理请求，keyword为空时使用sign
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uriMatcher.match(uri) == UriMatcher.NO_MATCH) {
            LogUtils.e(TAG, "server onChange uri not match!!");
            return; //不是serverUri
        }
        // The matcher accepts only serverUri's authority, so clientAuthority always equals
        // providerAuthority here.
        String clientAuthority = uri.getAuthority();
        String schema = uri.getQueryParameter("schema");
        String storage = uri.getQueryParameter("storage");
        String clientReqKeyword = uri.getQueryParameter("keyword");
        String clientInitSign = uri.getQueryParameter("sign");
        // Schema, sign and storage are required. A missing keyword falls back to the sign, in
        // which case onReceive writes its reply under the sign itself.
        if (TextUtils.isEmpty(schema) || TextUtils.isEmpty(clientInitSign) || TextUtils.isEmpty(storage)) {
            LogUtils.e(TAG, "server onchange error param schema=" + schema + ", clientInitSign=" + clientInitSign + ", storage=" + storage + ", serverUri=" + serverUri + ", obj=" + this);
            return;
        }
        if (TextUtils.isEmpty(clientReqKeyword)) {
            clientReqKeyword = clientInitSign;
        }
        scheduleReceive(storage, clientAuthority, schema, clientInitSign, clientReqKeyword);
    }
}
