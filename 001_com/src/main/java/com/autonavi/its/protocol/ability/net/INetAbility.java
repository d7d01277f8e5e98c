package com.autonavi.its.protocol.ability.net;

import com.autonavi.its.protocol.BaseRequest;

/**
 * 网络能力：把一个BaseRequest按给定方法发出，结果回写到该请求上。
 */
public interface INetAbility {

	void doRequest(String method, BaseRequest req, String tag);
}
