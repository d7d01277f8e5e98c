/*
 * A Volley ImageRequest whose headers, form parameters and HTTP method come from a BaseRequest and
 * a method string rather than from Volley defaults. Decoding, sizing and delivery to the listeners
 * stay with ImageRequest.
 */
package com.autonavi.its.protocol.ability.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.volley.Request;
import com.autonavi.volley.Response;
import com.autonavi.volley.toolbox.ImageRequest;

import java.util.Map;

class VolleyImgRequestImageRequest extends ImageRequest {

	private final BaseRequest req;
	private final VolleyImgRequest owner;
	private final String method;

	public VolleyImgRequestImageRequest(final VolleyImgRequest owner, String url,
			Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener,
			final BaseRequest req, final String method) {
		super(url, listener, maxWidth, maxHeight, scaleType,
				decodeConfig, errorListener);
		this.owner = owner;
		this.req = req;
		this.method = method;
	}

	@Override
	public Map<String, String> getHeaders() {
		return req.getHeader();
	}

	@Override
	public int getMethod() {
		// Only the exact, case-sensitive string "POST" selects POST; null, "post" or any other
		// value falls back to GET.
		return "POST".equals(method) ? Request.Method.POST : Request.Method.GET; 
	}

	@Override
	public Map<String, String> getParams() {
		return req.getParams();
	}

}
