/*
 * Thin helpers over GlobalRxHttp for building Retrofit API interfaces and for running a call
 * synchronously. executeCall blocks the current thread, returns the body on a successful response
 * and turns every other outcome into a NetworkCallFailedException.
 */
package app.startup;

import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.networkmanager.http.GlobalRxHttp;

import java.util.ArrayList;

import app.log3.JoviLog;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Response;

public class HttpUtils {

    public static <K> K createApi(Class<K> cla, String hostType) {
        return GlobalRxHttp.getInstance().createGeneralApi(cla, hostType);
    }

    public static <K> K createApiWithInterceptors(Class<K> cla, String hostType,
                                                  ArrayList<Interceptor> interceptors) {
        return GlobalRxHttp.getInstance().createApiWithout(cla, hostType, interceptors);
    }

    public static <T> T executeCall(Call<T> call) throws NetworkCallFailedException {
        try {
            Response<T> response = call.execute();
            // A successful response can still have a null body, which is returned as is.
            if (response.isSuccessful()) {
                return response.body();
            } else {
                if (response.errorBody() != null) {
                    // Failed replies carry code 1000 with the error body text, or 1002 when there
                    // is no error body; both are thrown inside the try, so they also pass through
                    // the catch below.
                    throw new NetworkCallFailedException(new NullPointerException(response.errorBody().string()),
                            1000);
                } else {
                    throw new NetworkCallFailedException(new NullPointerException("Empty error response body"),
                            1002);
                }
            }
        } catch (Exception e) {
            // Logs the exception's cause rather than the exception itself, then lets
            // handleException build the exception that is thrown.
            JoviLog.errorWithThrowable("ANet\u2014HttpUtils", "AsyncCall error", e.getCause());
            throw NetworkCallFailedException.handleException(e);
        }
    }
}
