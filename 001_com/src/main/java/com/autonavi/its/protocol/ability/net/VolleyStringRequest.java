/*
 * Sends a text HTTP request for a BaseRequest through the shared RequestManager queue, taking the
 * URL, method, headers and parameters from that request. The response is decoded and passed to the
 * BaseRequest inside parseNetworkResponse, which Volley runs before the success listener created
 * here is called.
 */
package com.autonavi.its.protocol.ability.net;

import android.text.TextUtils;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.volley.NetworkResponse;
import com.autonavi.volley.Request;
import com.autonavi.volley.Response;
import com.autonavi.volley.toolbox.HttpHeaderParser;
import com.autonavi.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * <br>
 * 类说明：Volley网络字符串请求(不包括图片)
 * 
 * 
 */
public class VolleyStringRequest implements INetAbility {

	/**
	 * 发起字符串请求；tag不为空时先取消队列中同tag的请求
	 */
	@Override
	public void doRequest(String method, BaseRequest req, String tag) {
		final BaseRequest fReq = req;

		Request request = new StringRequest(
		        ("POST".equals(method) ? Request.Method.POST : Request.Method.GET),
		        req.getDecoratedUrl(),
				
				new VolleyStringRequestSuccessListener(VolleyStringRequest.this,fReq),
				new VolleyStringRequestErrorListener(VolleyStringRequest.this,fReq)) {

			@Override
			public Map<String, String> getParams() {
				return fReq.getParams();
			}
			
			@Override
			public Response<String> parseNetworkResponse(
					NetworkResponse response) {
				String result ;
				try {
					// Decodes with the charset named in the response headers. If that charset is
					// unsupported it retries with UTF-8, and an empty string is the last fallback.
					result = new String(response.data,
							HttpHeaderParser.parseCharset(response.headers));
				} catch (UnsupportedEncodingException e) {
					try {
						result = new String(response.data,"utf-8");
					} catch (UnsupportedEncodingException e1) {
						result = "";
					}
				}
				// 设置返回结果
				fReq.setResponseContent(result);

				// 处理业务逻辑
				fReq.dealBusinessData(result);

				return Response.success(result,
						HttpHeaderParser.parseCacheHeaders(response));
			}
			
			@Override
			public Map<String, String> getHeaders() {
				return fReq.getHeader();
			}
		};
		
		// A non-empty tag cancels every queued request with that tag, so only the newest request
		// per tag stays live. This request is added after cancelAll, so it is not cancelled
		// itself.
		if (!TextUtils.isEmpty(tag)) {
			request.setTag(tag);
			RequestManager.getRequestQueue().cancelAll(tag);
		}
		
		RequestManager.getRequestQueue().add(request);
	}
}
