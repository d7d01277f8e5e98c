/*
 * Appends location and device parameters to URLs through a lazily created singleton. initialize
 * must run first: it stores the context, optionally builds a DefaultLocationParamCallback and
 * picks the callback that later calls query. Once initialized, getJumpUrl has addUrlParams fetch a
 * LocationInfo. For other hosts it then adds plain lat and lng; for the HOST_TEDDYMOBILE_CN and
 * HOST_J_TDBEAR_CN hosts and their subdomains it adds the full set of location, city, time, phone,
 * device and channel parameters, each through addOrReplaceParam and getParamByName. Before
 * initialization getJumpUrl falls back to getDefaultJumpUrl, and onCtaSwitchChanged adds or drops
 * the default callback later.
 */
package com.calrorix.android.contacts.common.url;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.AppUtil;
import com.calrorix.android.common.update.util.SysInfoUtil;
import com.calrorix.android.contacts.common.util.URLStudio;

/**
 * Class JumpUrl 在请求URL链接中添加位置点参数。
 */
public class JumpUrl {
	/**
	 * 百度地图参数
	 */
	public static final String REP_LNG_BD = "rep_lng_bd";

	public static final String REP_LAT_BD = "rep_lat_bd";

	/**
	 * 高德地图参数
	 */
	public static final String REP_LNG_GD = "rep_lng_gd";
	public static final String REP_LAT_GD = "rep_lat_gd";

	/**
	 * 当前城市汉字
	 */
	public static final String REP_CITYHZ = "rep_cityhz";

	/**
	 * 当前城市拼音
	 */
	public static final String REP_CITYPY = "rep_citypy";

	/**
	 * 当前联网时间
	 */
	public static final String REP_TIMESTAMP = "rep_timestamp";

	/**
	 * 设备的手机号码
	 */
	public static final String REP_PHONE = "rep_phone";

	/**
	 * 设备的设备号码
	 */
	public static final String REP_DEV_ID = "rep_dev_id";

	/**
	 * ID参数
	 */
	public static final String TD_BEAR_ID = "tdbear_id";

	/**
	 * 渠道id
	 */
	public static final String TD_BEAR_CH = "tdbear_ch";


	/**
	 * 长链接域名，此类url拼接全部位置及设备参数
	 */
	public static final String HOST_TEDDYMOBILE_CN = "portal.example";

	/**
	 * 跳转链接域名，此类url拼接全部位置及设备参数
	 */
	public static final String HOST_J_TDBEAR_CN = "jump.example";

	/**
	 * 通用经纬度参数
	 */

	public static final String COMMON_LNG = "lng";
	public static final String COMMON_LAT = "lat";
	private static final String TAG = JumpUrl.class.getSimpleName();
	/**
	 * Created on the first getInstance call; getInstance is synchronized, so concurrent first
	 * calls share one instance.
	 */
	private static JumpUrl mInstance;
	private boolean mIsInitial;
	private Context mContext;
	private ILocationParamCallback.ILocationParamBaseCallback mDefaultLocationCallback;
	private ILocationParamCallback.ILocationParamBaseCallback mLocationCallback;
	/**
	 * Holds the last result fetched by addUrlParams; getParamByName reads it directly, so it must
	 * be set before any addOrReplaceParam call.
	 */
	private LocationInfo mLocationInfo;
	private boolean mIsBaiDu;

	private JumpUrl() {

	}

	/**
	 * 获取JumpUrl单例
	 * 
	 * @return JumpUrl
	 */
	public synchronized static JumpUrl getInstance() {
		if (mInstance == null) {
			mInstance = new JumpUrl();
		}
		return mInstance;
	}

	/**
	 * 构造JumpUrl工具类
	 * 
	 * @param contxet
	 *            调用此方法的上下文环境
	 * @param paramCallback
	 *            可不填，<br/>
	 *            只能实现 ILocationParamCallback 接口
	 */
	public void initialize(Context contxet, ILocationParamCallback.ILocationParamBaseCallback paramCallback) {
		initialize(contxet, paramCallback, false);
	}

