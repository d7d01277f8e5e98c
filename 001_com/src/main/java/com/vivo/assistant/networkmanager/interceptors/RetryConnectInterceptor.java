package com.vivo.assistant.networkmanager.interceptors;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import app.brilaro.CursorUtils;

import app.log3.JoviLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求未成功时，此拦截器重试请求
 */
public class RetryConnectInterceptor implements Interceptor {

    private static final String TAG = "RetryConnectInterceptor";
    private static final int MAX_RETRY = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = doRequest(chain, request);
        if (response.isSuccessful()) {
            return response;
        } else {
            int retryNum = 0;
            // `continue` jumps to the loop condition. retryNum runs 1 to 4, so there are up to 5
            // calls in all, counting the first one.
            do {
                // The warning is logged only from the second retry onward.
                if (retryNum != 0) {
                    JoviLog.warn(TAG, "do retry count:"+retryNum);
                }
                retryNum++;
                try {
                    // Releases the previous response before the next call replaces it.
                    CursorUtils.releaseResponse(response);
                    response = doRequest(chain, request);
                    if (response.isSuccessful()) {
                        return response;
                    }
                } catch (IOException e) {
                    if (isRecoverable(e)) {
                        //还是处理不成功，再捕获进行多次重试
                        continue;
                    } else {
                        // Non-recoverable failures end the retries at once and reach the caller.
                        throw e;
                    }
                }
            } while (retryNum <= MAX_RETRY);
        }
        return response;
    }

    private Response doRequest(Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }

    /**
     * Protocol errors, interrupts other than socket timeouts, handshakes failing on certificates
     * and unverified peers are not retried. Anything else is.
     */
    private boolean isRecoverable(IOException e) {
        if (e instanceof ProtocolException) {
            return false;
        } else if (e instanceof InterruptedIOException) {
            return e instanceof SocketTimeoutException;
        } else if (e instanceof SSLHandshakeException) {
            if (e.getCause() instanceof CertificateException) {
                return false;
            }
        } else if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }
        return true;
    }
}
