/*
 * Reads weather and city data from a local content provider and passes subscription, location and
 * city requests to a bound AIDL service. Synchronous requests return a WeatherResult2 whose map
 * holds WeatherInfo objects under keys starting at 0. Each WeatherInfo starts from a CityBean row
 * and is then filled part by part from a bit flag word. Most reads choose their columns through a
 * ladder of WeatherFeatures checks, go through safeQuery, and close their cursor in a finally
 * block. Bound requests check isAuthorized after their own argument checks, call the service once
 * connected, and unbind when its listener reports success or failure.
 */
package weather;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.vivo.weathersdk.bean.info.AirBean;
import com.vivo.weathersdk.bean.info.AlertBean;
import com.vivo.weathersdk.bean.info.CityBean;
import com.vivo.weathersdk.bean.info.DayBean;
import com.vivo.weathersdk.bean.info.DetailBean;
import com.vivo.weathersdk.bean.info.HourBean;
import com.vivo.weathersdk.bean.info.IndexBean;
import com.vivo.weathersdk.bean.info.LiveBean;
import com.vivo.weathersdk.bean.info.WeatherInfo;

import weather.base.WeatherService;
import model.IntHolder;
import model.IntWrapper;
import result.WeatherResult2;
import ev.WeatherFeatures;
import ev.WeatherLog;
import ev.WeatherUris;

import zu.WeatherAidlCallbacks;
import zu.WeatherAidlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：WeatherBaseImpl
 * 描述：天气数据查询
 */
public class WeatherBaseImpl implements WeatherService {
    private static final String TAG = "WeatherBaseImpl";

    /**
     * Seven columns used when no feature check matches. The last branch of readCityBean reads
     * added at index 5 and uvindex at index 6 by position, so entries must keep this order.
     */
    public final String[] basicCityColumns = new String[]{"area_id", "city",
            "timezone", "local", "recommend", "added", "uvindex"};

    /**
     * Twelve columns used when isBasicVersion is true. readCityBean reads added at index 10 and
     * the raw uvindex at index 11, and the id lookups read up to index 9, so positions must not
     * shift.
     */
    public final String[] extendedCityColumns = new String[]{"area_id", "city",
            "timezone", "local", "recommend", "noticemark", "widgt_selected", "countrycode",
            "parent_id", "parent_city", "added", "uvindex"};

    /**
     * Fourteen columns used when the check with 6022 passes. Index 12 is added and index 13 is the
     * raw uvindex, which readCityBean turns into a level with toUvLevel.
     */
    public final String[] fullCityColumns = new String[]{"area_id", "city",
            "timezone", "local", "recommend", "noticemark", "widgt_selected", "countrycode",
            "parent_id", "parent_city", "uvIndexUrl", "pm25Url", "added", "uvindex"};

    /**
     * Same fourteen positions as fullCityColumns except index 13, which is uvIndexLevel. The
     * branches for the check with 70000 pass it to CityBean as it is, with no toUvLevel mapping.
     */
    public final String[] fullCityColumnsWithLevel = new String[]{"area_id", "city",
            "timezone", "local", "recommend", "noticemark", "widgt_selected", "countrycode",
            "parent_id", "parent_city", "uvIndexUrl", "pm25Url", "added", "uvIndexLevel"};

    /**
     * Needs three selection arguments, one per placeholder, each matched with LIKE against a
     * column whose spaces are removed. Any % wildcards must be in the arguments themselves.
     */
    public final String cityWhereClause = "replace(city,' ','')like ? or replace(higher_city,' ','')like ? or replace(province,' ','')like ?";

	/**
	 * Matches city_en and higher_city_en with spaces removed. The third placeholder still matches
	 * the province column.
	 */
	public final String cityEnWhereClause = "replace(city_en,' ','') like ? or replace(higher_city_en,' ','') like ? or replace(province,' ','')like ?";

	/**
	 * Ten columns: area_id, timezone, and the city, higher city, province and country names, each
	 * with its _en counterpart.
	 */
	public final String[] cityLookupColumns = new String[]{"area_id", "city", "city_en", "higher_city",
			"higher_city_en", "province", "province_en", "country",
			"country_en", "timezone"};

    /**
     * Used for every feature check and every provider client in this class. It also names the
     * package used as a default source in init and register.
     */
    public Context context;

    /**
     * Set once in the constructor. safeQuery, safeUpdate and updateOrderIdIfNeeded ask the context
     * for a resolver again instead of using this field.
     */
    public ContentResolver contentResolver;

