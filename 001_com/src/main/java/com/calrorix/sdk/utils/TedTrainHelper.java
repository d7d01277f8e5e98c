/*
 * Looks up train timetables and train cities in two dictionaries, train_number.dic and
 * train_city.dic, which init refreshes from assets and opens separately. A train-number lookup
 * returns one tab-separated record. parseTrainInfo turns that record into an ordered station list:
 * the departure station, any intermediate stations, then the terminus. Either dictionary can be
 * missing on its own, and its queries then return null.
 */
package com.calrorix.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.android.data.TrainStationData;
import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sdk.dic.TedDic;
import com.calrorix.sdk.dic.TedDicUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TedTrainHelper {

	private static final String TAG = TedTrainHelper.class.getSimpleName();
	private static final String TRAIN_NUMBER = "train_number.dic";
	private static final String TRAIN_CITY = "train_city.dic";

	private TedDic mTrainNumberDic;
	private TedDic mTrainCityDic;

	private boolean mInitDone = false;


	/**
	 * Returns null unless the entry holds a pipe and splits into exactly five fields. split drops
	 * trailing empty strings, so "C|09:00|2|09:02|" gives four fields and is rejected.
	 */
	private TrainStationData parseSingleStation(String stationInfo) {
		TrainStationData item = null;
		if (stationInfo.contains("|")) {
			String[] nodes = stationInfo.split("\\|");
			if (nodes.length == 5) {
				item = new TrainStationData();
				item.stationName = nodes[0];
				item.arrivalTime = nodes[1];
				item.stayTime = nodes[2];
				item.departureTime = nodes[3];
				item.stationNo = nodes[4] ;
			}
		}
		return item;
	}

	private List<TrainStationData> parseStations(String stationsInfo) {
		if (TextUtils.isEmpty(stationsInfo)) {
			return null;
		}
		List<TrainStationData> result = new ArrayList<TrainStationData>();
		// Entries that fail to parse are skipped, so for non-empty input the result can be empty
		// but is not null.
		if (stationsInfo.contains("#")) {
			String[] stationsInfos = stationsInfo.split("#");
			for (String info : stationsInfos) {
				TrainStationData item = parseSingleStation(info);
				if (item != null) {
					result.add(item);
				}
			}
		} else {
			TrainStationData item = parseSingleStation(stationsInfo);
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	/*
	 * 车次信息 \t 始发站名 \t 始发开车时间 \t 终点站名 \t 终点到达时间 \t
	 * 途经站(可无)，以#分隔，每站：站名|到达时间|停车时间|开车时间|序号
	 */

	private List<TrainStationData> parseTrainInfo(String trainInfo) {
		List<TrainStationData> stations = new ArrayList<TrainStationData>();

		// nodes[0], the train code, is not copied. String.split drops trailing empty fields, so a
		// record ending in a tab with no intermediate stations has five nodes.
		String[] nodes = trainInfo.split("\t");
		if (nodes.length < 5) {
			// Discard wrong records
			return stations;
		}

		TrainStationData departure = new TrainStationData();
		departure.departureTime = nodes[2];
		departure.stationName = nodes[1];
		stations.add(departure);

		// Example: "G1\tA\t08:00\tB\t12:00\tC|09:00|2|09:02|2" yields A (departs 08:00), C, then B
		// (arrives 12:00). A record with seven or more fields keeps only the two ends.
		if (nodes.length == 6) {
			List<TrainStationData> midStations = parseStations(nodes[5]);
			if (midStations != null && midStations.size() > 0) {
				stations.addAll(midStations);
			}
		}

		TrainStationData arrival = new TrainStationData();
		arrival.arrivalTime = nodes[4];
		arrival.stationName = nodes[3];
		stations.add(arrival);
		return stations;
	}

	public List<TrainStationData> getAllStationsInfoByTrainNumber(
			String trainNumber) {
		if (TextUtils.isEmpty(trainNumber) || mTrainNumberDic == null) {
			return null;
		}
		try {
			// Keys are upper-cased, so "g1" and "G1" look up the same entry.
			String trainInfo = mTrainNumberDic.queryData(trainNumber
					.toUpperCase());
			if (!TextUtils.isEmpty(trainInfo)) {
				return parseTrainInfo(trainInfo);
			}
		} catch (IOException e) {
			TedSDKLog.d(TAG, Log.getStackTraceString(e));
		}
		// null covers an empty number, a missing dictionary, no entry, and a lookup error.
		return null;
	}

	public void init(Context context) {
		if (mInitDone) {
			return;
		}

		String dir = context.getFilesDir().getAbsolutePath();
		boolean usefulDic = TedDicUtils.checkAndCopyDic(context, TRAIN_NUMBER, dir);
		if (usefulDic) {
			mTrainNumberDic = new TedDic();
			try {
				mTrainNumberDic.init(context, dir + File.separator + TRAIN_NUMBER);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		usefulDic = TedDicUtils.checkAndCopyDic(context, TRAIN_CITY, dir);
		if (usefulDic) {
			mTrainCityDic = new TedDic();
			try {
				mTrainCityDic.init(context, dir + File.separator + TRAIN_CITY);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Set regardless of copy or open failures, so a repeated init does not retry either
		// dictionary.
		mInitDone = true;
	}

	public String queryTrainCity(String trainCity) {
		String data = null;
		if (mTrainCityDic == null) {
			return data;
		}
		try {
			// An empty or null city name yields the empty string from TedDic, not null.
			data = mTrainCityDic.queryData(trainCity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public void release() {
		if (mTrainNumberDic != null) {
			try {
				mTrainNumberDic.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mTrainCityDic != null) {
			try {
				mTrainCityDic.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
