/*
 * Builds recognition requests and sends them through an IntentionClient, turning its asynchronous
 * Task results into plain callbacks. Callers first build a RecRequestWrapper with one of the
 * static factories, then pass it to one of the four request methods. Each request method converts
 * the wrapper into a RecRequest and calls a different client operation. It then routes
 * cancellation, success and failure to the given IntentionCallback. Callbacks receive responses
 * copied into RecResponseWrapper rather than RecResponse. One shared instance is created lazily
 * from the Context of the first getInstance call.
 */
package com.vivo.assistant.datachannel.daltetra;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.daltetra.BroadcastIntentHolder;

import log.AppLog;

import app.recommend.IntentionClient;

import app.task2.OnCanceledListener;
import app.task2.OnFailureListener;
import app.task2.OnSuccessListener;
import app.task2.Task;

import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

import java.util.UUID;

import kotlin.jvm.JvmStatic;

import org.json.JSONObject;

public class IntentionKitHelper {
    /**
     * Lazily created shared instance; it is volatile so the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    public static volatile IntentionKitHelper instance;
    /**
     * Client created in the constructor through initService and used by all four request methods.
     */
    public IntentionClient intentionService;

    public IntentionKitHelper(Context context) {
        initService(context);
    }

    /**
     * The unsynchronized first check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each building a client. Only the first caller's
     * Context is used; later callers get the existing instance whatever Context they pass.
     */
    public static IntentionKitHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (IntentionKitHelper.class) {
                if (instance == null) {
                    instance = new IntentionKitHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Called from the constructor; calling it again replaces the client that later requests go
     * through.
     */
    public void initService(Context context) {
        intentionService = IntentionClient.create(context);
    }

    /**
     * Gives the request a fresh random UUID as its id. Its request time is the current time when
     * the request is built, not when it is sent. A null holder leaves the intent wrapper null
     * instead of failing.
     */
    @JvmStatic
    public static RecRequestWrapper createRequest(String businessId, String requestPkg, JSONObject data, Bundle extra, BroadcastIntentHolder broadcastIntentHolder) {
        RecRequestWrapper recRequestWrapper = new RecRequestWrapper();
        recRequestWrapper.setBusinessId(businessId);
        recRequestWrapper.setRequestPkg(requestPkg);
        recRequestWrapper.setRequestTime(System.currentTimeMillis());
        recRequestWrapper.setRequestId(UUID.randomUUID().toString());
        recRequestWrapper.setData(data);
        recRequestWrapper.setExtra(extra);
        recRequestWrapper.setIntentWrapper(broadcastIntentHolder == null ? null : broadcastIntentHolder.getWrapper());
        return recRequestWrapper;
    }

    /**
     * Same as createRequest except that the caller supplies the request id, which toRecRequest
     * passes on unchanged.
     */
    @JvmStatic
    public static RecRequestWrapper createRequestWithId(String businessId, String requestPkg, String requestId, JSONObject data, Bundle extra, BroadcastIntentHolder broadcastIntentHolder) {
        RecRequestWrapper recRequestWrapper = new RecRequestWrapper();
        recRequestWrapper.setBusinessId(businessId);
        recRequestWrapper.setRequestPkg(requestPkg);
        recRequestWrapper.setRequestTime(System.currentTimeMillis());
        recRequestWrapper.setRequestId(requestId);
        recRequestWrapper.setData(data);
        recRequestWrapper.setExtra(extra);
        recRequestWrapper.setIntentWrapper(broadcastIntentHolder == null ? null : broadcastIntentHolder.getWrapper());
        return recRequestWrapper;
    }

    /**
     * Same as createRequest, but with the requesting package fixed to the constant string, so the
     * caller passes no package.
     */
    public static RecRequestWrapper createAssistantRequest(String businessId, JSONObject data, Bundle extra, BroadcastIntentHolder broadcastIntentHolder) {
        RecRequestWrapper recRequestWrapper = new RecRequestWrapper();
        recRequestWrapper.setBusinessId(businessId);
        recRequestWrapper.setRequestPkg("com.vivo.assistant");
        recRequestWrapper.setRequestTime(System.currentTimeMillis());
        recRequestWrapper.setRequestId(UUID.randomUUID().toString());
        recRequestWrapper.setData(data);
        recRequestWrapper.setExtra(extra);
        recRequestWrapper.setIntentWrapper(broadcastIntentHolder == null ? null : broadcastIntentHolder.getWrapper());
        return recRequestWrapper;
    }

    /**
     * Sends through the client's recognize operation. On cancellation the callback gets
     * "onCanceled". On failure it gets the exception's message, which may itself be null, or
     * "onFailure" when no exception is given. On success it gets the converted response, which is
     * null when the client delivers a null response.
     */
    public void requestSilent(RecRequestWrapper recRequestWrapper, @NonNull final IntentionCallback intentionCallback) {
        Task<RecResponse> recognize = intentionService.recognize(toRecRequest(recRequestWrapper));
        recognize.addOnCanceledListener(new OnCanceledListener() {
            @Override 
            public void onCanceled() {
                intentionCallback.onFailure("onCanceled");
            }
        });
        recognize.addOnSuccessListener(new OnSuccessListener<RecResponse>() {
            @Override 
            public void onSuccess(RecResponse recResponse) {
                intentionCallback.onSuccess(toResponseWrapper(recResponse));
            }
        });
        recognize.addOnFailureListener(new OnFailureListener() {
            @Override 
            public void onFailure(Exception exc) {
                intentionCallback.onFailure(exc != null ? exc.getMessage() : "onFailure");
            }
        });
    }

    public void requestLocal(RecRequestWrapper recRequestWrapper, @NonNull final IntentionCallback intentionCallback) {
        // Sends through the client's register operation; callback handling is the same as in
        // requestSilent.
        Task<RecResponse> register = intentionService.register(toRecRequest(recRequestWrapper));
        // Builds a second RecRequest from the same wrapper just for this log line; it is not the
        // object that was sent.
        AppLog.debug("IntentionKitHelper", "toLocalRecRequest(request) : " + toRecRequest(recRequestWrapper));
        register.addOnCanceledListener(new OnCanceledListener() {
            @Override 
            public void onCanceled() {
                intentionCallback.onFailure("onCanceled");
            }
        });
        register.addOnSuccessListener(new OnSuccessListener<RecResponse>() {
            @Override 
            public void onSuccess(RecResponse recResponse) {
                intentionCallback.onSuccess(toResponseWrapper(recResponse));
            }
        });
        register.addOnFailureListener(new OnFailureListener() {
            @Override 
            public void onFailure(Exception exc) {
                intentionCallback.onFailure(exc != null ? exc.getMessage() : "onFailure");
            }
        });
    }

    public void requestCloud(RecRequestWrapper recRequestWrapper, @NonNull final IntentionCallback intentionCallback) {
        // Sends through the client's unregister operation; callback handling is the same as in
        // requestSilent.
        Task<RecResponse> unregister = intentionService.unregister(toRecRequest(recRequestWrapper));
        unregister.addOnCanceledListener(new OnCanceledListener() {
            @Override 
            public void onCanceled() {
                intentionCallback.onFailure("onCanceled");
            }
        });
        unregister.addOnSuccessListener(new OnSuccessListener<RecResponse>() {
            @Override 
            public void onSuccess(RecResponse recResponse) {
                intentionCallback.onSuccess(toResponseWrapper(recResponse));
            }
        });
        unregister.addOnFailureListener(new OnFailureListener() {
            @Override 
            public void onFailure(Exception exc) {
                intentionCallback.onFailure(exc != null ? exc.getMessage() : "onFailure");
            }
        });
    }

    public void requestOnline(RecRequestWrapper recRequestWrapper, @NonNull final IntentionCallback intentionCallback) {
        // Sends through the client's query operation; callback handling is the same as in
        // requestSilent.
        Task<RecResponse> query = intentionService.query(toRecRequest(recRequestWrapper));
        query.addOnCanceledListener(new OnCanceledListener() {
            @Override 
            public void onCanceled() {
                intentionCallback.onFailure("onCanceled");
            }
        });
        query.addOnSuccessListener(new OnSuccessListener<RecResponse>() {
            @Override 
            public void onSuccess(RecResponse recResponse) {
                intentionCallback.onSuccess(toResponseWrapper(recResponse));
            }
        });
        query.addOnFailureListener(new OnFailureListener() {
            @Override 
            public void onFailure(Exception exc) {
                intentionCallback.onFailure(exc != null ? exc.getMessage() : "onFailure");
            }
        });
    }

    /**
     * Copies the seven wrapper fields one to one into a new RecRequest. The wrapper must not be
     * null, because its getters are called without a check.
     */
    public final RecRequest toRecRequest(RecRequestWrapper recRequestWrapper) {
        RecRequest recRequest = new RecRequest();
        recRequest.setBusinessId(recRequestWrapper.getBusinessId());
        recRequest.setRequestId(recRequestWrapper.getRequestId());
        recRequest.setRequestTime(recRequestWrapper.getRequestTime());
        recRequest.setRequestPkg(recRequestWrapper.getRequestPkg());
        recRequest.setData(recRequestWrapper.getData());
        recRequest.setExtra(recRequestWrapper.getExtra());
        recRequest.setIntentWrapper(recRequestWrapper.getIntentWrapper());
        return recRequest;
    }

    /**
     * A null response gives null rather than an empty wrapper, so IntentionCallback.onSuccess can
     * receive null; otherwise the eight response fields are copied across.
     */
    public final RecResponseWrapper toResponseWrapper(RecResponse recResponse) {
        if (recResponse == null) {
            return null;
        }
        RecResponseWrapper recResponseWrapper = new RecResponseWrapper();
        recResponseWrapper.setCode(recResponse.getCode());
        recResponseWrapper.setMsg(recResponse.getMsg());
        recResponseWrapper.setBusinessId(recResponse.getBusinessId());
        recResponseWrapper.setRequestPkg(recResponse.getRequestPkg());
        recResponseWrapper.setRequestId(recResponse.getRequestId());
        recResponseWrapper.setResponseTime(recResponse.getResponseTime());
        recResponseWrapper.setData(recResponse.getData());
        recResponseWrapper.setExtra(recResponse.getExtra());
        return recResponseWrapper;
    }

    public interface FeedBackServiceCallback {
        void onSuccess(boolean firstFlag, boolean secondFlag);
    }

    /**
     * Receives the outcome of one request method. onFailure gets a short reason string or an
     * exception message, and onSuccess gets the converted response.
     */
    public interface IntentionCallback {
        void onFailure(String message);

        void onSuccess(RecResponseWrapper recResponseWrapper);
    }
}
