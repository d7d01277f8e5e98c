/*
 * Base route whose dispatch hands a DTO straight to the manager singleton's dispatch.
 */
package com.vivo.assistant.datachannel.vipc.route;

import com.vivo.vipc.databus.request.Response;

public abstract class BeeRouteBase implements IBeeRoute {

    public Response dispatch(MitaVoDTO dto) {
        return BeeServiceManager.getInstance().dispatch(dto);
    }

}
