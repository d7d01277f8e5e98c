/*
 * Wraps a route and registers itself with the manager singleton under the wrapped route's service
 * id. Both interface methods forward to the wrapped route.
 */
package com.vivo.assistant.datachannel.vipc.route;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;
import com.vivo.vipc.databus.request.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 业务服务通过代理注册到{@link BeeServiceManager}，请求才能按服务编号路由过来。
 */
public final class BeeRouteProxy extends BeeRouteBase {
    public BeeRouteBase delegate;

    /**
     * delegate has to be set before registering, because getServiceId reads it. If the id is
     * already taken, this proxy is not stored.
     */
    public BeeRouteProxy(BeeRouteBase wrapper) {
        this.delegate = wrapper;
        // 每个服务都要进行注册，不然转发不过来
        BeeServiceManager.getInstance().addService(getServiceId(), this);
    }

    @Override
    public Response sendRequest(@NotNull RequestDTO<?> request, ITransferCallback callback) {
        return delegate.sendRequest(request, callback);
    }

    @Override
    public int getServiceId() {
        return delegate.getServiceId();
    }
}
