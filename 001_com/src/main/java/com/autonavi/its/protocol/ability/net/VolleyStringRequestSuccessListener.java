/*
 * Turns a delivered string response into an outcome. VolleyStringRequest has already run
 * dealBusinessData while parsing, so this only asks isBusinessSuccess and calls doReqSuccess or
 * doReqFail(null); the response text is not read.
 */
package com.autonavi.its.protocol.ability.net;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.volley.Response;

class VolleyStringRequestSuccessListener implements Response.Listener<String> {

	private final BaseRequest req;
	private final VolleyStringRequest owner;

	public VolleyStringRequestSuccessListener(
			VolleyStringRequest owner, BaseRequest req) {
		this.owner = owner;
		this.req = req;
	}

	public void onEventMainThread(final BaseRequest req) {
		// Events for any other BaseRequest, compared by identity, are ignored.
		if (req != this.req) {
			return;
		}

		if (req.isBusinessSuccess()) {
			req.doReqSuccess();
		} else {
			req.doReqFail(null);
		}
	}

	@Override
	public void onResponse(String response) {
		if (req.isBusinessSuccess()) {
			req.doReqSuccess();
		} else {
			req.doReqFail(null);
		}
	}

}
