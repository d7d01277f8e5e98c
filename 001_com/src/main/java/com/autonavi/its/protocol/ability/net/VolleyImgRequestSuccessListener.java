/*
 * Delivers a decoded image to its BaseRequest in a fixed order: it stores the Bitmap, runs
 * business processing with a null body, and then reports success.
 */
package com.autonavi.its.protocol.ability.net;

import android.graphics.Bitmap;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.volley.Response;

class VolleyImgRequestSuccessListener implements Response.Listener<Bitmap> {

	private final BaseRequest req;
	private final VolleyImgRequest owner;
	
	public VolleyImgRequestSuccessListener(VolleyImgRequest owner,
			BaseRequest req) {
		this.owner = owner;
		this.req = req;
	}

	@Override
	public void onResponse(Bitmap response) {
		
		req.setBitmap(response);
		
		req.dealBusinessData(null);
		req.doReqSuccess();
	}

}
