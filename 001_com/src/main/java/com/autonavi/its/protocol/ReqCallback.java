package com.autonavi.its.protocol;

/**
 * 请求回调：开始、业务成功、业务失败、网络错误。
 * BaseRequest calls onFail / onNetError only once its retries are spent.
 */
public interface ReqCallback {

	void onStart(BaseRequest request);

	void onSuccess(BaseRequest request);

	void onFail(BaseRequest request);

	void onNetError(BaseRequest request);
}
