package com.calrorix.android.net;

import com.calrorix.android.data.BusinessData;

/**
 * 从服务获取的商家名称
 *
 */
public interface INumCallback {
	// 网络请求返回状态码
	public static enum StatusCode {
		/** 返回正常 */
		NORMAL,
		/** 没有更新 */
		NO_CHANGE,
		/** 未找到 */
		NOT_FOUND,
		/** 离线号码 */
		OFF_LINE
	}

	/**
	 * 网络请求成功
	 */
	void onSuccess(StatusCode statusCode, BusinessData businessData);

	/**
	 * 网络请求失败
	 */
	void onFail(Throwable throwable);

}