	/**
	 * 构造JumpUrl工具类
	 * 
	 * @param contxet
	 *            调用此方法的上下文环境
	 * @param paramCallback
	 *            可不填，不填时使用系统接口获取位置信息，<br/>
	 *            只能实现 ILocationParamCallback 接口
	 * @param isOnline
	 *            是否拼接android官方内置定位接口产生的位置信息，true表示拼入，false表示不拼入；
	 */
	public void initialize(Context contxet, ILocationParamCallback.ILocationParamBaseCallback paramCallback, boolean isOnline) {
		if (contxet == null) {
			throw new IllegalArgumentException("Null Context input or call .");
		}
		// A non-null callback must implement one of the two subinterfaces; implementing only the
		// base interface is rejected.
		if (paramCallback != null && !(paramCallback instanceof ILocationParamCallback.IBaiDuLocationParamCallback)
				&& !(paramCallback instanceof ILocationParamCallback.IGaoDeLocationParamCallback)) {
				throw new IllegalArgumentException("Wrong Implement, please Implement from ILocationParamCallback.IBaiDuLocationParamCallback or ILocationParamCallback.IGaoDeLocationParamCallback");
		}

			mContext = contxet;
			// When isOnline is false, a default callback left by an earlier initialize or
			// onCtaSwitchChanged is kept, not cleared.
			if (isOnline) {
				mDefaultLocationCallback = new DefaultLocationParamCallback(mContext);
			}

			// If no default exists at this point, mLocationCallback becomes null and addUrlParams
			// adds no location parameters.
			if (paramCallback == null) {
				// This shares the default instance. A later onCtaSwitchChanged that turns the
				// switch off clears this field as well.
				mLocationCallback = mDefaultLocationCallback;
				mIsBaiDu = false;
			} else if (paramCallback != null) {
				mLocationCallback = paramCallback;
				if (paramCallback instanceof ILocationParamCallback.IBaiDuLocationParamCallback) {
					mIsBaiDu = true;
				} else {
					mIsBaiDu = false;
				}
			}
			mIsInitial = true;
	}

