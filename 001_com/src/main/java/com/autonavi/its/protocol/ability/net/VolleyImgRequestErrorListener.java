/*
 * Forwards a Volley network failure for an image request to the BaseRequest it was built with, by
 * handing the VolleyError to that request's netError method.
 */
package com.autonavi.its.protocol.ability.net;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.volley.Response;
import com.autonavi.volley.VolleyError;

class VolleyImgRequestErrorListener implements Response.ErrorListener {

	private final BaseRequest req;
	private final VolleyImgRequest owner;
	
	public VolleyImgRequestErrorListener(final VolleyImgRequest owner, final BaseRequest req) {
		this.owner = owner;
		this.req = req;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 调用请求的网络失败方法
		req.netError(error);
	}

}
