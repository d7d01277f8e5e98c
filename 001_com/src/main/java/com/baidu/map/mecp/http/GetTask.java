/*
 * Runs a GET through HttpClient.fetch with the owning executor's timeouts, so the callback fires
 * on whatever thread calls perform; owner, callback and url must be assigned before then.
 */
package com.baidu.map.mecp.http;

class GetTask extends HttpExecutor.Task {
    HttpExecutor owner;
    HttpClient.ProtoResultCallback callback;
    String url;

    protected GetTask() {
    }

    @Override
    public void perform() {
        HttpClient client = new HttpClient("GET", callback);
        client.setConnectTimeout(HttpExecutor.getConnectTimeout(owner));
        client.setReadTimeout(HttpExecutor.getReadTimeout(owner));
        client.fetch(url);
    }
}
