package app.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.RailwayLogTool;

public class RetryConnectInterceptor2 implements Interceptor {

    /**
     * Null is a no-op and any failure while closing is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 实际发起请求
     * @param realChain Chain
     * @param request Request
     * @return Response
     */
    public final Response proceedRequest(Chain realChain, Request request) throws IOException {
        return realChain.proceed(request);
    }

    /**
     * 处理请求失败错误，判断是否重试
     * @param e 错误返回
     * @return boolean
     */
    public final boolean shouldRetry(IOException e) {
        //协议异常
        if (e instanceof ProtocolException){
            return false;
        }
        //中断异常
        if (e instanceof InterruptedIOException){
            //超时重试
            return e instanceof SocketTimeoutException;
        }
        //证书安全异常
        if (e instanceof SSLHandshakeException){
            if(e.getCause() instanceof CertificateException){
                return false;
            }
        }
        return !(e instanceof SSLPeerUnverifiedException);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();//原始请求
        response = proceedRequest(chain,request);
        // Only non-2xx responses enter the retry loop.
        if(response.isSuccessful()){
            return response;
        }
        int tryCount = 0;
        int maxRetry = 3;
        // The loop runs while tryCount is 0 to 3, so up to 4 retries and 5 requests in all.
        do{
            // 请求失败进行重连
            if(tryCount!=0){
                RailwayLogTool.warn("RetryConnectInterceptor", "do retry count:" + tryCount);
            }
            tryCount++;
            try {
                // 关闭前一个response的body
                closeQuietly(response);
                response = proceedRequest(chain,request);
                if(response.isSuccessful()){
                    return response;
                }
            }catch (IOException exception){
                // A retryable exception is dropped and the loop moves on to the next attempt.
                if(!shouldRetry(exception)){
                    // 不需要重试的异常
                    throw exception;
                }
            }
        }while (tryCount <= maxRetry);
        return response;
    }
}
