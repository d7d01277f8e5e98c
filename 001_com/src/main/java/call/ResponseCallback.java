package call;

import com.vivo.vipc.databus.request.Response;

/**
 * Told the response of a data-bus call once it arrives.
 */
public interface ResponseCallback {
    void onResponse(Response resp);
}
