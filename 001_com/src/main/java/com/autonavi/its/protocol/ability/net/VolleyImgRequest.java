package com.autonavi.its.protocol.ability.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.volley.Request;

/**
 * <br>
 * 类说明：Volley网络图片请求
 * 
 */
public class VolleyImgRequest implements INetAbility {

	/**
	 * 发起图片请求；图片不限制宽高，tag不为空时先取消队列中同tag的请求
	 */
	@Override
	public void doRequest(String method, BaseRequest req, String tag) {
		Request request = new VolleyImgRequestImageRequest(this, req.getDecoratedUrl(),
				new VolleyImgRequestSuccessListener(this, req), 0, 0,
				ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
				new VolleyImgRequestErrorListener(this, req), req, method);

		if (!TextUtils.isEmpty(tag)) {
			request.setTag(tag);
			RequestManager.getRequestQueue().cancelAll(tag);
		}

		RequestManager.getRequestQueue().add(request);
	}
}
