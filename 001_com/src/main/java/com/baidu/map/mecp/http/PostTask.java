/*
 * Carries one POST request's arguments from HttpExecutor.execute onto a pool thread, then runs it
 * through HttpClient.post with the owner's timeouts; callbacks go through handler or, when it is
 * null, the main looper.
 */
package com.baidu.map.mecp.http;

class PostTask extends HttpExecutor.Task {

    final HttpExecutor owner;

    final HttpClient.ProtoResultCallback callback;
    final String url;
    final String body;
    final android.os.Handler handler;

    public PostTask(HttpExecutor owner, HttpClient.ProtoResultCallback callback, android.os.Handler handler, String url, String body) {

        this.owner = owner;
        this.callback = callback;
        this.handler = handler;
        this.url = url;
        this.body = body;

    }

    @Override
    public void perform() {
        HttpClient client = new HttpClient("POST", callback, handler);
        client.setConnectTimeout(HttpExecutor.getConnectTimeout(owner));
        client.setReadTimeout(HttpExecutor.getReadTimeout(owner));
        // The returned first response line is discarded; the caller learns the outcome only
        // through callback.
        client.post(url, body);
    }
}
