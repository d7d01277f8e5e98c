/*
 * Contract for a route: handle a request together with a callback and return a response, and give
 * the service id the route is keyed by.
 */
package com.vivo.assistant.datachannel.vipc.route;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;
import com.vivo.vipc.databus.request.Response;

import org.jetbrains.annotations.NotNull;

public interface IBeeRoute {

    public Response sendRequest(@NotNull RequestDTO<?> request, ITransferCallback callback);

    int getServiceId();
}
