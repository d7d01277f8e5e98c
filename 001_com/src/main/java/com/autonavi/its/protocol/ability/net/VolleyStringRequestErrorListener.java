/*
 * Forwards a Volley network failure for a string request to its BaseRequest via netError;
 * business-level failures go through the success listener instead.
 */
package com.autonavi.its.protocol.ability.net;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.volley.Response;
import com.autonavi.volley.VolleyError;

class VolleyStringRequestErrorListener implements Response.ErrorListener {

	private final BaseRequest req;
	private final VolleyStringRequest owner;

	public VolleyStringRequestErrorListener(VolleyStringRequest owner,
			BaseRequest req) {
		this.owner = owner;
		this.req = req;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 调用请求的网络失败方法
		req.netError(error);
	}
}
