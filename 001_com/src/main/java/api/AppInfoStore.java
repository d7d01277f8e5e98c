package api;

import com.vivo.vipc.databus.request.Response;

/**
 * The subscriber of an asynchronous data-bus call: told the server's response, or the error
 * response when the call could not be made.
 */
public interface AppInfoStore {

    void onResponse(Response response);

    /** A subscriber that drops every response, for calls made without one. */
    static AppInfoStore empty() {
        return response -> {
        };
    }
}