    /**
     * The Context must not be null, because its resolver is read here right away.
     */
    public WeatherBaseImpl(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    /**
     * Looks up one city by area_id alone and returns it under key 0. The code is 1 for an empty
     * areaId or null flags, 3 when getCityInfoById finds no row, and 0 otherwise. Parts come from
     * fillWeatherInfo, which also queries by area_id only. A part that has no row stays null while
     * the code is still 0. Example: flags 5 (1 + 4) fill the live bean and the day list and
     * nothing else.
     */
    @Override
    public WeatherResult2 requestWeather(String areaId, IntWrapper WeatherInfoFlag) {
        WeatherResult2 result = new WeatherResult2();
        if (TextUtils.isEmpty(areaId) || WeatherInfoFlag == null) {
            result.setResultCode(1);
            return result;
        }
        CityBean city = getCityInfoById(areaId);
        if (city == null) {
            result.setResultCode(3);
            return result;
        }
        // The flag word is a bit set. fillWeatherInfo maps each bit to one part.
        int infoFlag = WeatherInfoFlag.getValue();
        Map<Integer, WeatherInfo> hashMap = new HashMap<>();
        // The CityBean is attached before filling, so the result carries the city even when every
        // part query comes back empty.
        WeatherInfo weatherInfo = new WeatherInfo();
        weatherInfo.setCityBean(city);
        // fillWeatherInfo issues one provider query per set bit, and two for the detail bit. More
        // bits mean more round trips on this thread.
        fillWeatherInfo(weatherInfo, areaId, infoFlag);
        // A single-city request uses only key 0.
        hashMap.put(0, weatherInfo);
        result.setResultCode(0);
        result.setWeatherInfos(hashMap);
        return result;
    }

    /**
     * Delegates with userId -1 and isCrossUser false, so every URI stays the base one. The -1 only
     * reaches a debug log in fillWeatherInfoByIdAndCity.
     */
    @Override
    public WeatherResult2 requestWeatherByParams(IntHolder intHolder, IntWrapper weatherInfoFlags) {
        return buildCityWeatherResult(intHolder, weatherInfoFlags, -1, false);
    }

    /**
     * Returns city rows in orderid order under dense keys 0, 1, 2 and so on. When getApiLevel
     * reports 1, it takes rows whose local column is not "local". For any other state, including
     * -1, it takes rows with added=1. A row whose getCityInfoByIdAndCity lookup fails is skipped
     * without using a key. With no usable rows the result code is never set and keeps its initial
     * value. The flags are read before any check, so callers must pass non-null flags.
     */
    @Override
    public WeatherResult2 requestWeatherByLocation(IntWrapper WeatherInfoFlag) {
        WeatherResult2 result = new WeatherResult2();
        // The state is read once. The two branches below differ only in their row filter and log
        // text.
        int state = getApiLevel();
        int infoFlag = WeatherInfoFlag.getValue();
        Map<Integer, WeatherInfo> hashMap = new HashMap<>();
        CityBean city = null;
        WeatherInfo weatherInfo = null;
        Cursor cursor = null;
        // Advances only for cities that were found, so keys stay dense when a row is skipped.
        // Example: rows A, B, C with B missing give keys 0 for A and 1 for C.
        int index = 0;
        if (state == 1) {
            try {
                // The argument "local" against local!=? keeps the located city row out of the list
                // in this state.
                cursor = safeQuery(WeatherUris.cityUri, new String[]{"area_id",
                        "city"}, "local!=?", new String[]{"local"}, "orderid");
                // moveToFirst fails on an empty cursor, so an empty table leaves the map empty and
                // the code untouched.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String areaId = cursor.getString(0);
                        String cityEn = cursor.getString(1);
                        // The city value from the row becomes the second key. The lookup and every
                        // part query must then match both area_id and city on the same row.
                        city = getCityInfoByIdAndCity(areaId, cityEn);
                        if (city != null) {
                            weatherInfo = new WeatherInfo();
                            weatherInfo.setCityBean(city);
                            // userId -1 with isCrossUser false keeps all part queries on the base
                            // URIs.
                            fillWeatherInfoByIdAndCity(weatherInfo, areaId, cityEn, infoFlag, -1, false);
                            hashMap.put(index, weatherInfo);
                            // Code and map are set inside the loop, so the first found city marks
                            // success. Later iterations set the same map again.
                            result.setResultCode(0);
                            result.setWeatherInfos(hashMap);
                            index++;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failure partway through keeps the cities already added, along with code 0 if
                // one was found.
                WeatherLog.e(TAG, "queryAllAddCitysWeatherInfo exception1:" + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }else{
            try {
                // For any lbsstate other than 1, membership switches to added=1 and the local
                // column is not consulted.
                cursor = safeQuery(WeatherUris.cityUri, new String[]{"area_id",
                        "city"}, "added=1", null, "orderid");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String areaId = cursor.getString(0);
                        String cityEn = cursor.getString(1);
                        city = getCityInfoByIdAndCity(areaId, cityEn);
                        if (city != null) {
                            weatherInfo = new WeatherInfo();
                            weatherInfo.setCityBean(city);
                            fillWeatherInfoByIdAndCity(weatherInfo, areaId, cityEn, infoFlag, -1, false);
                            hashMap.put(index, weatherInfo);
                            result.setResultCode(0);
                            result.setWeatherInfos(hashMap);
                            index++;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                WeatherLog.e(TAG, "queryAllAddCitysWeatherInfo exception2:" + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        WeatherLog.d(TAG, "queryAllAddCitysWeatherInfo:" + result);
        return result;
    }

    /**
     * The row's area_id and city go to getWeatherInfoByIdAndCity as they are. Empty values there
     * give code 1, and a pair that no longer matches a row gives code 3.
     */
    @Override
    public WeatherResult2 requestAirQuality(IntWrapper WeatherInfoFlag) {
        WeatherResult2 result = new WeatherResult2();
        if (WeatherInfoFlag == null) {
            result.setResultCode(1);
            return result;
        }
        getApiLevel();
        Cursor cursor = null;
        String areaId = null;
        String cityEn = null;
        try {
            // Takes the first location row by orderid and returns whatever parts the flags select,
            // not just air data. The code is 1 for null flags, 2 when the query throws, and
            // otherwise comes from getWeatherInfoByIdAndCity. With no location row, the result's
            // initial code is kept.
            cursor = safeQuery(WeatherUris.cityUri, new String[]{"area_id",
                    "city"}, "local=?", new String[]{"local"}, "orderid");
            if (cursor != null && cursor.moveToFirst()) {
                areaId = cursor.getString(0);
                cityEn = cursor.getString(1);
                // The delegate's object replaces result, so its code and map are returned
                // unchanged.
                result = getWeatherInfoByIdAndCity(areaId, cityEn, WeatherInfoFlag);
            }
        } catch (Exception e) {
            result.setResultCode(2);
            WeatherLog.e(TAG, "queryLocateCityWeatherInfo exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        WeatherLog.d(TAG, "queryLocateCityWeatherInfo:" + result);
        return result;
    }

    /**
     * Sends a named place with coordinates to the bound service's addLocation. Out-of-range or
     * exactly zero coordinates fail with "7" without binding. An unauthorized sdk version fails
     * with "2". A null context with a non-null callback fails with a text message, and a null
     * callback only logs. The connection is unbound inside the service listener once it reports
     * success or failure, before the caller's callback runs.
     */
    @Override
    public void addLocation(final Context context, final String cityName, final String cityNameEn, final double lat,
                            final double lng, final WeatherListener callback) {
        try {
            if (context != null && callback != null) {
                // 经纬度范围校验
                if (lat < -90 || lat > 90 || lng < -180 || lng > 180 || (lat == 0 && lng == 0)) {
                    callback.onRequestFail("7");
                    return;
                }
                // Authorization is checked only after the coordinates, so out-of-range input fails
                // with "7" even for an unauthorized caller.
                if (isAuthorized()) {
                    // An explicit package and class name fixes the bind target to one service
                    // component, not one resolved from an action.
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.weather.provider",
                            "com.vivo.weather.provider.atomization.AtomizationAidlService");
                    // BIND_AUTO_CREATE starts the service if it is not running. The anonymous
                    // connection keeps references to context, callback and the request values
                    // until it is unbound.
                    context.bindService(intent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            // asInterface wraps the raw binder in the service proxy. Calls through
                            // it throw RemoteException when the remote side cannot be reached.
                            WeatherAidlService aidlService = WeatherAidlService.WeatherAidlStub.asInterface(service);
                            try {
                                // Keeps a reference to this connection so the listener can unbind
                                // the same object that was bound.
                                final ServiceConnection connection = this;
                                aidlService.addLocation(cityName, cityNameEn, lat, lng, new WeatherAidlCallbacks.ResultListener() {
                                    @Override
                                    public void onRequestSuccess(String msg) {
                                        // The binding is released before the caller hears the
                                        // result, so the callback cannot rely on it still being
                                        // held.
                                        context.unbindService(connection);
                                        callback.onRequestSuccess(msg);
                                    }

                                    @Override
                                    public void onRequestFail(String msg) {
                                        context.unbindService(connection);
                                        callback.onRequestFail(msg);
                                    }

                                    // Provider data events are dropped for this request.
                                    @Override
                                    public void onQueryWeatherProvider(Bundle data) {
                                    }
                                });
                            } catch (RemoteException e) {
                                // A failed remote call is passed to the callback as the
                                // exception's string form.
                                WeatherLog.e(TAG, "getWeatherForecastInfo RemoteException:" + e);
                                callback.onRequestFail(e.toString());
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // A lost connection is only logged. The caller gets no callback from
                            // this path.
                            WeatherLog.w(TAG, "getWeatherForecastInfo onServiceDisconnected:" + name.getPackageName() + "/" + name.getClassName());
                        }
                    }, Context.BIND_AUTO_CREATE);
                } else {
                    // "2" is the failure string used by every bound request in this class when
                    // isAuthorized is false.
                    callback.onRequestFail("2");
                }
            } else {
                WeatherLog.e(TAG, "getWeatherForecastInfo failcontext:" + context + ",callback:" + callback);
                if (callback != null) {
                    callback.onRequestFail("getWeatherForecastInfo fail, context is null");
                }
            }
        } catch (Exception e) {
            // Any exception from validation or from bindService reaches the callback as text with
            // the exception message appended.
            WeatherLog.e(TAG, "getWeatherForecastInfo exception:" + e.getMessage());
            if (callback != null) {
                callback.onRequestFail("getWeatherForecastInfo exception:" + e.getMessage());
            }
        }
    }

    /**
     * Asks for weather by city id through the service's requestWeatherByCityIdConsis, passing the
     * caller's Bundle on. A null context or callback fails with "param error" when a callback
     * exists. An unauthorized version fails with "2". A null Bundle or one with an empty cityId
     * fails with "param error" without binding. Unlike the other bound requests, provider data
     * events are forwarded to the caller's onQueryWeatherProvider.
     */
    @Override
    public void init(final Context context, final Bundle args, final WeatherListener callback) {
        // This guard runs before authorization, so bad input never triggers the authorization
        // query.
        if (context == null || callback == null) {
            WeatherLog.e(TAG, "getWeatherInfoByCityIdDataConsis param errorcontext:" + context + ",callback:" + callback);
            if (callback != null) {
                callback.onRequestFail("param error");
            }
            return;
        }
        if (isAuthorized()) {
            try {
                // These defaults matter only when args is null. In that case cityId stays empty
                // and the request is refused below.
                String cFrom = "";
                String cityId = "";
                if (args != null) {
                    // cFrom is resolved only for the log: an empty or "0" value becomes this app's
                    // package name, but the Bundle keeps its own cFrom entry.
                    cFrom = args.getString("cFrom");
                    if (TextUtils.isEmpty(cFrom) || TextUtils.equals(cFrom, "0")) {
                        cFrom = context.getPackageName();
                    }
                    cityId = args.getString("cityId");
                    // The Bundle is changed in place before it is sent, so the caller's own Bundle
                    // carries this sdkVersion entry afterwards.
                    args.putString("sdkVersion", "1724");
                }
                WeatherLog.w(TAG, "getWeatherInfoByCityIdDataConsis cFrom = " + cFrom + ", cityId = " + cityId + ", callback = " + callback);
                // cityId is only checked here. It reaches the service inside args, not as a
                // separate value.
                if (!TextUtils.isEmpty(cityId)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.weather.provider",
                            "com.vivo.weather.provider.atomization.AtomizationAidlService");
                    context.bindService(intent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            WeatherAidlService aidlService = WeatherAidlService.WeatherAidlStub.asInterface(service);
                            try {
                                final ServiceConnection connection = this;
                                // args is sent whole, including the sdkVersion entry added above.
                                aidlService.requestWeatherByCityIdConsis(args, new WeatherAidlCallbacks.ResultListener() {
                                    @Override
                                    public void onRequestSuccess(String msg) {
                                        context.unbindService(connection);
                                        callback.onRequestSuccess(msg);
                                    }

                                    @Override
                                    public void onRequestFail(String msg) {
                                        context.unbindService(connection);
                                        callback.onRequestFail(msg);
                                    }

                                    @Override
                                    public void onQueryWeatherProvider(Bundle data) {
                                        // This event does not unbind, so the binding stays until
                                        // success or failure is reported.
                                        callback.onQueryWeatherProvider(data);
                                    }
                                });
                            } catch (RemoteException e) {
                                WeatherLog.e(TAG, "getWeatherInfoByCityIdDataConsis RemoteException:" + e);
                                callback.onRequestFail(e.toString());
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            WeatherLog.w(TAG, "getWeatherInfoByCityIdDataConsis onServiceDisconnected:" + name.getPackageName() + "/" + name.getClassName());
                        }
                    }, Context.BIND_AUTO_CREATE);
                } else {
                    WeatherLog.e(TAG, "getWeatherInfoByCityIdDataConsis param errorcontext:" + context + ",cityId:" + cityId + ",callback:" + callback);
                    // Reached when args was null or carried no cityId. Nothing is bound.
                    callback.onRequestFail("param error");
                }
            } catch (Exception e) {
                WeatherLog.e(TAG, "getWeatherInfoByCityIdDataConsis exception:" + e.getMessage());
                // Exceptions from reading args or from bindService end the request with the
                // exception's string form.
                callback.onRequestFail(e.toString());
            }
        } else {
            // Unauthorized callers are refused before args is read or changed.
            callback.onRequestFail("2");
        }
    }

    /**
     * True only for versions 1 and 3. getSdkVersion falls back to 3 when the row is missing or
     * unreadable, so a missing authorization row counts as authorized. A stored 2, for example,
     * refuses every bound request with "2".
     */
    public boolean isAuthorized() {
        int authVersion = getSdkVersion();
        if (authVersion == 1 || authVersion == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the version from the authorization row with _id=1. The starting value 3 is returned
     * when the query fails, yields no cursor, or finds no row.
     */
    @Override
    public int getSdkVersion() {
        int version = 3;
        Cursor cursor = null;
        try {
            cursor = safeQuery(WeatherUris.authUri, null, "_id=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The projection is null, so index 1 is whatever column the provider puts second
                // in its full column order, not a named column.
                version = cursor.getInt(1);
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "queryAuthorizationStatus exception " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return version;
    }

    // 返回 0 表示已发起重新定位，1 表示失败
    @Override
    public int getCityCode(String caller) {
        // Turns location on if lbsstate is not already 1, then saves caller as the locate reason
        // and triggers relocation. Turning on writes lbsstate=1 to the lbs row, renumbers the city
        // order, and records the state through WeatherFeatures, in that order. result becomes 0
        // just before relocate, so an exception from relocate still returns 0, while one from an
        // earlier step returns 1.
        int lbState = getApiLevel();
        WeatherLog.d(TAG, "lbState = " + lbState + ",setLbStateOn from" + caller);
        int result = 1;
        try {
            // Any value other than 1, such as 0 or the -1 of an unreadable row, goes through the
            // turn-on steps.
            if (lbState != 1) {
                ContentValues values = new ContentValues();
                values.put("lbsstate", 1);
                // safeUpdate returns -1 on failure instead of throwing, so a failed write does not
                // reach the catch below.
                safeUpdate(WeatherUris.lbsUri, values, "_id=1", null);
                // Renumbering after the state write puts the located row first in orderid when it
                // was not already first.
                updateOrderIdIfNeeded();
                WeatherFeatures.setLbsState(context, true, 1);
            }
            // The locate reason is saved on every call, whether or not the state changed.
            WeatherFeatures.saveLocateReason(context, caller);
            // Set before relocate, so the return value shows that relocation was requested, not
            // that it finished.
            result = 0;
            WeatherFeatures.relocate(context);
        } catch (Exception e) {
            WeatherLog.e(TAG, "setLbStateOnAndReLocate exception:" + e.getMessage());
        }
        return result;
    }

    /**
     * Moves the row whose local column is "local" to the front and renumbers every row with added
     * other than 2 from 1. First pass: if that row is not at position 0 in orderid order, its
     * orderid becomes -1. Second pass: a fresh query in the same order sets orderid to position +
     * 1 by _id. Example: A(1), L(2), B(3) becomes L(-1), A(1), B(3), then L=1, A=2, B=3.
     * Renumbering runs even without a located row, as long as the first cursor had a row.
     */
    public final void updateOrderIdIfNeeded() {
        Cursor cursor = null;
        ContentValues values;
        try {
            cursor = queryCityOrder(true);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (true) {
                        // getColumnIndex can find local and _id because queryCityOrder uses a null
                        // projection and returns every column.
                        String isLocale = cursor.getString(cursor.getColumnIndex("local"));
                        if (TextUtils.equals(isLocale, "local")) {
                            // Position 0 means the located row is already first, so no orderid is
                            // written for it.
                            if (cursor.getPosition() > 0) {
                                values = new ContentValues();
                                values.put("orderid", -1);
                                // The where clause matches every row whose local is "local", not
                                // only the one at this position. The write goes through the
                                // resolver directly rather than safeUpdate.
                                context.getContentResolver().update(WeatherUris.cityUri, values, "local=?", new String[]{"local"});
                            }
                            // The scan stops at the first located row; later rows are not
                            // examined.
                            break;
                        }

                        if (cursor.moveToNext()) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    // The old cursor still reflects the order before the -1 write, so it is closed
                    // and replaced by a new query.
                    cursor.close();
                    cursor = queryCityOrder(true);
                    // 按当前顺序重新编号
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            values = new ContentValues();
                            // Positions are zero-based, so the first row gets 1. Because -1 sorts
                            // before 1, the located row lands at position 0 and takes orderid 1.
                            values.put("orderid", cursor.getPosition() + 1);
                            // _id is read as an int from the cursor and joined into the where
                            // clause instead of passed as an argument.
                            context.getContentResolver().update(WeatherUris.cityUri, values, "_id=" + id, null);
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "updateOrderIdIfNeeded Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns an open cursor with every column in orderid order, or null when safeQuery fails. The
     * caller must close it. With containsLocation true, every row except added=2 is included;
     * otherwise only added=1 rows.
     */
    public Cursor queryCityOrder(boolean containsLocation) {
        Cursor cursor = null;
        try {
            if (containsLocation) {
                cursor = safeQuery(WeatherUris.cityUri, null, "added!=2", null, "orderid");
            } else {
                cursor = safeQuery(WeatherUris.cityUri, null, "added=1", null, "orderid");
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "queryCityOrder exception:" + e.getMessage());
        }
        return cursor;
    }

    /**
     * Reads lbsstate from the lbs row with _id=1. Returns -1 when the query fails, yields no
     * cursor or finds no row. Callers compare the value with 1 (requestWeatherByLocation,
     * getCityCode, isCityBlocked) or with 0 (buildCityWeatherResult), so -1 counts as neither.
     */
    @Override
    public int getApiLevel() {
        int state = -1;
        Cursor cursor = null;
        try {
            cursor = safeQuery(WeatherUris.lbsUri, new String[]{"lbsstate"}, "_id=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex is safe here because the projection names only lbsstate, which is
                // at index 0.
                state = cursor.getInt(cursor.getColumnIndex("lbsstate"));
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "isLbStateOn exception " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        WeatherLog.d(TAG, "isLbStateOn:" + state);
        return state;
    }

    /**
     * Asks the bound service's requestWeatherByCity with the caller's source and args string. A
     * null context, empty args or null callback fails with "param error" when a callback exists,
     * without binding. An unauthorized version fails with "2". Data events are ignored, and the
     * connection is unbound when the service reports success or failure.
     */
    @Override
    public void subscribeWeather(final Context context, final String cityFrom, final String args, final WeatherListener callback) {
        try {
            // Unlike init and register, the request text is a plain string, so emptiness is
            // checked directly on args.
            if (context == null || TextUtils.isEmpty(args) || callback == null) {
                WeatherLog.e(TAG, "getWeatherInfoByCity param errorcontext:" + context + ",cityName:" + args + ",callback:" + callback);
                if (callback != null) {
                    callback.onRequestFail("param error");
                }
                return;
            }
            // The authorization query runs only after the arguments pass.
            if (isAuthorized()) {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.weather.provider",
                        "com.vivo.weather.provider.atomization.AtomizationAidlService");
                context.bindService(intent, new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        WeatherAidlService aidlService = WeatherAidlService.WeatherAidlStub.asInterface(service);
                        try {
                            final ServiceConnection connection = this;
                            // cityFrom is passed as given, with no package-name default.
                            aidlService.requestWeatherByCity(cityFrom, args, new WeatherAidlCallbacks.ResultListener() {
                                @Override
                                public void onRequestSuccess(String msg) {
                                    context.unbindService(connection);
                                    callback.onRequestSuccess(msg);
                                }

                                @Override
                                public void onRequestFail(String msg) {
                                    context.unbindService(connection);
                                    callback.onRequestFail(msg);
                                }

                                @Override
                                public void onQueryWeatherProvider(Bundle data) {
                                }
                            });
                        } catch (RemoteException e) {
                            WeatherLog.e(TAG, "getWeatherInfoByCity RemoteException:" + e);
                            callback.onRequestFail(e.toString());
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        WeatherLog.w(TAG, "getWeatherInfoByCity onServiceDisconnected:" + name.getPackageName() + "/" + name.getClassName());
                    }
                }, Context.BIND_AUTO_CREATE);
            } else {
                callback.onRequestFail("2");
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getWeatherInfoByCity exception:" + e.getMessage());
            if (callback != null) {
                callback.onRequestFail(e.toString());
            }
        }
    }

    /**
     * Cancels a city id with the bound service. Before binding, isCityBlocked checks the names
     * that WeatherUris.getCityParams returns for this id. A blocked city fails with "5, cityId =
     * <id>" and then gets a Bundle holding the id through onQueryWeatherProvider, so the caller
     * sees both a failure and a data event.
     */
    @Override
    public void unsubscribeWeather(final Context context, final String cityFrom, final String cityId, final WeatherListener callback) {
        try {
            if (context == null || TextUtils.isEmpty(cityId) || callback == null) {
                WeatherLog.e(TAG, "getWeatherInfoByCityId param errorcontext:" + context + ",cityId:" + cityId + ",callback:" + callback);
                if (callback != null) {
                    callback.onRequestFail("param error");
                }
                return;
            }
            if (isAuthorized()) {
                // This check runs before any binding, so a blocked city never reaches the service.
                // It needs getCityParams to return at least two entries.
                if (isCityBlocked(WeatherUris.getCityParams(context, cityId))) {
                    // The failure is reported before the data event. Neither call binds or unbinds
                    // anything.
                    callback.onRequestFail("5, cityId = " + cityId);
                    // The Bundle carries only cityId, under the key "cityId".
                    Bundle data = new Bundle();
                    data.putString("cityId", cityId);
                    callback.onQueryWeatherProvider(data);
                    return;
                }
                Intent intent = new Intent();
                intent.setClassName("com.vivo.weather.provider",
                        "com.vivo.weather.provider.atomization.AtomizationAidlService");

                context.bindService(intent, new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        WeatherAidlService aidlService = WeatherAidlService.WeatherAidlStub.asInterface(service);
                        try {
                            final ServiceConnection connection = this;
                            aidlService.unsubscribeWeatherByCityId(cityFrom, cityId, new WeatherAidlCallbacks.ResultListener() {
                                @Override
                                public void onRequestSuccess(String msg) {
                                    context.unbindService(connection);
                                    callback.onRequestSuccess(msg);
                                }

                                @Override
                                public void onRequestFail(String msg) {
                                    context.unbindService(connection);
                                    callback.onRequestFail(msg);
                                }

                                @Override
                                public void onQueryWeatherProvider(Bundle data) {
                                }
                            });
                        } catch (RemoteException e) {
                            WeatherLog.e(TAG, "getWeatherInfoByCityId RemoteException:" + e);
                            callback.onRequestFail(e.toString());
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        WeatherLog.w(TAG, "getWeatherInfoByCityId onServiceDisconnected:" + name.getPackageName() + "/" + name.getClassName());
                    }
                }, Context.BIND_AUTO_CREATE);
            } else {
                callback.onRequestFail("2");
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getWeatherInfoByCityId exception:" + e.getMessage());
            if (callback != null) {
                callback.onRequestFail(e.toString());
            }
        }
    }

    /**
     * Same flow as init, but keyed by cityName in the Bundle and sent through
     * requestWeatherByCityName. Data events are ignored rather than forwarded. A null Bundle
     * leaves cityName empty and is refused with "param error". The Bundle gets the same sdkVersion
     * entry before it is sent.
     */
    @Override
    public void register(final Context context, final Bundle data, final WeatherListener callback) {
        if (context == null || callback == null) {
            WeatherLog.e(TAG, "getWeatherInfoByCityDataConsis param errorcontext:" + context + ",callback:" + callback);
            if (callback != null) {
                callback.onRequestFail("param error");
            }
            return;
        }
        if (isAuthorized()) {
            try {
                String cFrom = "";
                String cityName = "";
                // With a null Bundle, cFrom and cityName keep their empty defaults, so the request
                // fails below without binding.
                if (data != null) {
                    cFrom = data.getString("cFrom");
                    if (TextUtils.isEmpty(cFrom) || TextUtils.equals(cFrom, "0")) {
                        cFrom = context.getPackageName();
                    }
                    cityName = data.getString("cityName");
                    // Written into the caller's Bundle in place, as in init.
                    data.putString("sdkVersion", "1724");
                }
                WeatherLog.w(TAG, "getWeatherInfoByCityDataConsis cFrom = " + cFrom + ", cityName = " + cityName + ", callback = " + callback);
                if (!TextUtils.isEmpty(cityName)) {
                    Intent intent = new Intent();
                    intent.setClassName("com.vivo.weather.provider",
                            "com.vivo.weather.provider.atomization.AtomizationAidlService");
                    context.bindService(intent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            WeatherAidlService aidlService = WeatherAidlService.WeatherAidlStub.asInterface(service);
                            try {
                                final ServiceConnection connection = this;
                                aidlService.requestWeatherByCityName(data, new WeatherAidlCallbacks.ResultListener() {
                                    @Override
                                    public void onRequestSuccess(String msg) {
                                        context.unbindService(connection);
                                        callback.onRequestSuccess(msg);
                                    }

                                    @Override
                                    public void onRequestFail(String msg) {
                                        context.unbindService(connection);
                                        callback.onRequestFail(msg);
                                    }

                                    // This parameter shadows the outer data Bundle. Events for
                                    // this request are dropped.
                                    @Override
                                    public void onQueryWeatherProvider(Bundle data) {
                                    }
                                });
                            } catch (RemoteException e) {
                                WeatherLog.e(TAG, "getWeatherInfoByCityDataConsis RemoteException:" + e);
                                callback.onRequestFail(e.toString());
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            WeatherLog.w(TAG, "getWeatherInfoByCityDataConsis onServiceDisconnected:" + name.getPackageName() + "/" + name.getClassName());
                        }
                    }, Context.BIND_AUTO_CREATE);
                } else {
                    WeatherLog.e(TAG, "getWeatherInfoByCityDataConsis param errorcontext:" + context + ",cityName:" + cityName + ",callback:" + callback);
                    callback.onRequestFail("param error");
                }
            } catch (Exception e) {
                WeatherLog.e(TAG, "getWeatherInfoByCityDataConsis exception:" + e.getMessage());
                callback.onRequestFail(e.toString());
            }
        } else {
            callback.onRequestFail("2");
        }
    }

    /**
     * Queries through an unstable provider client that try-with-resources releases when the block
     * ends. With an unstable client, a provider crash turns into an exception here instead of
     * ending this process. Null comes back when no client can be acquired, when the provider
     * returns null, or when the query throws. Exceptions never leave this method, so callers'
     * catch blocks handle failures while reading rows.
     */
    public final Cursor safeQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // A client is acquired per call, so each query opens and releases its own provider
        // connection.
        try (ContentProviderClient cpc = context.getContentResolver().acquireUnstableContentProviderClient(uri)) {
            if (cpc != null) {
                cursor = cpc.query(uri, projection, selection, selectionArgs, sortOrder);
                // The provider returned no cursor. Callers treat this the same as an empty result.
                if (cursor == null) {
                    WeatherLog.e(TAG, "safeQuery cursor is null, lock failed, continue checking for update!");
                }
            } else {
                WeatherLog.e(TAG, "safeQuery Failed to acquire provider client");
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "safeQuery unified config " + e.getMessage());
        }
        // The caller owns the returned cursor and must close it.
        return cursor;
    }

    /**
     * Returns the number of updated rows, or -1 when no client is acquired or the update throws.
     * The error is logged and never thrown.
     */
    public final int safeUpdate(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int rows = -1;
        try (ContentProviderClient cpc = context.getContentResolver().acquireUnstableContentProviderClient(uri)) {
            if (cpc != null) {
                rows = cpc.update(uri, values, where, selectionArgs);
            } else {
                WeatherLog.e(TAG, "safeUpdate Failed to acquire provider client");
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "safeUpdate unified config " + e.getMessage());
        }
        return rows;
    }

    /**
     * False for a null URI. Otherwise true when the authority has a non-empty user-info part
     * before '@'.
     */
    public final boolean hasUserInfo(Uri baseUri) {
        return baseUri == null ? false : !TextUtils.isEmpty(baseUri.getUserInfo());
    }

    public final Uri addUserIdToUri(Uri uri, int userId) {
        if (uri == null) return null;
        if ("content".equals(uri.getScheme()) && !hasUserInfo(uri)) {
            Uri.Builder builder = uri.buildUpon();
            // The raw encoded authority is used, so the prefix is added without re-encoding the
            // existing part.
            builder.encodedAuthority(userId + "@" + uri.getEncodedAuthority());
            WeatherLog.d(TAG, "maybeAddUserId,uri:" + builder.build());
            return builder.build();
        }
        return uri;
    }

    /**
     * Same read as getApiLevel, but against userId's lbs URI when isCrossUser is true. Returns -1
     * on failure or when the row is missing. userId is ignored when isCrossUser is false.
     */
    public final int getLbStateForUser(int userId, boolean isCrossUser) {
        Uri lbsUri = isCrossUser ? addUserIdToUri(WeatherUris.lbsUri, userId) : WeatherUris.lbsUri;
        int state = -1;
        Cursor cursor = null;
        try {
            cursor = safeQuery(lbsUri, new String[]{"lbsstate"}, "_id=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                state = cursor.getInt(cursor.getColumnIndex("lbsstate"));
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "isLbStateOn exception " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        WeatherLog.d(TAG, "isLbStateOn:" + state);
        return state;
    }

    /**
     * Picks up to two cities from the city list in orderid order and fills each with the parts
     * selected by weatherInfoFlags. Bit 1 of intHolder asks for the first city under key 0, bit 2
     * for the second under key 1. Null inputs give code 1. Each city that is asked for but missing
     * sets code 3. Code 4 overrides when both were asked for and exactly one was found. With
     * neither bit set, no code is assigned.
     */
    public final WeatherResult2 buildCityWeatherResult(IntHolder intHolder, IntWrapper weatherInfoFlags, int userId,
                                                  boolean isCrossUser) {
        WeatherResult2 result = new WeatherResult2();
        Map<Integer, WeatherInfo> weatherInfoMap = new HashMap<>();
        if (intHolder == null || weatherInfoFlags == null) {
            result.setResultCode(1);
            return result;
        }
        // 如果指定了用户则获取指定用户的城市列表
        Map<Integer, CityBean> cityBeanMap = new HashMap<>();
        // Example: 3 asks for both cities and 2 only for the second. Bits other than 1 and 2 are
        // ignored.
        int elementFlag = intHolder.getValue();
        Uri cityBaseUri = WeatherUris.cityUri;
        // The user prefix here applies only to the city list query. Each part query in
        // fillWeatherInfoByIdAndCity applies it again for its own URI.
        Uri cityUri = isCrossUser ? addUserIdToUri(cityBaseUri, userId) : cityBaseUri;
        Cursor cursor = null;
        try {
            // readCityBean repeats this same ladder and reads by fixed index, so the two must pick
            // the same column set.
            if (WeatherFeatures.isSupported(context, 70000)) {
                cursor = safeQuery(cityUri, fullCityColumnsWithLevel, null, null, "orderid");
            } else if (WeatherFeatures.isSupported(context, 6022)) {
                cursor = safeQuery(cityUri, fullCityColumns, null, null, "orderid");
            } else if (WeatherFeatures.isBasicVersion(context)) {
                cursor = safeQuery(cityUri, extendedCityColumns, null, null, "orderid");
            } else {
                cursor = safeQuery(cityUri, basicCityColumns, null, null, "orderid");
            }
            if (cursor != null) {
                boolean isLbsOff = false;
                // A -1 from either state reader means the state is unknown, which is treated like
                // location on.
                if (isCrossUser) {
                    isLbsOff = getLbStateForUser(userId, isCrossUser) == 0;
                } else {
                    isLbsOff = getApiLevel() == 0;
                }
                // These defaults describe an empty cursor. In that case every moveToPosition fails
                // and no city is read.
                boolean isLocate = true;
                boolean isAdded = false;
                if (cursor.moveToFirst()) {
                    // Index 3 is local in all four column sets. added sits at a different index in
                    // each set (5, 10 or 12), so it is looked up by name.
                    isLocate = "local".equals(cursor.getString(3));
                    // Only the first row decides whether to skip. Later rows are taken as they
                    // are.
                    isAdded = "1".equals(cursor.getString(cursor.getColumnIndex("added")));
                }
                if (isLbsOff) {
                    // Example with location off and both bits set, and rows L (local, added 0), A,
                    // B: the else branch reads A into key 0 and B into key 1. If L had added 1, L
                    // and A would be returned.
                    if (!isLocate || isAdded) {
                        if ((elementFlag & 1) == 1 &&
                                cursor.moveToPosition(0)) {
                            cityBeanMap.put(0, readCityBean(cursor));
                        }
                        if ((elementFlag & 2) == 2
                                && cursor.moveToPosition(1)) {
                            cityBeanMap.put(1, readCityBean(cursor));
                        }
                    } else {
                        // 定位关闭且首行是未添加的定位城市时跳过首行
                        if ((elementFlag & 1) == 1 &&
                                cursor.moveToPosition(1)) {
                            cityBeanMap.put(0, readCityBean(cursor));
                        }

                        if ((elementFlag & 2) == 2 &&
                                cursor.moveToPosition(2)) {
                            cityBeanMap.put(1, readCityBean(cursor));
                        }
                    }
                } else {
                    // With location on, rows 0 and 1 are used as they are, located row included.
                    if ((elementFlag & 1) == 1 &&
                            cursor.moveToPosition(0)) {
                        cityBeanMap.put(0, readCityBean(cursor));
                    }

                    if ((elementFlag & 2) == 2 &&
                            cursor.moveToPosition(1)) {
                        cityBeanMap.put(1, readCityBean(cursor));
                    }
                }
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getCityInfoById exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The second block runs after this one, so when both cities are asked for its code wins
        // until the size check. Example: first found, second missing gives 0, then 3, then 4.
        if ((elementFlag & 1) == 1) {
            CityBean city = cityBeanMap.get(0);
            if (city != null) {
                WeatherInfo weatherInfo = new WeatherInfo();
                weatherInfo.setCityBean(city);
                // The stored city name becomes the second key for every part query, so parts must
                // be stored under the same area_id and city pair.
                fillWeatherInfoByIdAndCity(weatherInfo, city.getCityId(), city.getCityName(),
                        weatherInfoFlags.getValue(), userId, isCrossUser);
                weatherInfoMap.put(0, weatherInfo);
                result.setResultCode(0);
                result.setWeatherInfos(weatherInfoMap);
            } else {
                result.setResultCode(3);
            }
        }

        // Key 1 is used even when key 0 was not asked for, so a caller asking only for the second
        // city finds it under key 1.
        if ((elementFlag & 2) == 2) {
            CityBean city = cityBeanMap.get(1);
            if (city != null) {
                WeatherInfo weatherInfo = new WeatherInfo();
                weatherInfo.setCityBean(city);
                fillWeatherInfoByIdAndCity(weatherInfo, city.getCityId(), city.getCityName(),
                        weatherInfoFlags.getValue(), userId, isCrossUser);
                weatherInfoMap.put(1, weatherInfo);
                result.setResultCode(0);
                result.setWeatherInfos(weatherInfoMap);
            } else {
                result.setResultCode(3);
            }
        }
        // 两个城市都请求但只找到一个
        if ((elementFlag & 1) == 1
                && (elementFlag & 2) == 2 && cityBeanMap.size() == 1) {
            // Runs last so it overrides whichever code the two blocks left. A result with code 4
            // still carries the one city found.
            result.setResultCode(4);
        }
        return result;
    }

    /**
     * Builds a CityBean from the current row by fixed index. The cursor must come from the column
     * set that the same feature checks choose in buildCityWeatherResult. located is true only when
     * local equals "local". The three richer branches need recommend to be "recommend_auto", the
     * last branch "recommend". The 6022, basic and last branches convert the raw uvindex with
     * toUvLevel; the 70000 branch passes uvIndexLevel through.
     */
    public final CityBean readCityBean(Cursor cursor) {
        CityBean cityBean = null;
        if (WeatherFeatures.isSupported(context, 70000)) {
            String strCityId = cursor.getString(0);
            String strCityName = cursor.getString(1);
            String timezone = cursor.getString(2);
            String strLocate = cursor.getString(3);
            String strRemmend = cursor.getString(4);
            String strNoticemarker = cursor.getString(5);
            String strWidgetSelected = cursor.getString(6);
            String countryCode = cursor.getString(7);
            String parentId = cursor.getString(8);
            String parentCity = cursor.getString(9);
            String uvIndexUrl = cursor.getString(10);
            String pm25Url = cursor.getString(11);
            String added = cursor.getString(12);
            int uvIndexLevel = cursor.getInt(13);
            // noticemark counts only when it is exactly "1", and widgt_selected only when its
            // value equals that same text.
            cityBean = new CityBean(strCityId, strCityName, timezone, "local".equals(strLocate), "recommend_auto".equals(strRemmend),
                    "1".equals(strNoticemarker), "widgt_selected".equals(strWidgetSelected), countryCode, parentId, parentCity, uvIndexUrl,
                    pm25Url, added, uvIndexLevel);
        } else if (WeatherFeatures.isSupported(context, 6022)) {
            String strCityId = cursor.getString(0);
            String strCityName = cursor.getString(1);
            String timezone = cursor.getString(2);
            String strLocate = cursor.getString(3);
            String strRemmend = cursor.getString(4);
            String strNoticemarker = cursor.getString(5);
            String strWidgetSelected = cursor.getString(6);
            String countryCode = cursor.getString(7);
            String parentId = cursor.getString(8);
            String parentCity = cursor.getString(9);
            String uvIndexUrl = cursor.getString(10);
            String pm25Url = cursor.getString(11);
            String added = cursor.getString(12);
            int uvIndex = cursor.getInt(13);
            // The raw index is converted here, so CityBean always receives a level whichever
            // column set was read.
            int uvLevel = toUvLevel(uvIndex);
            cityBean = new CityBean(strCityId, strCityName, timezone, "local".equals(strLocate), "recommend_auto".equals(strRemmend),
                    "1".equals(strNoticemarker), "widgt_selected".equals(strWidgetSelected), countryCode, parentId, parentCity, uvIndexUrl,
                    pm25Url, added, uvLevel);
        } else if (WeatherFeatures.isBasicVersion(context)) {
            String strCityId = cursor.getString(0);
            String strCityName = cursor.getString(1);
            String timezone = cursor.getString(2);
            String strLocate = cursor.getString(3);
            String strRemmend = cursor.getString(4);
            String strNoticemarker = cursor.getString(5);
            String strWidgetSelected = cursor.getString(6);
            String countryCode = cursor.getString(7);
            String parentId = cursor.getString(8);
            String parentCity = cursor.getString(9);
            String added = cursor.getString(10);
            int uvIndex = cursor.getInt(11);
            int uvLevel = toUvLevel(uvIndex);
            // This set has no URL columns, so both URLs are passed as empty strings.
            cityBean = new CityBean(strCityId, strCityName, timezone, "local".equals(strLocate), "recommend_auto".equals(strRemmend),
                    "1".equals(strNoticemarker), "widgt_selected".equals(strWidgetSelected), countryCode, parentId, parentCity, "", "", added, uvLevel);
        } else {
            String strCityId = cursor.getString(0);
            String strCityName = cursor.getString(1);
            String timezone = cursor.getString(2);
            String strLocate = cursor.getString(3);
            String strRemmend = cursor.getString(4);
            String added = cursor.getString(5);
            int uvIndex = cursor.getInt(6);
            int uvLevel = toUvLevel(uvIndex);
            // The basic set has no notice, widget, country or parent columns, so those become
            // false or empty.
            cityBean = new CityBean(strCityId, strCityName, timezone,
                    "local".equals(strLocate), "recommend".equals(strRemmend), false, false, "", "", "", "", "", added, uvLevel);
        }
        return cityBean;
    }

    /**
     * Single-city lookup keyed by both area_id and city. The code is 1 for an empty id, empty city
     * or null flags, 3 when no row matches the pair, and otherwise 0 with the filled WeatherInfo
     * under key 0. Parts are read from the base URIs, with userId -1.
     */
    public WeatherResult2 getWeatherInfoByIdAndCity(String areaId, String city, IntWrapper weatherInfoFlags) {
        WeatherResult2 result = new WeatherResult2();
        if (TextUtils.isEmpty(areaId) || TextUtils.isEmpty(city) || weatherInfoFlags == null) {
            result.setResultCode(1);
            return result;
        }
        // The pair must match one row exactly; a matching area_id with a different city name gives
        // code 3.
        CityBean city1 = getCityInfoByIdAndCity(areaId, city);
        if (city1 == null) {
            result.setResultCode(3);
            return result;
        }
        int infoFlag = weatherInfoFlags.getValue();
        Map<Integer, WeatherInfo> hashMap = new HashMap<>();
        WeatherInfo weatherInfo = new WeatherInfo();
        weatherInfo.setCityBean(city1);
        fillWeatherInfoByIdAndCity(weatherInfo, areaId, city, infoFlag, -1, false);
        hashMap.put(0, weatherInfo);
        result.setResultCode(0);
        result.setWeatherInfos(hashMap);
        return result;
    }

    // 标志位依次为：实况、小时、每日、详情、空气、预警、指数、预警列表
    public WeatherInfo fillWeatherInfo(WeatherInfo weatherInfo, String cityId, int weatherInfoFlag) {
        // Each set bit triggers one independent query by area_id only. Parts whose bit is clear
        // are left as they were on the WeatherInfo. A part whose query finds nothing is set to
        // null, except bit 128, which always sets a list, possibly empty. Example: flag 48 (16 +
        // 32) fetches air and the single alert.
        if ((weatherInfoFlag & 1) == 1) {
            weatherInfo.setLiveBean(getLiveInfo(cityId));
        }
        if ((weatherInfoFlag & 2) == 2) {
            weatherInfo.setHourBeans(getHourInfo(cityId));
        }
        if ((weatherInfoFlag & 4) == 4) {
            weatherInfo.setDayBeans(getDayInfo(cityId));
        }
        if ((weatherInfoFlag & 8) == 8) {
            weatherInfo.setDetailBean(getDetailInfo(cityId));
        }
        if ((weatherInfoFlag & 16) == 16) {
            weatherInfo.setAirBean(getAirInfo(cityId));
        }
        if ((weatherInfoFlag & 32) == 32) {
            weatherInfo.setAlertBean(getAlertInfo(cityId));
        }
        if ((weatherInfoFlag & 64) == 64) {
            weatherInfo.setIndexBeans(getIndexInfo(cityId));
        }
        if ((weatherInfoFlag & 128) == 128) {
            // Bits 32 and 128 read the same alert rows. The first keeps only the first row, the
            // second keeps all of them.
            weatherInfo.setAlertBeanList(getAlertInfoList(cityId));
        }
        return weatherInfo;
    }

    /**
     * Same bit layout as fillWeatherInfo, but every part query matches both area_id and city. When
     * isCrossUser is true, each query goes to userId's provider through addUserIdToUri. Returns
     * the same WeatherInfo it was given.
     */
    public WeatherInfo fillWeatherInfoByIdAndCity(WeatherInfo weatherInfo, String cityId, String city,
                                                   int weatherInfoFlag, int userId, boolean isCrossUser) {
        WeatherLog.d(TAG, "getWeatherInfoByIdAndCity() userId: " + userId + ", isCrossUser: " + isCrossUser +
                ", infoFlag:" + weatherInfoFlag);
        // Each part sets or clears only its own field, so the order of these blocks does not
        // affect the result.
        if ((weatherInfoFlag & 1) == 1) {
            weatherInfo.setLiveBean(getLiveInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 2) == 2) {
            weatherInfo.setHourBeans(getHourInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 4) == 4) {
            weatherInfo.setDayBeans(getDayInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 8) == 8) {
            weatherInfo.setDetailBean(getDetailInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 16) == 16) {
            weatherInfo.setAirBean(getAirInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 32) == 32) {
            weatherInfo.setAlertBean(getAlertInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 64) == 64) {
            weatherInfo.setIndexBeans(getIndexInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        if ((weatherInfoFlag & 128) == 128) {
            weatherInfo.setAlertBeanList(getAlertListInfoByIdAndCity(cityId, city, userId, isCrossUser));
        }
        return weatherInfo;
    }

    /**
     * Reads the first row with this area_id using the same ladder as buildCityWeatherResult, but
     * builds the CityBean here. Unlike readCityBean, located is true for any local value except
     * the empty string, null included. Only the 70000 branch fills added and a uv level; the
     * others pass "" and -1. Returns null when no row matches or a read fails.
     */
    public final CityBean getCityInfoById(String areaId) {
        CityBean city = null;
        Cursor cursor = null;
        try {
            if (WeatherFeatures.isSupported(context, 70000)) {
                cursor = safeQuery(WeatherUris.cityUri, fullCityColumnsWithLevel, "area_id=?",
                        new String[]{areaId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String cityName = cursor.getString(1);
                    String timezone = cursor.getString(2);
                    String locate = cursor.getString(3);
                    String recommend = cursor.getString(4);
                    String noticeMark = cursor.getString(5);
                    String widgetSelected = cursor.getString(6);
                    String countryCode = cursor.getString(7);
                    String parentId = cursor.getString(8);
                    String parentCity = cursor.getString(9);
                    String uvIndexUrl = cursor.getString(10);
                    String pm25Url = cursor.getString(11);
                    String added = cursor.getString(12);
                    int uvIndexLevel = cursor.getInt(13);
                    // !"".equals(locate) treats null and every non-empty value, not just "local",
                    // as located.
                    city = new CityBean(areaId, cityName, timezone, !"".equals(locate), "recommend_auto".equals
                            (recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
                            parentId, parentCity, uvIndexUrl, pm25Url, added, uvIndexLevel);
                }
            } else if (WeatherFeatures.isSupported(context, 6022)) {
                cursor = safeQuery(WeatherUris.cityUri, fullCityColumns, "area_id=?",
                        new String[]{areaId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String cityName = cursor.getString(1);
                    String timezone = cursor.getString(2);
                    String locate = cursor.getString(3);
                    String recommend = cursor.getString(4);
                    String noticeMark = cursor.getString(5);
                    String widgetSelected = cursor.getString(6);
                    String countryCode = cursor.getString(7);
                    String parentId = cursor.getString(8);
                    String parentCity = cursor.getString(9);
                    String uvIndexUrl = cursor.getString(10);
                    String pm25Url = cursor.getString(11);
                    city = new CityBean(areaId, cityName, timezone, !"".equals(locate), "recommend_auto".equals
                            (recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
                            parentId, parentCity, uvIndexUrl, pm25Url, "", -1);
                }
			} else if (WeatherFeatures.isBasicVersion(context)) {
				cursor = safeQuery(WeatherUris.cityUri, extendedCityColumns, "area_id=?",
						new String[]{areaId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String cityName = cursor.getString(1);
					String timezone = cursor.getString(2);
					String locate = cursor.getString(3);
					String recommend = cursor.getString(4);
					String noticeMark = cursor.getString(5);
					String widgetSelected = cursor.getString(6);
					String countryCode = cursor.getString(7);
					String parentId = cursor.getString(8);
					String parentCity = cursor.getString(9);
					city = new CityBean(areaId, cityName, timezone, !"".equals(locate), "recommend_auto".equals
							(recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
							parentId, parentCity, "", "", "", -1);
				}
			} else {
				cursor = safeQuery(WeatherUris.cityUri, basicCityColumns, "area_id=?",
						new String[]{areaId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String cityName = cursor.getString(1);
					String timezone = cursor.getString(2);
					String locate = cursor.getString(3);
					String recommend = cursor.getString(4);
					city = new CityBean(areaId, cityName, timezone, !"".equals(locate), "recommend".equals(recommend),
							false, false, "", "", "", "", "", "", -1);
				}
			}
            // The debug line is written only when a row was found.
            if (city != null) {
                WeatherLog.d(TAG, "getCityInfoById:" + city.toString());
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getCityInfoById exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return city;
    }

    /**
     * Like getCityInfoById, but the row must match both area_id and city, and the bean's city name
     * is the argument rather than a column value. The same located and recommend rules apply, and
     * only the 70000 branch keeps added and the uv level.
     */
    public final CityBean getCityInfoByIdAndCity(String areaId, String city) {
        CityBean cityBean = null;
        Cursor cursor = null;
        try {
            if (WeatherFeatures.isSupported(context, 70000)) {
                cursor = safeQuery(WeatherUris.cityUri, fullCityColumnsWithLevel, "area_id=? and city=?",
                        new String[]{areaId, city}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String timezone = cursor.getString(2);
                    String locate = cursor.getString(3);
                    String recommend = cursor.getString(4);
                    String noticeMark = cursor.getString(5);
                    String widgetSelected = cursor.getString(6);
                    String countryCode = cursor.getString(7);
                    String parentId = cursor.getString(8);
                    String parentCity = cursor.getString(9);
                    String uvIndexUrl = cursor.getString(10);
                    String pm25Url = cursor.getString(11);
                    String added = cursor.getString(12);
                    int uvIndexLevel = cursor.getInt(13);
                    // city is the argument the row was matched on, so it equals the stored value
                    // under SQL equality.
                    cityBean = new CityBean(areaId, city, timezone, !"".equals(locate), "recommend_auto".equals
                            (recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
                            parentId, parentCity, uvIndexUrl, pm25Url, added, uvIndexLevel);
                }
            } else if (WeatherFeatures.isSupported(context, 6022)) {
                cursor = safeQuery(WeatherUris.cityUri, fullCityColumns, "area_id=? and city=?", new String[]{areaId, city}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String timezone = cursor.getString(2);
                    String locate = cursor.getString(3);
                    String recommend = cursor.getString(4);
                    String noticeMark = cursor.getString(5);
                    String widgetSelected = cursor.getString(6);
                    String countryCode = cursor.getString(7);
                    String parentId = cursor.getString(8);
                    String parentCity = cursor.getString(9);
                    String uvIndexUrl = cursor.getString(10);
                    String pm25Url = cursor.getString(11);
                    cityBean = new CityBean(areaId, city, timezone, !"".equals(locate), "recommend_auto".equals
                            (recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
                            parentId, parentCity, uvIndexUrl, pm25Url, "", -1);
                }
            } else if (WeatherFeatures.isBasicVersion(context)) {
                cursor = safeQuery(WeatherUris.cityUri, extendedCityColumns, "area_id=? and city=?",
                        new String[]{areaId, city}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String timezone = cursor.getString(2);
                    String locate = cursor.getString(3);
                    String recommend = cursor.getString(4);
                    String noticeMark = cursor.getString(5);
                    String widgetSelected = cursor.getString(6);
                    String countryCode = cursor.getString(7);
                    String parentId = cursor.getString(8);
                    String parentCity = cursor.getString(9);
                    cityBean = new CityBean(areaId, city, timezone, !"".equals(locate), "recommend_auto".equals
                            (recommend), "1".equals(noticeMark), "widgt_selected".equals(widgetSelected), countryCode,
                            parentId, parentCity, "", "", "", -1);
                }
			} else {
				cursor = safeQuery(WeatherUris.cityUri, basicCityColumns, "area_id=? and city=?",
						new String[]{areaId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String timezone = cursor.getString(2);
					String locate = cursor.getString(3);
					String recommend = cursor.getString(4);
					cityBean = new CityBean(areaId, city, timezone, !"".equals(locate), "recommend".equals
							(recommend), false, false, "", "", "", "", "", "", -1);
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getCityInfoByIdAndCity exception:" + e.getMessage());
		} finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityBean;
    }

	/**
	 * Reads current conditions from the city table with one of three column sets. The 73002 set
	 * reads new_icon as the fifteenth column. The 6000 set repeats icon in that slot. The oldest
	 * set reads six columns and passes icon as its last argument. Only the first matching row is
	 * used. Returns null when there is no row or a read fails.
	 */
	public final LiveBean getLiveInfo(String cityId) {
		LiveBean liveBean = null;
		Cursor cursor = null;
		try {
			if (WeatherFeatures.isSupported(context, 73002)) {
				cursor = safeQuery(WeatherUris.cityUri, new String[]{"condition_real", "temp",
						"icon", "background", "releasetime",
						"mobilelink", "last_hour_temp", "currentdate",
						"countryname", "new_bg", "updatetime", "invalid", "condition_real_code", "uvindex", "new_icon"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					String lastTemp = cursor.getString(6);
					String currentData = cursor.getString(7);
					String countryName = cursor.getString(8);
					int newBg = cursor.getInt(9);
					String lastUpdateTime = cursor.getString(10);
					int invalid = cursor.getInt(11);
					String conditionCode = cursor.getString(12);
					int uvIndex = cursor.getInt(13);
					int newIcon = cursor.getInt(14);
					liveBean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, lastTemp, currentData, countryName, newBg, lastUpdateTime, invalid, conditionCode, uvIndex, newIcon);
				}
			} else if (WeatherFeatures.isSupported(context, 6000)) {
				cursor = safeQuery(WeatherUris.cityUri, new String[]{"condition_real", "temp",
						"icon", "background", "releasetime",
						"mobilelink", "last_hour_temp", "currentdate",
						"countryname", "new_bg", "updatetime", "invalid", "condition_real_code", "uvindex"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					String lastTemp = cursor.getString(6);
					String currentData = cursor.getString(7);
					String countryName = cursor.getString(8);
					int newBg = cursor.getInt(9);
					String lastUpdateTime = cursor.getString(10);
					int invalid = cursor.getInt(11);
					String conditionCode = cursor.getString(12);
					int uvIndex = cursor.getInt(13);
					// icon is passed again in the slot where the 73002 set passes new_icon.
					liveBean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, lastTemp, currentData, countryName, newBg, lastUpdateTime, invalid, conditionCode, uvIndex, icon);
				}
			} else {
				cursor = safeQuery(WeatherUris.cityUri, new String[]{"condition_real", "temp",
						"icon", "background", "releasetime",
						"mobilelink"}, "area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					// Short constructor for the six-column set, with icon also filling its last
					// slot.
					liveBean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, icon);
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getLiveInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return liveBean;
	}

	/**
	 * Same three column sets as getLiveInfo, matched on area_id and city. For isCrossUser the
	 * query goes to userId's city URI.
	 */
	public final LiveBean getLiveInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri liveBaseUri = WeatherUris.cityUri;
		// With isCrossUser false the base URI is used and userId plays no part.
		Uri liveUri = isCrossUser ? addUserIdToUri(liveBaseUri, userId) : liveBaseUri;
		LiveBean livebean = null;
		Cursor cursor = null;
		try {
			if (WeatherFeatures.isSupported(context, 73002)) {
				cursor = safeQuery(liveUri, new String[]{"condition_real", "temp", "icon",
								"background", "releasetime", "mobilelink",
								"last_hour_temp", "currentdate",
								"countryname", "new_bg", "updatetime",
								"invalid", "condition_real_code", "uvindex", "new_icon"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					String lastTemp = cursor.getString(6);
					String currentData = cursor.getString(7);
					String countryName = cursor.getString(8);
					int newBg = cursor.getInt(9);
					String lastUpdateTime = cursor.getString(10);
					int invalid = cursor.getInt(11);
					String conditionCode = cursor.getString(12);
					int uvIndex = cursor.getInt(13);
					int newIcon = cursor.getInt(14);
					livebean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, lastTemp, currentData, countryName, newBg, lastUpdateTime, invalid, conditionCode, uvIndex, newIcon);
				}
			} else if (WeatherFeatures.isSupported(context, 6000)) {
				cursor = safeQuery(liveUri, new String[]{"condition_real", "temp", "icon",
								"background", "releasetime", "mobilelink",
								"last_hour_temp", "currentdate",
								"countryname", "new_bg", "updatetime",
								"invalid", "condition_real_code", "uvindex"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					String lastTemp = cursor.getString(6);
					String currentData = cursor.getString(7);
					String countryName = cursor.getString(8);
					int newBg = cursor.getInt(9);
					String lastUpdateTime = cursor.getString(10);
					int invalid = cursor.getInt(11);
					String conditionCode = cursor.getString(12);
					int uvIndex = cursor.getInt(13);
					livebean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, lastTemp, currentData, countryName, newBg, lastUpdateTime, invalid, conditionCode, uvIndex, icon);
				}
			} else {
				cursor = safeQuery(liveUri, new String[]{"condition_real", "temp", "icon",
						"background", "releasetime", "mobilelink"}, "area_id=? and city=?",
						new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String condition = cursor.getString(0);
					String temp = cursor.getString(1);
					int icon = cursor.getInt(2);
					int background = cursor.getInt(3);
					String realtime = cursor.getString(4);
					String mobilelink = cursor.getString(5);
					livebean = new LiveBean(condition, temp, icon, background, realtime, mobilelink, icon);
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getLiveInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return livebean;
	}

    /**
     * Returns one HourBean per hour row for the area, in the provider's default order since no
     * sort is given. Returns null, not an empty list, when there are no rows. The 73002 set reads
     * new_pic. The 6022 set has no new_pic and passes pic in its place. The isOlder set also drops
     * pm25_index. The last set also drops prob.
     */
    public final List<HourBean> getHourInfo(String cityId) {
        List<HourBean> hourBeans = null;
        Cursor cursor = null;
        try {
            if (WeatherFeatures.isSupported(context, 73002)) {
                cursor = safeQuery(WeatherUris.hourUri, new String[]{"time", "temp",
								"pic", "count", "mobilelink",
								"prob", "pm25_index", "new_pic"}, "area_id=?",
						new String[]{cityId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The list is created only once a first row exists, which is why the no-row
                    // case returns null.
                    hourBeans = new ArrayList<>();
                    do {
                        String time = cursor.getString(0);
                        String temp = cursor.getString(1);
                        int pic = cursor.getInt(2);
                        int pcount = cursor.getInt(3);
                        String mobilelink = cursor.getString(4);
                        String prob = cursor.getString(5);
                        String pmindex = cursor.getString(6);
                        int newpic = cursor.getInt(7);
                        HourBean hour = new HourBean(time, temp, pic, pcount, mobilelink, prob, pmindex, newpic);
                        hourBeans.add(hour);
                    } while (cursor.moveToNext());
                }
            } else if (WeatherFeatures.isSupported(context, 6022)) {
				cursor = safeQuery(WeatherUris.hourUri, new String[]{"time", "temp",
								"pic", "count", "mobilelink",
								"prob", "pm25_index"}, "area_id=?",
						new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					hourBeans = new ArrayList<>();
					do {
						String time = cursor.getString(0);
						String temp = cursor.getString(1);
						int pic = cursor.getInt(2);
						int pcount = cursor.getInt(3);
						String mobilelink = cursor.getString(4);
						String prob = cursor.getString(5);
						String pmindex = cursor.getString(6);
						// pic fills the new-picture slot because this set has no new_pic column.
						HourBean hour = new HourBean(time, temp, pic, pcount, mobilelink, prob, pmindex, pic);
						hourBeans.add(hour);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isOlder(context)) {
				cursor = safeQuery(WeatherUris.hourUri, new String[]{"time", "temp",
						"pic", "count", "mobilelink",
						"prob"}, "area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					hourBeans = new ArrayList<>();
					do {
						String time = cursor.getString(0);
						String temp = cursor.getString(1);
						int pic = cursor.getInt(2);
						int pcount = cursor.getInt(3);
						String mobilelink = cursor.getString(4);
						String prob = cursor.getString(5);
						// Without pm25_index, the seven-argument constructor is used and pic again
						// stands in for the new picture.
						HourBean hour = new HourBean(time, temp, pic, pcount, mobilelink, prob, pic);
						hourBeans.add(hour);
					} while (cursor.moveToNext());
				}
			} else {
				cursor = safeQuery(WeatherUris.hourUri, new String[]{"time", "temp",
						"pic", "count", "mobilelink"}, "area_id=?",
						new String[]{cityId}, null);

				if (cursor != null && cursor.moveToFirst()) {
					hourBeans = new ArrayList<>();
					do {
						String time = cursor.getString(0);
						String temp = cursor.getString(1);
						int pic = cursor.getInt(2);
						int pcount = cursor.getInt(3);
						String mobilelink = cursor.getString(4);
						// The oldest set reads five columns, and pic fills the last constructor
						// slot.
						HourBean hour = new HourBean(time, temp, pic, pcount, mobilelink, pic);
						hourBeans.add(hour);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getHourInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return hourBeans;
	}


	/**
	 * Same four column sets as getHourInfo, matched on area_id and city and sent to userId's hour
	 * URI when isCrossUser is true. Also returns null, not an empty list, when no rows match.
	 */
	public final List<HourBean> getHourInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri hourBaseUri = WeatherUris.hourUri;
		Uri hourUri = isCrossUser ? addUserIdToUri(hourBaseUri, userId) : hourBaseUri;
		List<HourBean> hourbeanlist = null;
		Cursor cursor = null;
		try {
			if (WeatherFeatures.isSupported(context, 73002)) {
				cursor = safeQuery(hourUri, new String[]{"time", "temp",
								"pic", "count", "mobilelink",
								"prob", "pm25_index", "new_pic"}, "area_id=? and city=?",
						new String[]{cityId, city},
						null);
				if (cursor != null && cursor.moveToFirst()) {
					hourbeanlist = new ArrayList<>();
					do {
						String time = cursor.getString(0);
						String temp = cursor.getString(1);
						int pic = cursor.getInt(2);
						int pcount = cursor.getInt(3);
						String mobilelink = cursor.getString(4);
						String prob = cursor.getString(5);
						String pmindex = cursor.getString(6);
						int newpic = cursor.getInt(7);
						HourBean hourback = new HourBean(time, temp, pic, pcount, mobilelink, prob, pmindex, newpic);
						hourbeanlist.add(hourback);
					} while (cursor.moveToNext());
				}
            } else if (WeatherFeatures.isSupported(context, 6022)) {
				cursor = safeQuery(hourUri, new String[]{"time", "temp",
								"pic", "count", "mobilelink",
								"prob", "pm25_index"}, "area_id=? and city=?",
						new String[]{cityId, city},
						null);
				if (cursor != null && cursor.moveToFirst()) {
					hourbeanlist = new ArrayList<>();
					do {
						String time = cursor.getString(0);
						String temp = cursor.getString(1);
						int pic = cursor.getInt(2);
						int pcount = cursor.getInt(3);
						String mobilelink = cursor.getString(4);
						String prob = cursor.getString(5);
						String pmindex = cursor.getString(6);
						HourBean hourback = new HourBean(time, temp, pic, pcount, mobilelink, prob,
								pmindex, pic);
						hourbeanlist.add(hourback);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isOlder(context)) {
				cursor = safeQuery(hourUri, new String[]{"time", "temp",
                        "pic", "count", "mobilelink",
                        "prob"}, "area_id=? and city=?", new
                        String[]{cityId, city}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    hourbeanlist = new ArrayList<>();
                    do {
                        String time = cursor.getString(0);
                        String temp = cursor.getString(1);
                        int pic = cursor.getInt(2);
                        int pcount = cursor.getInt(3);
                        String mobilelink = cursor.getString(4);
                        String prob = cursor.getString(5);
                        HourBean hourback = new HourBean(time, temp, pic, pcount, mobilelink, prob, pic);
                        hourbeanlist.add(hourback);
                    } while (cursor.moveToNext());
                }
            } else {
                cursor = safeQuery(hourUri, new String[]{"time", "temp",
                        "pic", "count", "mobilelink"}, "area_id=? and city=?",
                        new String[]{cityId, city},
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    hourbeanlist = new ArrayList<>();
                    do {
                        String time = cursor.getString(0);
                        String temp = cursor.getString(1);
                        int pic = cursor.getInt(2);
                        int pcount = cursor.getInt(3);
                        String mobilelink = cursor.getString(4);
                        HourBean hourback = new HourBean(time, temp, pic, pcount, mobilelink, pic);
                        hourbeanlist.add(hourback);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getHourInfoByIdAndCity exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hourbeanlist;
    }

    /**
     * Six column sets, checked from the 82302 set down. The first check that passes decides the
     * columns, so the order matters when several pass. Sets without new_icon pass icon twice, and
     * the oldest set passes "" for prob, sunrise and sunset. Returns one DayBean per row in the
     * provider's default order, or null when there are none.
     */
    public final List<DayBean> getDayInfo(String cityId) {
        List<DayBean> daybeanlist = null;
        Cursor cursor = null;
        try {
            if (WeatherFeatures.isSupported(context, 82302)) {
                cursor = safeQuery(WeatherUris.dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset", "moonrise", "moonset", "newVisibility",
								"realFeelMin", "realFeelMax", "wind_dir_code", "wind_power_code",
								"uvIndexLevel", "aqi"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						String moonrise = cursor.getString(11);
						String moonset = cursor.getString(12);
						String visibility = cursor.getString(13);
						String realFellMin = cursor.getString(14);
						String realFellMax = cursor.getString(15);
						int wind_direction = cursor.getInt(16);
						int wind_level = cursor.getInt(17);
						int uv_level = cursor.getInt(18);
						String aqi = cursor.getString(19);

						DayBean day = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon, sunrise,
								sunset, moonrise, moonset, visibility, realFellMin, realFellMax, wind_direction, wind_level, uv_level, aqi);
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isSupported(context, 80000)) {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset", "moonrise", "moonset", "newVisibility"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						String moonrise = cursor.getString(11);
						String moonset = cursor.getString(12);
						String visibility = cursor.getString(13);
						DayBean day = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon, sunrise,
								sunset, moonrise, moonset, visibility);
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
            } else if (WeatherFeatures.isSupported(context, 75202) ||
					(WeatherFeatures.flagEnabled && WeatherFeatures.isSupported(context, 6409))) {
				// This branch also opens when flagEnabled is set and the check with 6409 passes,
				// even if the 75202 check fails.
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset", "moonrise", "moonset"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						String moonrise = cursor.getString(11);
						String moonset = cursor.getString(12);
						DayBean day = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon, sunrise,
								sunset, moonrise, moonset);
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isSupported(context, 73002)) {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						DayBean day = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon,
								newIcon, sunrise, sunset);
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isOlder(context)) {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon",
								"sunrise", "sunset"}, "area_id=?",
						new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						String sunrise = cursor.getString(8);
						String sunset = cursor.getString(9);
						DayBean day = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon,
								icon, sunrise, sunset);
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
			} else {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{
								"date", "week", "high", "low",
								"mobilelink", "condition", "icon"}, "area_id=?",
						new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String mobilelink = cursor.getString(4);
						String condition = cursor.getString(5);
						int icon = cursor.getInt(6);
						// The oldest set has no prob, sunrise or sunset columns. Those become
						// empty strings, and icon stands in for the new icon.
						DayBean day = new DayBean(date, week, high, low, "", mobilelink, condition, icon, icon, "", "");
						daybeanlist.add(day);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getDayInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return daybeanlist;
	}

	/**
	 * Same six column sets as getDayInfo, including the flagEnabled route into the 75202 set,
	 * matched on area_id and city. Returns null when no rows match.
	 */
	public final List<DayBean> getDayInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri dayBaseUri = WeatherUris.dayUri;
		// Only the day query is redirected here. The city URI for other parts is built separately
		// by each method.
		Uri dayUri = isCrossUser ? addUserIdToUri(dayBaseUri, userId) : dayBaseUri;
		List<DayBean> daybeanlist = null;
		Cursor cursor = null;
		try {
			if (WeatherFeatures.isSupported(context, 82302)) {
				cursor = safeQuery(dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
						"sunrise", "sunset", "moonrise", "moonset", "newVisibility",
								"realFeelMin", "realFeelMax", "wind_dir_code", "wind_power_code",
								"uvIndexLevel", "aqi"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						String moonrise = cursor.getString(11);
						String moonset = cursor.getString(12);
						String visibility = cursor.getString(13);
						String realFellMin = cursor.getString(14);
						String realFellMax = cursor.getString(15);
						int wind_direction = cursor.getInt(16);
						int wind_power = cursor.getInt(17);
						int uv_level = cursor.getInt(18);
						String aqi = cursor.getString(19);

						DayBean dayback = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon,
								sunrise, sunset, moonrise, moonset, visibility, realFellMin, realFellMax, wind_direction, wind_power, uv_level, aqi);
						daybeanlist.add(dayback);
					} while (cursor.moveToNext());
				}
            } else if (WeatherFeatures.isSupported(context, 80000)) {
                cursor = safeQuery(dayUri, new String[]{"date", "week",
                                "high", "low", "prob",
                                "mobilelink", "condition", "icon", "new_icon",
                                "sunrise", "sunset", "moonrise", "moonset", "newVisibility"},
                        "area_id=? and city=?", new
                                String[]{cityId, city}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    daybeanlist = new ArrayList<>();
                    do {
                        String date = cursor.getString(0);
                        String week = cursor.getString(1);
                        String high = cursor.getString(2);
                        String low = cursor.getString(3);
                        String probabili = cursor.getString(4);
                        String mobilelink = cursor.getString(5);
                        String condition = cursor.getString(6);
                        int icon = cursor.getInt(7);
                        int newIcon = cursor.getInt(8);
                        String sunrise = cursor.getString(9);
                        String sunset = cursor.getString(10);
                        String moonrise = cursor.getString(11);
                        String moonset = cursor.getString(12);
                        String visibility = cursor.getString(13);
                        DayBean dayback = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon,
                                sunrise, sunset, moonrise, moonset, visibility);
                        daybeanlist.add(dayback);
                    } while (cursor.moveToNext());
                }
            } else if (WeatherFeatures.isSupported(context, 75202) ||
					(WeatherFeatures.flagEnabled && WeatherFeatures.isSupported(context, 6409))) {
				cursor = safeQuery(dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset", "moonrise", "moonset"},
						"area_id=? and city=?", new
								String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						String moonrise = cursor.getString(11);
						String moonset = cursor.getString(12);
						DayBean dayback = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon,
								sunrise, sunset, moonrise, moonset);
						daybeanlist.add(dayback);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isSupported(context, 73002)) {
				cursor = safeQuery(dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon", "new_icon",
								"sunrise", "sunset"},
						"area_id=? and city=?", new
								String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						int newIcon = cursor.getInt(8);
						String sunrise = cursor.getString(9);
						String sunset = cursor.getString(10);
						DayBean dayback = new DayBean(date, week, high, low, probabili, mobilelink, condition, icon, newIcon,
								sunrise, sunset);
						daybeanlist.add(dayback);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isOlder(context)) {
				cursor = safeQuery(dayUri, new String[]{"date", "week",
								"high", "low", "prob",
								"mobilelink", "condition", "icon",
								"sunrise", "sunset"},
						"area_id=? and city=?", new
								String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String probabili = cursor.getString(4);
						String mobilelink = cursor.getString(5);
						String condition = cursor.getString(6);
						int icon = cursor.getInt(7);
						String sunrise = cursor.getString(8);
						String sunset = cursor.getString(9);
						DayBean dayback = new DayBean(date, week, high, low, probabili,
								mobilelink, condition, icon, icon, sunrise, sunset);
						daybeanlist.add(dayback);
					} while (cursor.moveToNext());
				}
			} else {
				cursor = safeQuery(dayUri, new String[]{"date",
								"week", "high", "low",
								"mobilelink", "condition", "icon"},
						"area_id=? and city=?", new
								String[]{cityId, city}, null);

				if (cursor != null && cursor.moveToFirst()) {
					daybeanlist = new ArrayList<>();
					do {
						String date = cursor.getString(0);
						String week = cursor.getString(1);
						String high = cursor.getString(2);
						String low = cursor.getString(3);
						String mobilelink = cursor.getString(4);
						String condition = cursor.getString(5);
						int icon = cursor.getInt(6);
						DayBean dayback = new DayBean(date, week, high, low, "", mobilelink,
								condition, icon, icon, "", "");
						daybeanlist.add(dayback);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getDayInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return daybeanlist;
	}

	/**
	 * Combines two queries. Sun times, feels-like, humidity and wind come from the first day row;
	 * pressure comes from the city row. If only the pressure row exists, a DetailBean with empty
	 * strings and wind level 0 is made to carry it. If neither exists, null is returned. The
	 * richer set adds moonrise and moonset and opens on the same condition as the matching
	 * getDayInfo branch.
	 */
	public final DetailBean getDetailInfo(String cityId) {
		DetailBean mDetailBean = null;
		Cursor cursor = null;

		try {
			if (WeatherFeatures.isSupported(context, 75202) ||
					(WeatherFeatures.flagEnabled && WeatherFeatures.isSupported(context, 6409))) {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"sunrise",
								"sunset", "feelslike", "humidity",
								"direction", "wind", "wind_power_code", "moonrise", "moonset"},
						"area_id=?", new String[]{cityId}, null);
				// Only the first day row is read, so details come from whichever row the provider
				// returns first.
				if (cursor != null && cursor.moveToFirst()) {
					String sunrise = cursor.getString(0);
					String sunset = cursor.getString(1);
					String feelsLike = cursor.getString(2);
					String humidity = cursor.getString(3);
					String direction = cursor.getString(4);
					String wind = cursor.getString(5);
					int windlevel = cursor.getInt(6);
					String moonrise = cursor.getString(7);
					String moonset = cursor.getString(8);
					mDetailBean = new DetailBean(sunrise, sunset, feelsLike, humidity, direction, wind, windlevel, "", moonrise, moonset);
				}
			} else {
				cursor = safeQuery(WeatherUris.dayUri, new String[]{"sunrise",
								"sunset", "feelslike", "humidity",
								"direction", "wind", "wind_power_code"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String sunrise = cursor.getString(0);
					String sunset = cursor.getString(1);
					String feelsLike = cursor.getString(2);
					String humidity = cursor.getString(3);
					String direction = cursor.getString(4);
					String wind = cursor.getString(5);
					int windlevel = cursor.getInt(6);
					// The eighth argument is the pressure slot, left empty until the second query
					// fills it.
					mDetailBean = new DetailBean(sunrise, sunset, feelsLike, humidity, direction, wind, windlevel, "");
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getDetailInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reset before reuse so the variable no longer points to the cursor already closed above.
		cursor = null;
		try {
			cursor = safeQuery(WeatherUris.cityUri, new String[]{"pressure"},
					"area_id=?", new String[]{cityId}, null);
			if (cursor != null && cursor.moveToFirst()) {
				String pressure = cursor.getString(0);
				if (mDetailBean != null) {
					mDetailBean.setPresure(pressure);
				} else {
					// Built only when the first query gave no row but the city row has pressure.
					// Every other field is empty or 0.
					mDetailBean = new DetailBean("", "", "", "", "", "", 0, pressure);
				}
			}

		} catch (Exception e) {
			WeatherLog.e(TAG, "getDetailInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mDetailBean;

	}


	/**
	 * Same two-step read as getDetailInfo. Each step matches area_id and city and is sent to
	 * userId's URIs when isCrossUser is true. Returns null only when neither the day row nor the
	 * city row exists.
	 */
	public final DetailBean getDetailInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri detailBaseUri = WeatherUris.dayUri;
		Uri dayUri = isCrossUser ? addUserIdToUri(detailBaseUri, userId) : detailBaseUri;
		DetailBean detailbeanback = null;
		Cursor cursor = null;
		try {
			if (WeatherFeatures.isSupported(context, 75202) ||
					(WeatherFeatures.flagEnabled && WeatherFeatures.isSupported(context, 6409))) {
				cursor = safeQuery(dayUri, new String[]{"sunrise", "sunset",
						"feelslike", "humidity", "direction",
						"wind", "wind_power_code", "moonrise", "moonset"}, "area_id=? and city=?",
						new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String sunrise = cursor.getString(0);
					String sunset = cursor.getString(1);
					String feelsLike = cursor.getString(2);
					String humidity = cursor.getString(3);
					String direction = cursor.getString(4);
					String wind = cursor.getString(5);
					int windlevel = cursor.getInt(6);
					String moonrise = cursor.getString(7);
					String moonset = cursor.getString(8);
					detailbeanback = new DetailBean(sunrise, sunset, feelsLike, humidity, direction,
							wind, windlevel, "", moonrise, moonset);
				}
			} else {
				cursor = safeQuery(dayUri, new String[]{"sunrise", "sunset",
						"feelslike", "humidity", "direction",
						"wind", "wind_power_code"}, "area_id=? and city=?",
						new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					String sunrise = cursor.getString(0);
					String sunset = cursor.getString(1);
					String feelsLike = cursor.getString(2);
					String humidity = cursor.getString(3);
					String direction = cursor.getString(4);
					String wind = cursor.getString(5);
					int windlevel = cursor.getInt(6);
					detailbeanback = new DetailBean(sunrise, sunset, feelsLike, humidity, direction,
							wind, windlevel, "");
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getDetailInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The second step needs the city URI, so it gets its own user prefix, separate from the
		// day URI above.
		Uri cityBaseUri = WeatherUris.cityUri;
		Uri cityUri = isCrossUser ? addUserIdToUri(cityBaseUri, userId) : cityBaseUri;
		cursor = null;
		try {
			cursor = safeQuery(cityUri, new String[]{"pressure"},
					"area_id=? and city=?",
					new String[]{cityId, city}, null);
			if (cursor != null && cursor.moveToFirst()) {
				String pressure = cursor.getString(0);
				if (detailbeanback != null) {
					detailbeanback.setPresure(pressure);
				} else {
					detailbeanback = new DetailBean("", "", "", "", "", "", 0, pressure);
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getDetailInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return detailbeanback;
	}

	/**
	 * Reads the first air row for the area into an AirBean. level_code is read as an int and the
	 * other four columns as strings. Returns null when there is no row or a read fails.
	 */
	public final AirBean getAirInfo(String cityId) {
		AirBean airbean = null;
		Cursor cursor = null;
		try {
			cursor = safeQuery(WeatherUris.airUri, new String[]{"level_code", "level",
					"aqi", "pm25", "mobilelink"}, "area_id=?",
					new String[]{cityId}, null);
			if (cursor != null && cursor.moveToFirst()) {
				int level_code = cursor.getInt(0);
				String level = cursor.getString(1);
				String aqi = cursor.getString(2);
				String pm25 = cursor.getString(3);
				String mobilelink = cursor.getString(4);
				airbean = new AirBean(level_code, level, aqi, pm25, mobilelink);
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAirInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return airbean;

	}

	/**
	 * Same read as getAirInfo, matched on area_id and city and sent to userId's air URI when
	 * isCrossUser is true.
	 */
	public final AirBean getAirInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri airBaseUri = WeatherUris.airUri;
		Uri airUri = isCrossUser ? addUserIdToUri(airBaseUri, userId) : airBaseUri;
		AirBean airbeanback = null;
		Cursor cursor = null;
		try {
			cursor = safeQuery(airUri, new String[]{"level_code",
					"level", "aqi", "pm25",
					"mobilelink"}, "area_id=? and city=?", new String[]{cityId, city}, null);
			if (cursor != null && cursor.moveToFirst()) {
				int level_code = cursor.getInt(0);
				String level = cursor.getString(1);
				String aqi = cursor.getString(2);
				String pm25 = cursor.getString(3);
				String mobilelink = cursor.getString(4);
				airbeanback = new AirBean(level_code, level, aqi, pm25, mobilelink);
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAirInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return airbeanback;
	}

	/**
	 * Returns only the first alert row for the area; getAlertInfoList returns all of them. The
	 * 76306 set adds url and the 75100 set adds descriptionEn. Fields a set lacks are passed as
	 * empty strings. Returns null when there is no alert.
	 */
	public final AlertBean getAlertInfo(String cityId) {
		AlertBean mAlertBean = null;
		Cursor cursor = null;
		try {
			String type, level, description, content, publisher, descriptionEn, url;
			if (WeatherFeatures.isSupported(context, 76306)) {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn", "url"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					 descriptionEn = cursor.getString(5);
					 url = cursor.getString(6);
					mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, url);
				}
			} else if (WeatherFeatures.isSupported(context, 75100)) {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					 descriptionEn = cursor.getString(5);
					mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, "");
				}
			} else {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					mAlertBean = new AlertBean(type, level, description, content, publisher, "", "");
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAlertInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mAlertBean;
	}
	
	/**
	 * Same three alert column sets as getAlertInfo, matched on area_id and city and redirected for
	 * isCrossUser. Returns null, not an empty bean, when no alert matches.
	 */
	public final AlertBean getAlertInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri alertBaseUri = WeatherUris.alertUri;
		Uri alertUri = isCrossUser ? addUserIdToUri(alertBaseUri, userId) : alertBaseUri;
		AlertBean alertBeanBack = null;
		Cursor cursor = null;
		try {
			String type, level, description, content, publisher, descriptionEn, url;
			if (WeatherFeatures.isSupported(context, 76306)) {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn", "url"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					 descriptionEn = cursor.getString(5);
					 url = cursor.getString(6);
					alertBeanBack = new AlertBean(type, level, description, content, publisher, descriptionEn, url);
				}
			} else if (WeatherFeatures.isSupported(context, 75100)) {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					 descriptionEn = cursor.getString(5);
					 alertBeanBack = new AlertBean(type, level, description, content, publisher, descriptionEn, "");
				}
			} else {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					 type = cursor.getString(0);
					 level = cursor.getString(1);
					 description = cursor.getString(2);
					 content = cursor.getString(3);
					 publisher = cursor.getString(4);
					alertBeanBack = new AlertBean(type, level, description, content, publisher, "", "");
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAlertInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return alertBeanBack;
	}

	/**
	 * Turns the single index row into three IndexBean objects, always in the same order, using the
	 * type numbers noted below. Each index value is read as an int and each category and detail as
	 * a string. Returns null when there is no row.
	 */
	public final List<IndexBean> getIndexInfo(String cityId) {
		List<IndexBean> indexbeanlist = null;
		Cursor cursor = null;
		try {
			cursor = safeQuery(WeatherUris.indexUri, new String[]{"dress_index", "dress_category", "dress_details",
							"comfort_index", "comfort_category", "comfort_details",
							"spf_index", "spf_category", "spf_details"},
					"area_id=?", new String[]{cityId}, null);
			if (cursor != null && cursor.moveToFirst()) {
				int dressIndex = cursor.getInt(0);
				String dressCategory = cursor.getString(1);
				String dressDetail = cursor.getString(2);
				int comfortIndex = cursor.getInt(3);
				String comfortCategory = cursor.getString(4);
				String comfortDetail = cursor.getString(5);
				int spfIndex = cursor.getInt(6);
				String spfCategory = cursor.getString(7);
				String spfDetail = cursor.getString(8);
				// The list is created only after a row is found, so callers see null rather than
				// an empty list when no row exists.
				indexbeanlist = new ArrayList<>();
				// 类型：1 穿衣，2 舒适度，3 防晒
				IndexBean dressBean = new IndexBean(1, dressIndex, dressCategory, dressDetail);
				IndexBean comfortBean = new IndexBean(2, comfortIndex, comfortCategory, comfortDetail);
				IndexBean spfBean = new IndexBean(3, spfIndex, spfCategory, spfDetail);
				indexbeanlist.add(dressBean);
				indexbeanlist.add(comfortBean);
				indexbeanlist.add(spfBean);
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getIndexInfo exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return indexbeanlist;

	}

	/**
	 * Same three-bean result as getIndexInfo, matched on area_id and city and sent to userId's
	 * index URI when isCrossUser is true.
	 */
	public final List<IndexBean> getIndexInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		Uri indexBaseUri = WeatherUris.indexUri;
		Uri indexUri = isCrossUser ? addUserIdToUri(indexBaseUri, userId) : indexBaseUri;
		List<IndexBean> indexbeanlist = null;
		Cursor cursor = null;
		try {
			cursor = safeQuery(indexUri, new String[]{"dress_index", "dress_category", "dress_details",
							"comfort_index", "comfort_category", "comfort_details",
							"spf_index", "spf_category", "spf_details"},
					"area_id=? and city=?", new String[]{cityId, city}, null);
			if (cursor != null && cursor.moveToFirst()) {
				int dressIndex = cursor.getInt(0);
				String dressCategory = cursor.getString(1);
				String dressDetail = cursor.getString(2);
				int comfortIndex = cursor.getInt(3);
				String comfortCategory = cursor.getString(4);
				String comfortDetail = cursor.getString(5);
				int spfIndex = cursor.getInt(6);
				String spfCategory = cursor.getString(7);
				String spfDetail = cursor.getString(8);
				indexbeanlist = new ArrayList<>();
				IndexBean dressBean = new IndexBean(1, dressIndex, dressCategory, dressDetail);
				IndexBean comfortBean = new IndexBean(2, comfortIndex, comfortCategory, comfortDetail);
				IndexBean spfBean = new IndexBean(3, spfIndex, spfCategory, spfDetail);
				indexbeanlist.add(dressBean);
				indexbeanlist.add(comfortBean);
				indexbeanlist.add(spfBean);
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getIndexInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return indexbeanlist;
	}

	/**
	 * 返回该城市的全部预警.
	 */
	public final List<AlertBean> getAlertInfoList(String cityId) {
		// Starts from an empty list, so callers get an empty list rather than null when there are
		// no alerts or the query fails. Rows read before a failure stay in the list.
		List<AlertBean> alertBeans = new ArrayList<>();
		Cursor cursor = null;
		try {
			String type, level, description, content, publisher, descriptionEn, url;
			if (WeatherFeatures.isSupported(context, 76306)) {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn", "url"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);
						descriptionEn = cursor.getString(5);
						url = cursor.getString(6);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, url);
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isSupported(context, 75100)) {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);
						descriptionEn = cursor.getString(5);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, "");
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			} else {
				cursor = safeQuery(WeatherUris.alertUri, new String[]{"type", "level",
								"description", "content", "publisher"},
						"area_id=?", new String[]{cityId}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, "", "");
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAlertInfoList exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return alertBeans;
	}

	/**
	 * Same as getAlertInfoList, but matched on area_id and city and redirected for isCrossUser.
	 * Also never returns null.
	 */
	public final List<AlertBean> getAlertListInfoByIdAndCity(String cityId, String city, int userId, boolean isCrossUser) {
		List<AlertBean> alertBeans = new ArrayList<>();
		Uri alertBaseUri = WeatherUris.alertUri;
		Uri alertUri = isCrossUser ? addUserIdToUri(alertBaseUri, userId) : alertBaseUri;
		Cursor cursor = null;
		try {
			String type, level, description, content, publisher, descriptionEn, url;
			if (WeatherFeatures.isSupported(context, 76306)) {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn", "url"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);
						descriptionEn = cursor.getString(5);
						url = cursor.getString(6);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, url);
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			} else if (WeatherFeatures.isSupported(context, 75100)) {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher", "descriptionEn"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);
						descriptionEn = cursor.getString(5);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, descriptionEn, "");
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			} else {
				cursor = safeQuery(alertUri, new String[]{"type", "level",
								"description", "content", "publisher"},
						"area_id=? and city=?", new String[]{cityId, city}, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						type = cursor.getString(0);
						level = cursor.getString(1);
						description = cursor.getString(2);
						content = cursor.getString(3);
						publisher = cursor.getString(4);

						AlertBean mAlertBean = new AlertBean(type, level, description, content, publisher, "", "");
						alertBeans.add(mAlertBean);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			WeatherLog.e(TAG, "getAlertListInfoByIdAndCity exception:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return alertBeans;
	}

    /**
     * Maps a UV index to a level from 1 to 5: 0 to 2 gives 1, 3 to 5 gives 2, 6 and 7 give 3, 8 to
     * 10 give 4, and 11 or more give 5. Negative values give -1. Example: 7 gives 3 and 11 gives
     * 5. The starting value 3 is always overwritten, since the branches cover every int.
     */
    public final int toUvLevel(int value) {
        int result = 3;
        if (value >= 0 && value < 3) {
            result = 1;
        } else if (value >= 3 && value < 6) {
            result = 2;
        } else if (value >= 6 && value < 8) {
            result = 3;
        } else if (value >= 8 && value < 11) {
            result = 4;
        } else if (value >= 11) {
            result = 5;
        } else {
            // Only negative input reaches this branch.
            result = -1;
        }
        return result;
    }

	/**
	 * cityParams needs at least two entries, city first and cityEn second. A city is blocked when
	 * its name is non-empty and either cityEn is empty or lbsstate is 1. Example: a non-empty city
	 * with an empty cityEn is blocked; with both filled it is blocked only while getApiLevel
	 * returns 1; an empty city is never blocked.
	 */
	public final boolean isCityBlocked(String[] cityParams) {
		String city = cityParams[0];
		String cityEn = cityParams[1];
		// Short-circuit evaluation skips the lbsstate query when city is empty or cityEn is empty.
		return (!TextUtils.isEmpty(city)) && (TextUtils.isEmpty(cityEn) || getApiLevel() == 1);
	}

}
