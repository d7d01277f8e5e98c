/*
 * Shared string constants: user-facing labels and messages, keywords for spotting verification
 * codes, a map query URI prefix, an address-label regex and two format templates. The class has no
 * state or behaviour of its own.
 */
package com.calrorix.android;

public class CommonParams {
	
	
	/*
	 * 机器人相关参数
	 */
	public static final String ROBOT_REMIND = "提醒";
	public static final String ROBOT_EVENT_APP_ERROR = "提醒设置失败";
	public static final String ROBOT_EVENT_TIME_ERROR = "提醒时间无效";
	public static final String ROBOT_SMS_REMIND = "短信提醒";
	public static final String ROBOT_TIME_REMIND = "时间提醒";
	public static final String ROBOT_SEARCH_COURIER = "快递查询";
	public static final String ROBOT_BUSINESS_MAP = "地图导航";
	public static final String ROBOT_NOR_GEO_APP = "地图程序未安装";
	public static final String ROBOT_GOTO_MAP_ERROR = "地址信息不正确";
	/**
	 * A geo URI prefix whose coordinates are 0,0, so the text appended after q= acts as the
	 * location search.
	 */
	public static final String MAP_DATA = "geo:0,0?q=";
	public static final String ROBOT_SEND_EMAIL = "发送邮件";
	public static final String ROBOT_COPY_CODE = "复制验证码";
	/**
	 * A regex alternation of address labels, each with both a full-width colon and an escaped
	 * ASCII colon, so either punctuation matches.
	 */
	public static final String ROBOT_ADDRESS_KEYWORDS = "地址：|地址\\:|地址是\\:|地址是：|地点是\\:|地点是：|地点：|地点\\:|地址为：|地址为\\:|地点为：|地点为\\:";
	
	
	/*
	 * 拨打与打开链接
	 */
	public static final String ROOOT_CALL = "拨打";
	public static final String ROOOT_OPEN_URL = "打开链接";
	

	/*
	 * 短信相关参数
	 */
	public static final String SMS_QUICK_UNREG = "一键退订";
	public static final String SMS_FLIGHT_STATUS = "航班动态";
	public static final String SMS_TRAIN_TIMETABLE = "列车时刻表";
	public static final String SMS_QUICK_REPLY = "快捷回复";
	

	/**
	 * This and the six constants after it are alternative verification-code wordings, one of them
	 * English.
	 */
	public static final String VERIFICATION_CODE = "验证码";
	public static final String VERIFICATION_CODE_1 = "验证代码";
	public static final String VERIFICATION_CODE_2 = "校验码";
	public static final String VERIFICATION_CODE_3 = "动态密码";
	public static final String VERIFICATION_CODE_4 = "确认码";
	public static final String VERIFICATION_CODE_5 = "激活码";
	public static final String VERIFICATION_CODE_6 = "confirmation code";
	
	

	public static final String COPY_TEXT_TO_CLIPBOARD = "已复制";
	
	/*
	 * 未安装程序时的下载提示
	 */
	public static final String SETUP_APP_DIALOG_TITLE = "您尚未安装 %s ";
	/**
	 * Like the title, this holds one %s placeholder, so String.format needs at least one argument.
	 */
	public static final String SETUP_APP_DIALOG_MESSAGE = "是否立即下载最新版 %s ?";
	
	/*
	 * 菜单
	 */
	public static final String MENU_SELECT = "请选择";
	public static final String SAVE_NUMBER = "保存号码";
	
	public static final String DOWNLOAD = "下载";
	public static final String CANNEL = "取消";	
	
}