	/**
	 * 为url添加相应位置参数
	 * 
	 * @param url
	 * @return String
	 */
	private String addUrlParams(String url) {
		this.isInitialization();

		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// The main callback is asked first; the default callback is consulted only when the main
		// one is null or returns null.
		mLocationInfo = mLocationCallback != null ? mLocationCallback.getLocationInfo() : null;
		if (mLocationInfo == null && mDefaultLocationCallback != null) {
			mLocationInfo = mDefaultLocationCallback.getLocationInfo();
		}

		StringBuilder sb = new StringBuilder(url.trim());
		if (sb.indexOf("?") != -1) {
			sb.append("&");
		} else {
			sb.append("?");
		}

		// Without a LocationInfo nothing is added, not even the device or channel parameters,
		// which do not depend on location.
		if (mLocationInfo != null) {
			if (!isTeddyURL(url)) {
				// Other hosts get only lat and lng, which getParamByName fills from the Baidu
				// pair.
				this.addOrReplaceParam(sb, COMMON_LAT).addOrReplaceParam(sb,
						COMMON_LNG);
			} else {
				this.addOrReplaceParam(sb, REP_LNG_GD).addOrReplaceParam(sb,
						REP_LAT_GD);
				this.addOrReplaceParam(sb, REP_LNG_BD).addOrReplaceParam(sb,
						REP_LAT_BD);
				this.addOrReplaceParam(sb, REP_CITYHZ).addOrReplaceParam(sb,
						REP_CITYPY);
				this.addOrReplaceParam(sb, REP_TIMESTAMP).addOrReplaceParam(sb,
						REP_PHONE);
				this.addOrReplaceParam(sb, REP_DEV_ID).addOrReplaceParam(sb,
						TD_BEAR_ID);
				this.addOrReplaceParam(sb, TD_BEAR_CH);
			}

		}

		url = sb.toString().trim();
		if (url.endsWith("&")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/**
	 * 判断JumpUrl工具类是否进行初始化
	 * 
	 * @return boolean
	 */
	private boolean isInitialization() {
		if (!mIsInitial) {
			throw new IllegalArgumentException("JumpUrl need initialize before use! Please call initialize first!");
		}
		return true;
	}

	/**
	 * 根据参数名称获取参数值
	 * 
	 * @return String
	 */
	private String getParamByName(String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}

		// Matching is case-insensitive. Location fields are read from mLocationInfo, so this is
		// called only after addUrlParams has found it non-null.
		if (name.equalsIgnoreCase(REP_LNG_GD)) {
			return mLocationInfo.mGaoDeLongitude;
		} else if (name.equalsIgnoreCase(REP_LAT_GD)) {
			return mLocationInfo.mGaoDeLatitude;
		} else if (name.equalsIgnoreCase(REP_LNG_BD) || name.equalsIgnoreCase(COMMON_LNG)) {
			return mLocationInfo.mBaiDuLongitude;
		} else if (name.equalsIgnoreCase(REP_LAT_BD) || name.equalsIgnoreCase(COMMON_LAT)) {
			return mLocationInfo.mBaiDuLatitude;
		} else if (name.equalsIgnoreCase(REP_CITYHZ)) {
			return mLocationInfo.mCityName;
		} else if (name.equalsIgnoreCase(REP_CITYPY)) {
			return mLocationInfo.mCityPinYin;
		} else if (name.equalsIgnoreCase(REP_PHONE)) {
			return SysInfoUtil.getPhoneNumber(mContext);
		} else if (name.equalsIgnoreCase(REP_DEV_ID)) {
			return SysInfoUtil.getDeviceId(mContext);
		} else if (name.equalsIgnoreCase(REP_TIMESTAMP)) {
			return String.valueOf(System.currentTimeMillis());
		} else if (name.equalsIgnoreCase(TD_BEAR_ID)) {
			return DataBus.DID;
		} else if (name.equalsIgnoreCase(TD_BEAR_CH)) {
			// A DataBus.CID of -1 falls back to AppUtil.getChannelId; any other value, such as 12,
			// is sent as "12".
			int cid = DataBus.CID;
			return String.valueOf(cid == -1 ? AppUtil.getChannelId(mContext) : cid);
		} else {
			return null;
		}
	}

	/**
	 * 添加或者替换URL中的参数值
	 * 
	 * @param sb
	 *            StringBuilder
	 * @param name
	 *            String
	 * @return JumpUrl
	 */
	private JumpUrl addOrReplaceParam(StringBuilder sb, String name) {
		String value = this.getParamByName(name);
		// A null or empty value leaves the URL unchanged, so a missing field never produces an
		// empty "name=" pair.
		if (TextUtils.isEmpty(value)) {
			return this;
		}
		int start = indexOfParam(sb, name);
		if (start != -1) {
			// The name is found as a query parameter key at its first occurrence. Everything through
			// the next "&" is replaced. Example: "?lat=1&x=2" becomes "?lat=5&x=2".
			int end = -1;

			if (start != -1) {
				end = sb.indexOf("&", start);
				if (end == -1) {
					end = sb.length();
				}
			}

			StringBuilder origin = new StringBuilder();
			origin.append(name.toLowerCase()).append("=").append(value).append("&");
			// Replacing through end + 1 also removes the following "&" and writes a fresh one;
			// when end equals the length, StringBuilder.replace clamps end + 1 to it.
			sb.replace(start, end + 1, origin.toString());
		} else {
			sb.append(name.toLowerCase()).append("=").append(value).append("&");
		}
		return this;
	}

	/**
	 * Returns the index of the first "name=" after the first "?" that starts a key, meaning it is
	 * preceded by "?" or "&". For "?xlat=1&lat=2" and the name "lat", the match inside "xlat" is
	 * skipped and the index of the second "lat" is returned. Without a "?" the result is -1.
	 */
	private static int indexOfParam(StringBuilder sb, String name) {
		int query = sb.indexOf("?");
		if (query == -1) {
			return -1;
		}
		String key = name + "=";
		int i = sb.indexOf(key, query + 1);
		while (i != -1) {
			char prev = sb.charAt(i - 1);
			if (prev == '?' || prev == '&') {
				return i;
			}
			i = sb.indexOf(key, i + 1);
		}
		return -1;
	}

	/**
	 * 获取新的URL地址，添加相应位置点参数,在拥有至少一个位置点信息时调用
	 * 
	 * @param url
	 * @return
	 */
	public String getJumpUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		url = url.trim();

		// An uninitialized instance does not throw to the caller: the exception is printed and the
		// URL goes through getDefaultJumpUrl with "0.0F" as both coordinates.
		try {
			this.isInitialization();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return this.getDefaultJumpUrl(url, "0.0F", "0.0F");
		}

		return this.addUrlParams(url);
	}

