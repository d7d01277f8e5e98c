/*
 * Runs HTTP tasks on a cached thread pool, so each queued request reuses an idle thread or gets a
 * new one. Task adapts perform to Runnable, and the static getters let tasks read this instance's
 * timeouts, both set to 4000 ms.
 */
package com.baidu.map.mecp.http;

public class HttpExecutor {

    public static abstract class Task implements java.lang.Runnable {
        public abstract void perform();

        @Override
        public void run() {
            perform();
        }
    }

    private java.util.concurrent.ExecutorService executor;
    private int connectTimeout;
    private int readTimeout;

    {
        connectTimeout = 4000;
        readTimeout = 4000;
        executor = java.util.concurrent.Executors.newCachedThreadPool();
    }

    public static int getConnectTimeout(HttpExecutor httpExecutor) {
        return httpExecutor.connectTimeout;
    }

    public static int getReadTimeout(HttpExecutor httpExecutor) {
        return httpExecutor.readTimeout;
    }

    /**
     * Rejects a null uri before queueing; the other arguments go to PostTask unchecked.
     */
    public void execute(java.lang.String uri, java.lang.String content, HttpClient.ProtoResultCallback callback, android.os.Handler handler) {
        if (uri == null)
            throw new java.lang.IllegalArgumentException("URI cannot be null");
        executor.submit(new PostTask(this, callback, handler, uri, content));
    }
}
