/*
 * Turns the "data" object of a number-recognition response into a shop name, an optional list of
 * name entries and a status code. nameFromJson reads the status first and gives up on offline or
 * unchanged numbers. It then takes the name from "shop_name" or "name", or the list from "names",
 * and finally derives the status from whether a name was found; NameItem.from builds each list
 * entry.
 */
package com.calrorix.android.data;

import android.text.TextUtils;

import com.calrorix.android.net.INumCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务请求得到的数据
 *
 */
public class BusinessData {
	private static final boolean DEBUG = false;
	private static final String TAG = BusinessData.class.getSimpleName();
	// 相应的状态值
	public static final String KEY_DATA_STATUS = "status";
	/** 默认状态 */
	public static final int DEFAULT_STATUS = 0;
	/** 没有更新 */
	public static final int NO_CHANGE = 5;
	/** 离线号码 */
	public static final int OFF_LINE = -1;

	/** 业务名称 */
	private String mShopName;

	// 状态码类型
	private INumCallback.StatusCode mStatuCode;
	/** 多个业务名 */
	private List<NameItem> mNameList;

	/**
	 * 网络请求的返回状态
	 */
	public INumCallback.StatusCode getmStatuCode() {
		return mStatuCode;
	}

	/**
	 * 获取电话号码对应的商家名称
	 */
	public String getShopName() {
		return mShopName;
	}

	public List<NameItem> getNameList() {
		return mNameList;
	}

	/**
	 * Returns null rather than an empty list when "names" is missing or empty. The whole list is
	 * dropped if any element is not a JSON object, because the exception skips the return, while
	 * elements that NameItem.from rejects are left out one at a time.
	 */
	private static List<NameItem> parserNames(JSONObject data) {
		try {
			if (data != null) {
				JSONArray arr = data.getJSONArray(NameItem.KEY_NAMES);
				if (arr != null && arr.length() > 0) {
					List<NameItem> list = new ArrayList<NameItem>(arr.length());
					NameItem nameItem = null;
					for (int i = 0, len = arr.length(); i < len; i++) {
						nameItem = NameItem.from(arr.getJSONObject(i));
						if (nameItem != null) {
							list.add(nameItem);
						}
					}
					return list;
				}
			}
		} catch (JSONException e) {
		}

		return null;
	}

	/**
	 * 从json解析生成
	 */
	public static BusinessData nameFromJson(JSONObject obj) {
		// obj must not be null, since only JSONException is caught; a bad field stops parsing
		// where it occurs, and the status is still derived from what was read.
		BusinessData rst = new BusinessData();
		int statusCode = DEFAULT_STATUS;
		try {
			// (-1:离线号码 0：查到数据 5：没有更新)
			if (obj.has(KEY_DATA_STATUS)) {
				statusCode = obj.getInt(KEY_DATA_STATUS);
				// A status of -1 or 5 returns null instead of an object, so the caller gets no
				// status for these numbers.
				if ((statusCode == OFF_LINE) || (statusCode == NO_CHANGE)) {
					return null;
				}
			}
			if (obj.has("shop_name")) {// 查询服务使用的字段名
				rst.mShopName = obj.getString("shop_name");
			}

			if (TextUtils.isEmpty(null)) {
				// "name" takes precedence: when present it overwrites any "shop_name" value and
				// the "names" list is not read.
				if (!obj.has("name")) {
					if (obj.has(NameItem.KEY_NAMES) && obj.get(NameItem.KEY_NAMES) instanceof JSONArray) {
						rst.mNameList = parserNames(obj);
					}
				} else {
					// 商家识别服务使用的字段名
					rst.mShopName = obj.getString("name");
				}
			}

		} catch (JSONException e) {
		}

		// Only a non-empty shop name yields NORMAL, so {"status":0,"names":[{"name":"A"}]} ends up
		// NOT_FOUND with a one-entry list.
		if (TextUtils.isEmpty(rst.mShopName)) {
			switch (statusCode) {
			case OFF_LINE:
				// 离线号码
				rst.mStatuCode = INumCallback.StatusCode.OFF_LINE;
				break;

			case NO_CHANGE:
				// 没有更新
				rst.mStatuCode = INumCallback.StatusCode.NO_CHANGE;
				break;

			default:
				// 没有查到
				rst.mStatuCode = INumCallback.StatusCode.NOT_FOUND;
				break;
			}
		} else {
			// 查询得到
			rst.mStatuCode = INumCallback.StatusCode.NORMAL;
		}

		return rst;
	}

	// 单个业务名条目
	public static class NameItem {
		public static final String KEY_NAMES = "names";
		private static final String KEY_NAME = "name";
		private static final String KEY_LOGO = "logo";
		private static final String KEY_NAMES_KEYS = "keys";
		private List<String> keys;
		private String name;
		private String logo;

		public NameItem(String name, String logo, List<String> keys) {
			this.name = name;
			this.logo = logo;
			this.keys = keys;
		}

		/**
		 * 短信中命中商家全称
		 */
		public String getName() {
			return name;
		}

		/**
		 * 商家logo地址
		 */
		public String getLogo() {
			return logo;
		}

		/**
		 * 命中短信内容
		 */
		public List<String> getKeys() {
			return keys;
		}

		/**
		 * Accepts an entry with a non-empty name or logo or at least one key. An empty "keys"
		 * array leaves keys null, so {"keys":[]} alone gives null, and any JSONException while
		 * reading discards the entry.
		 */
		public static NameItem from(JSONObject data) {
			try {
				if (data != null) {
					String name = null;
					String logo = null;
					List<String> keys = null;
					if (data.has(KEY_NAME)) {
						name = data.getString(KEY_NAME);
					}

					if (data.has(KEY_LOGO)) {
						logo = data.getString(KEY_LOGO);
					}

					if (data.has(KEY_NAMES_KEYS)) {
						if (data.get(KEY_NAMES_KEYS) instanceof JSONArray) {
							JSONArray keysArr = data.getJSONArray(KEY_NAMES_KEYS);
							if (keysArr != null && keysArr.length() > 0) {
								keys = new ArrayList<String>(keysArr.length());
								for (int i = 0; i < keysArr.length(); i++) {
									keys.add(keysArr.getString(i));
								}
							}
						}
					}

					if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(logo) || keys != null) {
						return new NameItem(name, logo, keys);
					}
				}
			} catch (JSONException e) {
			}

			return null;
		}
	}
}
