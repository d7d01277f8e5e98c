package com.vivo.report.net;

import java.util.Map;

/**
 * One exchange with a report server: sends the request built from the parameters and returns the
 * server's answer as text, then turns that answer into the result objects.
 */
public interface JsonTransfer {
    String requestData(Map<String, String> params) throws Exception;

    Object[] parseBackJson(String json);
}
