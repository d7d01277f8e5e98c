package com.autonavi.its.protocol;

public enum ErrorCode {
	RC_INIT,// 初始化状态
	RC_FRONT_REQUEST,// 需要追加请求配置文件和接口机
	RC_FRONT_REQUEST_NOGPS,// 需要追加请求配置文件和接口机，但是没法获取GPS
	RC_FRONT_NOMESS,// 追加请求配置文件和接口机返回的节目单内容错误
	RC_FRONT_MESS_REPETITION,// 追加请求不用再获取可用的原始消息，因为两次上次请求电台是一样的
	RC_AROUND_REQUEST,// 需要追加获取附近请求、以及获取原始消息
	NET_ERROR,// 网络错误
	XML_PARSER_ERROR,//xml解析错误
	IO_ERROR,//io流出错
	HTTP_NOT_RESPONSE,// 没有响应
	URL_ERROR,//URL访问出错
	UNKNOWN_ERROR,// 未知错误
	CORE_SERVICE_ERROR,// core服务错误
	START_POINT_ERROR,// 起点定位失败
	END_POINT_ERROR, // 终点定位失败
	START_POINT_ARROUND_NO_ROUTE,// 起点附近的没有可用道路
	END_POINT_ARROUND_NO_ROUTE,// 终点附近的没有可用道路
	
	/**************************************************
	 * 与server 交互错误代码 
	 **************************************************/
	REQUEST_PARAM_OR_SERVICE_ERROR, // 请求参数或者服务不可用
	REQUEST_WITH_ERROR_PARAMS, // 请求参数错误
	USERNAME_OR_USERPASSWORD_ERROR, // 用户名或密码错误
	USER_CANNOT_ACCESS, // 用户不允许访问
	BEYOND_THE_SERVICE_PERIOD, // 服务已过期
	REQUEST_FREQUENCY_TOO_HIGH, // 请求频率过高
	SERVICE_BUSY, // 服务忙
	USER_SESSION_TIMEOUT, // 用戶session过期
	UNSUPPORT_CITY_SEARCH, // 不支持该城市的搜索
	
	
	FAILURE, 
	PARAMETERS_ERROR, 
	SIGNATURE_ERROR,
	LICENSE_IS_EXPIRED, //本签名已过期
	NOT_FOUND,
	PERMISSION_DENIED,

	LOCATION_FAIL; // 位置上报的定位失败

	/**
	 * 将服务端错误码转换为对应的错误码
	 * 
	 * @param returnCode
	 * @return 返回指定定义的错误码，未定义时返回null
	 */
	public ErrorCode getResponseCode(int returnCode) {
		switch (returnCode) {
		case 100004:
			return REQUEST_WITH_ERROR_PARAMS;
		case 100002:
			return USERNAME_OR_USERPASSWORD_ERROR;
		case 100001:
			return USER_CANNOT_ACCESS;
		case 100003:
			return BEYOND_THE_SERVICE_PERIOD;
		case 100005:
			return REQUEST_FREQUENCY_TOO_HIGH;
		case 100200:
			return SERVICE_BUSY;
		default:
			return null;
		}
	}
}
