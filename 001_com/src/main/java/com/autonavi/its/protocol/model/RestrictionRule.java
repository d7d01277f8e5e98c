/*
 * Holds one driving-restriction rule read from JSON. parser builds an instance through fill,
 * parserArray applies parser to each object element of an array, and isEqualTo decides whether two
 * parsed rules describe the same rule. Fields keep the values read, since there are no setters.
 */
package com.autonavi.its.protocol.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：限行规则（按车辆类型、本地/外地查询）
 * 
 */
public class RestrictionRule {

	private String mRuleId;
	private String mAdcode;
	private String mCityName;
	private String mTitle;
	private String mTime;
	private String mSummary;
	private String mDesc;

	public static RestrictionRule parser(JSONObject src) {
		RestrictionRule rule = new RestrictionRule();
		rule.fill(src);
		return rule;
	}

	/**
	 * RestrictionRulePlate fills its embedded rule through this method too. optString gives the
	 * empty string for a missing key, so no field is null after a fill.
	 */
	protected void fill(JSONObject src) {
		mRuleId = src.optString("ruleid");
		mAdcode = src.optString("adcode");
		mCityName = src.optString("cityname");
		mTitle = src.optString("title");
		mTime = src.optString("time");
		mSummary = src.optString("summary");
		mDesc = src.optString("desc");
	}

	/**
	 * 解析规则数组；数组为空时返回空列表，非对象项跳过
	 */
	public static List<RestrictionRule> parserArray(JSONArray array) {
		List<RestrictionRule> rules = new ArrayList<RestrictionRule>();
		if (array == null) {
			return rules;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				rules.add(parser(item));
			}
		}
		return rules;
	}

	/**
	 * 同一规则：规则id相同；没有id时比较标题、时间和描述
	 */
	public boolean isEqualTo(RestrictionRule other) {
		if (other == null) {
			return false;
		}
		// An id on either side decides the result alone: ids "12" and "" compare unequal even when
		// the titles match. Only when both ids are empty must title, time and desc all match.
		if (!TextUtils.isEmpty(mRuleId) || !TextUtils.isEmpty(other.mRuleId)) {
			return TextUtils.equals(mRuleId, other.mRuleId);
		}
		return TextUtils.equals(mTitle, other.mTitle) && TextUtils.equals(mTime, other.mTime)
				&& TextUtils.equals(mDesc, other.mDesc);
	}

	public String getRuleId() {
		return mRuleId;
	}

	public String getAdcode() {
		return mAdcode;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getTime() {
		return mTime;
	}

	public String getSummary() {
		return mSummary;
	}

	public String getDesc() {
		return mDesc;
	}
}
