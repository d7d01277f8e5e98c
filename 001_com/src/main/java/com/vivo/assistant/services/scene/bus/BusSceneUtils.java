/*
 * Static helpers for the bus scene that build display text and normalize line and station names
 * for matching. Normalization cuts bracket and slash suffixes, turns circled digits into plain
 * digits and drops fixed suffix characters. isBusLineSame and the two station comparisons build on
 * these steps. getAfterStations then uses the station comparisons to cut a line's station list at
 * the current or next station.
 */
package com.vivo.assistant.services.scene.bus;

import android.content.Context;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

public class BusSceneUtils {
    private static final String TAG = "BusSceneUtils";

    public static String getBusAbnormalStateStr(Context context, int i) {
        String str = "";
        // Codes -5 to -1, 1 and 2 map to string resources. Any other code, 0 included, yields an
        // empty string.
        switch (i) {
            case -5:
                str = context.getString(R.string.bus_no_open);
                break;
            case -4:
                str = context.getString(R.string.bus_before_first);
                break;
            case -3:
                str = context.getString(R.string.bus_last_passed);
                break;
            case -2:
                str = context.getString(R.string.bus_real_data_no);
                break;
            case -1:
                str = context.getString(R.string.bus_start_wait);
                break;
            case 1:
                str = context.getString(R.string.bus_line_changed);
                break;
            case 2:
                str = context.getString(R.string.bus_station_changed);
                break;
        }
        return str;
    }

    public static String getShowedDistance(int i) {
        // Any value below 100, negatives included, shows as <100m; for example, 57 gives <100m and
        // 350 gives 350m.
        return i < 100 ? "<100m" : i + "m";
    }

    public static String getArriveStationStr(String str) {
        // null gives an empty string. Otherwise 站 is appended only when the name does not already
        // contain it anywhere.
        return str == null ? "" : !str.contains("站") ? str + "站" : str;
    }

    public static String getBusLineName(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Null or empty input is returned unchanged. 路 is appended unless the name already has 路
        // or 线, so 5 becomes 5路.
        return !str.contains("路") ? !str.contains("线") ? str + "路" : str : str;
    }

    public static boolean isBusLineSame(String str, String str2) {
        CommonLogger.d(TAG, "CheLaiLe name1:" + str + " name2:" + str2);
        // Both names pass through removeBracket, removeSlash and removeLineNameChar and are then
        // compared ignoring case. For example, K5路(A) and k5路/B reduce to K5 and k5, which count
        // as the same. A null name throws in removeBracket.
        return removeLineNameChar(removeSlash(removeBracket(str))).equalsIgnoreCase(removeLineNameChar(removeSlash(removeBracket(str2))));
    }

    public static String removeBracket(String str) {
        // Only one bracket kind is cut, checked in the order ASCII '(', full-width '（', then '['.
        // The text before its first occurrence is kept, so 12(A) gives 12.
        if (str.contains("(")) {
            return str.split("\\(")[0];
        }
        if (str.contains("（")) {
            return str.split("（")[0];
        }
        return str.contains("[") ? str.split("\\[")[0] : str;
    }

    public static String removeSlash(String str) {
        // Keeps only the text before the first slash.
        return str.contains("/") ? str.split("/")[0] : str;
    }

    public static String removeStationNameChar(String str) {
        // Every 对面 is removed, then at most one trailing 站.
        if (str.contains("对面")) {
            str = str.replace("对面", "");
        }
        return str.endsWith("站") ? str.substring(0, str.length() - 1) : str;
    }

    public static String removeLineNameChar(String str) {
        // Every 路 is removed, or every 线 only when there is no 路, then at most one trailing 环. For
        // example, 2环线 loses 线 and then 环, leaving 2.
        if (str.contains("路")) {
            str = str.replace("路", "");
        } else if (str.contains("线")) {
            str = str.replace("线", "");
        }
        return str.endsWith("环") ? str.substring(0, str.length() - 1) : str;
    }

    /**
     * Expects a non-empty list in route order; with an empty list, list.get(0) throws.
     */
    public static List<BusSceneService.BusStationInfo> getAfterStations(List<BusSceneService.BusStationInfo> list, String str, String str2, String str3, String str4) {
        String str5 = list.get(0).stationName;
        String str6 = list.get(list.size() - 1).stationName;
        List<BusSceneService.BusStationInfo> list2 = null;
        CommonLogger.d(TAG, "startStation:" + str + " endStation:" + str2 + "; thisStartStation:" + str5 + " thisEndStation:" + str6);
        // The list is used only if the query's start loosely matches its first station or the
        // query's end loosely matches its last; otherwise null is returned.
        if (isStationLooseSame(str, str5) || isStationLooseSame(str2, str6)) {
            CommonLogger.d(TAG, "currentStation:" + str3 + " nextStation:" + str4);
            list2 = new ArrayList<>();
            boolean z = false;
            for (BusSceneService.BusStationInfo busStationInfo : list) {
                CommonLogger.d(TAG, "stationName:" + busStationInfo.stationName + " latitude,longitude:" + String.valueOf(busStationInfo.latitude) + "," + String.valueOf(busStationInfo.longitude));
                // Stations are skipped until one strictly matches the current station, which is
                // left out, or the next station, which is kept. Everything after that point is
                // kept. For A,B,C,D, current B gives C,D, and an unmatched current with next C
                // also gives C,D. If neither matches, the result is empty, not null.
                if (!z) {
                    if (isStationStrictSame(str3, busStationInfo.stationName)) {
                        z = true;
                    } else if (isStationStrictSame(str4, busStationInfo.stationName)) {
                        list2.add(busStationInfo);
                        z = true;
                    }
                } else {
                    list2.add(busStationInfo);
                }
            }
        }
        return list2;
    }

    public static boolean isStationLooseSame(String str, String str2) {
        str = removeStationNameChar(replaceNumber(removeBracket(str)));
        str2 = removeStationNameChar(replaceNumber(removeBracket(str2)));
        // True when either normalized name contains the other, so an empty normalized name matches
        // any name.
        return !str.contains(str2) ? str2.contains(str) : true;
    }

    public static boolean isStationStrictSame(String str, String str2) {
        // Uses the same normalization as the loose check, but requires the two names to be equal.
        return removeStationNameChar(replaceNumber(removeBracket(str))).equals(removeStationNameChar(replaceNumber(removeBracket(str2))));
    }

    public static String replaceNumber(String str) {
        // Only the first circled digit kind found, checked from ① to ⑩, is replaced, at every
        // occurrence. A name with both ② and ③ keeps its ③.
        if (str.contains("①")) {
            str = str.replace("①", "1");
        } else if (str.contains("②")) {
            str = str.replace("②", "2");
        } else if (str.contains("③")) {
            str = str.replace("③", "3");
        } else if (str.contains("④")) {
            str = str.replace("④", "4");
        } else if (str.contains("⑤")) {
            str = str.replace("⑤", "5");
        } else if (str.contains("⑥")) {
            str = str.replace("⑥", "6");
        } else if (str.contains("⑦")) {
            str = str.replace("⑦", "7");
        } else if (str.contains("⑧")) {
            str = str.replace("⑧", "8");
        } else if (str.contains("⑨")) {
            str = str.replace("⑨", "9");
        } else if (str.contains("⑩")) {
            str = str.replace("⑩", "10");
        }
        return str;
    }
}
