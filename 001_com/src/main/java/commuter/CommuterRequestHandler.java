package commuter;

import com.vivo.assistant.vipc.commuter.bean.CommuterResult;

/**
 * Handles commuter requests received by the vipc server.
 */
public interface  CommuterRequestHandler{

    /**
     * handle commuter request.
     * @param param request schema
     * @return response result
     */
    CommuterResult handleCommuterRequest(String param);

}