	public boolean isInitial() {
		return this.mIsInitial;
	}

	public static boolean isTeddyURL(String url) {
		if (!TextUtils.isEmpty(url)) {
			boolean index = hostMatches(url, HOST_TEDDYMOBILE_CN);
			boolean index2 = hostMatches(url, HOST_J_TDBEAR_CN);
			return index || index2;
		} else {
			return false;
		}
	}

	public static boolean isTeddyJumpURL(String url) {
		if (!TextUtils.isEmpty(url)) {
			boolean index2 = hostMatches(url, HOST_J_TDBEAR_CN);
			return index2;
		} else {
			return false;
		}
	}

	public static boolean isTeddyLongURL(String url) {
		if (!TextUtils.isEmpty(url)) {
			boolean index = hostMatches(url, HOST_TEDDYMOBILE_CN);
			return index;
		} else {
			return false;
		}
	}

	private static boolean hostMatches(String url, String domain) {
		String trimmed = url.trim();
		Uri uri = Uri.parse(trimmed);
		String host = uri.getHost();
		if (host == null && uri.getScheme() == null) {
			host = Uri.parse("http://" + trimmed).getHost();
		}
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		host = host.toLowerCase();
		return host.equals(domain) || host.endsWith("." + domain);
	}

	private String getDefaultJumpUrl(String url, String lat, String lng) {

		if (isTeddyURL(url)) {
			try {
				URLStudio studio = new URLStudio(url);
				// lat and lng are written only when either key is missing or has no value;
				// tdbear_id and tdbear_ch are always set, here from the raw DataBus.CID with no
				// channel-id fallback.
				if (studio.hasParam(COMMON_LAT) && studio.hasParam(COMMON_LNG)
						&& studio.hasValue(COMMON_LAT)
						&& studio.hasValue(COMMON_LNG)) {

				} else {
					studio.setParamValue(COMMON_LAT, lat);
					studio.setParamValue(COMMON_LNG, lng);
				}
				studio.setParamValue(TD_BEAR_ID, DataBus.DID);
				studio.setParamValue(TD_BEAR_CH, String.valueOf(DataBus.CID));
				url = studio.toUrlString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return url;

	}

	/**
	 * 当CTA开关发生变化时，用来修改是否拼定位信息的开关
	 * 
	 * @param isOnline
	 */
	public void onCtaSwitchChanged(Context context, boolean isOnline) {
		// Ignored before initialize. Turning the switch off clears the default callback, and the
		// main callback too when it shares the default instance.
		if (!mIsInitial)
			return;
		// Turning the switch on builds a default callback only if none exists and does not
		// reassign mLocationCallback; addUrlParams reaches the new default through its fallback.
		if (isOnline) {
			if (mDefaultLocationCallback == null) {
				mDefaultLocationCallback = new DefaultLocationParamCallback(
						context);
			}
		} else {
			if (mLocationCallback == mDefaultLocationCallback) {
				mLocationCallback = null;
			}
			mDefaultLocationCallback = null;
		}
	}
}
