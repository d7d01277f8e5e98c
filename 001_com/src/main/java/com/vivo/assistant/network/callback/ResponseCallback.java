package com.vivo.assistant.network.callback;

/**
 * Told the stages of one request made through NetworkClient. onPreExecute decides whether the
 * request is sent; onSuccess receives the parsed body, doOnError any failure, and onPostExecute runs
 * last on either path (with null after a failure).
 *
 * @param <T> the type the response body is parsed into
 */
public abstract class ResponseCallback<T> {

    /**
     * Called before the request is sent, with the request's auto-get flag.
     *
     * @return true to send the request, false to drop it
     */
    public abstract boolean onPreExecute(boolean isAutoGetData);

    protected abstract void onSuccess(T response);

    public abstract void doOnError(Throwable t);

    public abstract void onPostExecute(T response);

    /**
     * Hands a parsed body to onSuccess and then onPostExecute.
     */
    public final void deliverSuccess(T response) {
        try {
            onSuccess(response);
        } finally {
            onPostExecute(response);
        }
    }

    /**
     * Hands a failure to doOnError and then onPostExecute.
     */
    public final void deliverError(Throwable t) {
        try {
            doOnError(t);
        } finally {
            onPostExecute(null);
        }
    }
}
