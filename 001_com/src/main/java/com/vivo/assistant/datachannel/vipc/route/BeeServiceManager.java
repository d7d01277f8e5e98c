/*
 * Routes requests to registered services by service id, and dispatches DTOs to other packages. A
 * lazily created singleton holds a map from service id to proxy, which fills as each proxy is
 * constructed. sendRequest looks up the proxy for the request's service id and forwards to it. If
 * no proxy is found, it reports a failure and returns an error response. dispatch either pushes
 * the payload through the holder server or sends a synchronous request to the target package.
 */
package com.vivo.assistant.datachannel.vipc.route;

import android.text.TextUtils;

import app.mitavo.MitaVoHolder;
import logging.AssistantLog;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;
import com.vivo.vipc.databus.request.Request;
import com.vivo.vipc.databus.request.Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class BeeServiceManager implements IBeeRoute {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile BeeServiceManager instance;
    /**
     * Keyed by service id; this class only adds entries, it never removes or replaces them.
     */
    public Map<Integer, BeeRouteProxy> routes = new ConcurrentHashMap<>();

    public static final BeeServiceManager getInstance() {
        if (instance == null) {
            synchronized (BeeServiceManager.class) {
                if (instance == null) {
                    instance = new BeeServiceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Response sendRequest(@NotNull RequestDTO<?> request, ITransferCallback callback) {
        AssistantLog.debug("MitaVo_ServiceManager", "sendIpcRequest serviceId:" + request.getServiceId()
                + " extra:" + request.getExtra() + " requestId:" + request.getRequestId());
        BeeRouteProxy proxy = routes.get(request.getServiceId());
        if (proxy == null) {
            AssistantLog.debug("MitaVo_ServiceManager", "sendIpcRequestProxy,ipcBO is null");
            // The failure is reported before returning, and the report method swallows its own
            // exceptions, so the error response is still returned.
            MitaVoReport.reportRequestDispatcherFail(request, "", 22);
            return Response.obtainError(-2, "no services to handle");
        } else {
            AssistantLog.debug("MitaVo_ServiceManager", "begin route serviceId:" + request.getServiceId() + ",wrapper:" + proxy);
            return proxy.sendRequest(request, callback);
        }
    }

    public void addService(int serviceId, BeeRouteProxy wrapper) {
        // The first registration for an id wins; a later proxy with the same id is dropped without
        // a log line.
        if (routes.containsKey(serviceId)) {
            return;
        }
        AssistantLog.debug("MitaVo_ServiceManager", "addService run,service id is:" + serviceId);
        routes.put(serviceId, wrapper);
    }

    @Override
    public int getServiceId() {
        return 0;
    }

    public Response dispatch(@NotNull MitaVoDTO mitaVoDTO) {
        AssistantLog.debug("MitaVo_ServiceManager", "dispatcher mitaVoDTO:" + mitaVoDTO);
        // The app-suggestion target skips the request channel. The payload is pushed through the
        // MitaVoHolder server instead, and the returned Response wraps that pushed response.
        if (TextUtils.equals(mitaVoDTO.getTargetPkg(), "com.vivo.appsuggestion")) {
            Response agEngineResponse = Response.obtainData(mitaVoDTO.getPayload());
            MitaVoHolder.getServer().notifyData(agEngineResponse);
            AssistantLog.debug("MitaVo_ServiceManager", "dispatcher AppSuggestion2*2 end");
            return Response.obtainData(agEngineResponse);
        }
        // Any other target gets a request built from its package and schema, held in memory, with
        // the payload as string body. It is called synchronously, and whatever execute returns
        // with 1000 as its argument goes back to the caller unchanged.
        return Request.create(mitaVoDTO.getTargetPkg(), mitaVoDTO.getSchema())
                .setStorage("memory")
                .setAction(1)
                .setStringBody(mitaVoDTO.getPayload())
                .syncCall()
                .execute(1000L);
    }
}
