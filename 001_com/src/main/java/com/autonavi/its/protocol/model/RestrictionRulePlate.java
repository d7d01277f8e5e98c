/*
 * Wraps a RestrictionRule with a per-plate restricted flag; parser fills the wrapped rule from the
 * same JSON object and then reads the flag.
 */
package com.autonavi.its.protocol.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 类说明：按车牌查询的限行规则，多出当前车牌是否受限
 * 
 */
public class RestrictionRulePlate {

	private final RestrictionRule mRule = new RestrictionRule();
	private boolean mRestricted;

	public static RestrictionRulePlate parser(JSONObject src) {
		RestrictionRulePlate rule = new RestrictionRulePlate();
		rule.mRule.fill(src);
		// Only the value 1 marks the plate as restricted; a missing key reads as 0, and any other
		// number also gives false.
		rule.mRestricted = src.optInt("restricted", 0) == 1;
		return rule;
	}

	public static List<RestrictionRulePlate> parserArray(JSONArray array) {
		List<RestrictionRulePlate> rules = new ArrayList<RestrictionRulePlate>();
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

	public boolean isEqualTo(RestrictionRulePlate other) {
		// Two entries match when their rules match by RestrictionRule.isEqualTo and their flags
		// agree.
		return other != null && mRule.isEqualTo(other.mRule) && other.mRestricted == mRestricted;
	}

	public boolean isRestricted() {
		return mRestricted;
	}

	/**
	 * 规则内容（标题、时间、描述等）
	 */
	public RestrictionRule getRule() {
		return mRule;
	}
}
