/*
 * Holds one Wi-Fi scan result list with its timestamp, reorders it strongest-first as soon as it
 * is built, and turns the strongest entries into a fingerprint string such as
 * "aabbccddeeff;45;|112233445566;70;". The fingerprint code takes the first entries as the
 * strongest, so it depends on the sort done during construction.
 */
package com.baidu.map.mecp.util.wifi;

import android.net.wifi.ScanResult;

import com.baidu.map.mecp.util.MecpLogUtil;

import java.util.List;
import java.util.Locale;

/**
 * Wi-Fi扫描结果列表
 */
public class WifiScanList {
	public List<ScanResult> scanResults;
	
	private long timestamp;//时间戳
	
	private long createTime = 0;//创建时间
	private boolean sorted = false;
	
	private static float ratio = 0.75f;
	private static int maxEntries = 15;

	/**
	 * Wi-Fi扫描结果列表的构造函数
	 */
	public WifiScanList(List<ScanResult> list, long timestamp) {
		this.timestamp = timestamp;
		this.scanResults = list;
		createTime = System.currentTimeMillis();
		// This sorts scanResults, which is the caller's own list, so the caller sees the new order
		// too.
		sortBySignal();
	}

	/**
	 * WiFi信息按信号强度逆向排序
	 */
	private void sortBySignal() {
		ScanResult wifiResultTemp;
		boolean flag = true;
		int s = getCount();
		if (s < 1) {
			return;
		}
		// Descending bubble sort: each pass moves the weakest remaining entry to position i, and a
		// pass with no swap stops the loop. For example, levels -70,-40,-55 become -40,-55,-70
		// after two passes.
		for (int i = scanResults.size() - 1; i >= 1; i--) {
			flag = false;
			for (int j = 0; j < i; j++) {
				if (scanResults.get(j).level < scanResults.get(j + 1).level) {
					wifiResultTemp = scanResults.get(j + 1);
					scanResults.set(j + 1, scanResults.get(j));
					scanResults.set(j, wifiResultTemp);
					flag = true;
				}
			}
			if (!flag) {
				break;
			}
		}
	}
	/**
	 * 获取信号个数
	 * 
	 * @return 信号个数
	 */
	public int getCount() {
		// A null list counts as zero, so sortBySignal and buildFingerprint return early instead of
		// dereferencing it.
		if (scanResults == null) {
			MecpLogUtil.log(" WifiList wifiList = null");
			return 0;
		} else {
			MecpLogUtil.log(" WifiList wifiList size = " + scanResults.size());
			return scanResults.size();
		}
	}

	/**
	 * 获取Top N Wi-Fi信号字符串
	 * 
	 * @return top wifi签名
	 */
	public String getTopSignals() {
		try {
			return buildFingerprint(maxEntries);
		} catch (Exception e) {
			// Any exception while building gives null, the same result as having no usable
			// signals.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 取信号最强的前maxEntries条WiFi，拼成"BSSID;强度;"并以"|"分隔
	 * 
	 * @return WiFi指纹，没有有效信号时返回null
	 */
	public String buildFingerprint(int maxEntries) {
		StringBuffer buf = new StringBuffer(512);
		boolean firstlyAdded = false;
		int len = getCount();
		if (len < 1) {
			return null;
		}
		firstlyAdded = true;// 第一条
		int s = scanResults.size();
		// The cap counts list positions, not emitted entries, so skipped entries inside the first
		// N still use up slots.
		len = (s > maxEntries) ? maxEntries : s;
		for (int i = 0; i < len; i++) {
			if (scanResults.get(i).level == 0
					|| scanResults.get(i).BSSID == null) {
				continue;
			}
			if (firstlyAdded) {
				firstlyAdded = false;// 第一条
			} else {
				buf.append("|");
			}
			buf.append(scanResults.get(i).BSSID.replace(":", ""));
			int level = scanResults.get(i).level;
			// Only the magnitude is written, so BSSID aa:bb:cc:dd:ee:ff at -45 becomes
			// "aabbccddeeff;45;".
			if (level<0) {
				level = -level;
			}
			buf.append(String.format(Locale.CHINA, ";%d;",
					level));
		}
		MecpLogUtil.log(" wf = " + buf.toString());
		// If firstlyAdded is still true, nothing was appended, and the method returns null rather
		// than an empty string.
		if(firstlyAdded){
			return null;
		}
		return buf.toString();
	}

	/**
	 * The "wf" request field: the Top N fingerprint, null without usable signals.
	 */
	public String getWifiData() {
		return getTopSignals();
	}

}
