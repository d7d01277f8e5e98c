/*
 * Declares a cloneable call handle that can run synchronously, be cancelled and expose its OkHttp
 * Request.
 */
package retrofit2;

import java.io.IOException;

import okhttp3.Request;

public interface b_2<T> extends Cloneable {
    b_2<T> clone();

    void cancel();

    Response<T> execute() throws IOException;

    void i(Callback<T> callback);

    boolean isCanceled();

    Request request();
}
