package com.calrorix.android.ac;

/**
 * 索引实体类
 */
public class IndexItem {
	/**
	 * 匹配项
	 */
	int regexId;
	
	/**
	 * 发件人过滤字段
	 */
	String phoneLimitation;
	
	/**
	 * 签名过滤字段
	 */
	String signLimitation;
	
	/**
	 * 索引码
	 */
	String smsIndex;
}
