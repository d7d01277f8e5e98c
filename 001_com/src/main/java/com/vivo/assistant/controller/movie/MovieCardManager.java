package com.vivo.assistant.controller.movie;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.movie.listener.MovieInfoCallback;
import com.vivo.assistant.db.CityCursorReader;
import com.vivo.assistant.entity.MovieCityInfoModel;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.thread.ThreadManager;

import org.brivirel.card.sdk.utils.LogUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.brilaro.CipherUtils;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The movies of the default movie card: the city they are shown for (the located city, or the one
 * the user picked), the cities the movie server covers and the recent movies of each city, kept
 * in a local database and refreshed from the server. Listeners hear when a request has finished.
 */
public class MovieCardManager {
    private static final String TAG = "MovieCardManager";

    public static final int MOVIE_UPDATE_SUCESS = 1;
    public static final int MOVIE_UPDATE_FAIL = 2;
    /** Request type: ask the server even when the stored list is fresh. */
    public static final int REQUEST_FORCE = 1;

    private static final String PREFS_NAME = "movie_card";
    private static final String KEY_USER_CITY = "user_city";
    private static final String KEY_LOCATION = "location_city";
    private static final String KEY_HISTORY = "city_history";
    private static final String KEY_PERMISSION_TIME = "permission_request_time";
    private static final String CITY_LIST_PATH = "/movie/cityList";
    private static final String MOVIE_LIST_PATH = "/movie/recentList";
    // A stored list younger than this is not asked for again unless forced
    private static final long MOVIE_EXPIRE_TIME = 6 * 60 * 60 * 1000L;

    private static final String TABLE_MOVIE = "movie_recent";
    private static final String COLUMN_CITY = "city";
    private static final String COLUMN_CODE = "code";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_TIME = "time";

    private static volatile MovieCardManager sInstance;

    private final Context mContext;
    private final List<MovieInfoCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final Gson mGson = new Gson();
    private MovieDbHelper mDbHelper;
    private volatile int mRequestState;

    private MovieCardManager(Context context) {
        mContext = context;
    }

    public static MovieCardManager getInstance() {
        if (sInstance == null) {
            synchronized (MovieCardManager.class) {
                if (sInstance == null) {
                    sInstance = new MovieCardManager(VivoAssistantApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public void registerMovieInfoCallback(MovieInfoCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterMovieInfoCallback(MovieInfoCallback callback) {
        mCallbacks.remove(callback);
    }

    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The city the located position lies in. */
    public String getLocation() {
        return getPrefs().getString(KEY_LOCATION, "");
    }

    public void setLocation(String city) {
        getPrefs().edit().putString(KEY_LOCATION, city == null ? "" : city).apply();
    }

    /** The located city, shown as the current city on the city select page. */
    public String getCurrentCity() {
        return getLocation();
    }

    /** The city movies are shown for: the one the user picked, else the located one. */
    public String getCity() {
        String userCity = getPrefs().getString(KEY_USER_CITY, "");
        return TextUtils.isEmpty(userCity) ? getLocation() : userCity;
    }

    public void setUserCity(String city) {
        LogUtils.i(TAG, "setUserCity " + city);
        getPrefs().edit().putString(KEY_USER_CITY, city == null ? "" : city).apply();
    }

    /** Stored as comma separated names, newest first. */
    public void saveHistory(String history) {
        getPrefs().edit().putString(KEY_HISTORY, history == null ? "" : history).apply();
    }

    public List<String> getHistory() {
        String history = getPrefs().getString(KEY_HISTORY, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            for (String city : history.split(",")) {
                if (!TextUtils.isEmpty(city.trim())) {
                    list.add(city.trim());
                }
            }
        }
        return list;
    }

    public long getPermissionRequestTime() {
        return getPrefs().getLong(KEY_PERMISSION_TIME, 0L);
    }

    public void setPermissionRequestTime(long time) {
        getPrefs().edit().putLong(KEY_PERMISSION_TIME, time).apply();
    }

    /** With REQUEST_FORCE the next updateCitys asks the server even when cities are stored. */
    public void setRequestState(int state) {
        mRequestState = state;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (mDbHelper == null) {
            mDbHelper = new MovieDbHelper(mContext);
        }
        return mDbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
    }

    /** Fetches the city list from the server and stores it. Runs on the caller's thread. */
    public void updateCitys() {
        try {
            boolean force = mRequestState == REQUEST_FORCE;
            mRequestState = 0;
            if (!force && !queryCitys().isEmpty()) {
                return;
            }
            String result = NetRequestHelper.getInstance(mContext, NetRequestHelper.TYPE_ASSISTANT).fetch(CITY_LIST_PATH, "");
            JsonArray array = parseData(result);
            if (array == null) {
                LogUtils.w(TAG, "updateCitys no data");
                return;
            }
            SQLiteDatabase db = getDatabase();
            db.beginTransaction();
            try {
                db.delete(CityCursorReader.TABLE_NAME, null, null);
                for (JsonElement e : array) {
                    MovieCityInfoModel city = mGson.fromJson(e, MovieCityInfoModel.class);
                    if (city == null || TextUtils.isEmpty(city.name)) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put(CityCursorReader.COLUMN_ID, city.id);
                    values.put(CityCursorReader.COLUMN_NAME, city.name);
                    values.put(CityCursorReader.COLUMN_LETTER, TextUtils.isEmpty(city.letter)
                            ? city.name.substring(0, 1).toUpperCase() : city.letter.toUpperCase());
                    db.insert(CityCursorReader.TABLE_NAME, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "updateCitys " + e.getMessage());
        }
    }

    /**
     * The stored cities by letter and name. Only the first city of each letter carries the letter,
     * so the list shows one section header per letter.
     */
    public List<MovieCityInfoModel> queryCitys() {
        List<MovieCityInfoModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(CityCursorReader.TABLE_NAME, null, null, null, null, null,
                    CityCursorReader.COLUMN_LETTER + "," + CityCursorReader.COLUMN_NAME);
            String lastLetter = null;
            while (cursor != null && cursor.moveToNext()) {
                MovieCityInfoModel city = CityCursorReader.read(cursor);
                if (TextUtils.equals(lastLetter, city.letter)) {
                    city.letter = "";
                } else {
                    lastLetter = city.letter;
                }
                list.add(city);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "queryCitys " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** The stored cities whose name starts with the keyword; the caller closes the cursor. */
    public Cursor searchCitys(String keyword) {
        try {
            return getDatabase().query(CityCursorReader.TABLE_NAME, null, CityCursorReader.COLUMN_NAME + " LIKE ?",
                    new String[]{keyword + "%"}, null, null, CityCursorReader.COLUMN_NAME);
        } catch (Exception e) {
            LogUtils.e(TAG, "searchCitys " + e.getMessage());
            return null;
        }
    }

    /** Refreshes the movies of the current city when the stored ones are out of date. */
    public void refreshMovies() {
        requestMovies(getCity(), 0);
    }

    /**
     * Asks the server for the recent movies of the city on a worker thread, stores them and tells
     * the listeners. Unless type is REQUEST_FORCE, a fresh stored list is kept.
     */
    public void requestMovies(final String city, final int type) {
        if (TextUtils.isEmpty(city)) {
            LogUtils.w(TAG, "requestMovies city is empty");
            return;
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (type != REQUEST_FORCE && System.currentTimeMillis() - queryUpdateTime(city) < MOVIE_EXPIRE_TIME) {
                    LogUtils.d(TAG, "requestMovies stored list is fresh " + city);
                    return;
                }
                // The city list is fetched along with the first movies, so the city page has it
                updateCitys();
                notifyUpdate(city, fetchMovies(city) ? MOVIE_UPDATE_SUCESS : MOVIE_UPDATE_FAIL);
            }
        });
    }

    private boolean fetchMovies(String city) {
        try {
            String result = NetRequestHelper.getInstance(mContext, NetRequestHelper.TYPE_ASSISTANT)
                    .fetch(MOVIE_LIST_PATH, "city=" + java.net.URLEncoder.encode(city, "UTF-8"));
            JsonArray array = parseData(result);
            if (array == null) {
                return false;
            }
            long now = System.currentTimeMillis();
            SQLiteDatabase db = getDatabase();
            db.beginTransaction();
            try {
                db.delete(TABLE_MOVIE, COLUMN_CITY + "=?", new String[]{city});
                for (JsonElement e : array) {
                    MovieRecentInfo info = mGson.fromJson(e, MovieRecentInfo.class);
                    if (info == null) {
                        continue;
                    }
                    info.setTime(now);
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_CITY, city);
                    values.put(COLUMN_CODE, info.getCode());
                    values.put(COLUMN_DATA, mGson.toJson(info));
                    values.put(COLUMN_TIME, now);
                    db.insert(TABLE_MOVIE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "fetchMovies " + e.getMessage());
            return false;
        }
    }

    /** The "data" array of a server answer, null when the answer is empty or has none. */
    private static JsonArray parseData(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            String data = new JSONObject(result).optString("data");
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            return JsonParser.parseString(data).getAsJsonArray();
        } catch (Exception e) {
            LogUtils.e(TAG, "parseData " + e.getMessage());
            return null;
        }
    }

    private long queryUpdateTime(String city) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(TABLE_MOVIE, new String[]{"MAX(" + COLUMN_TIME + ")"}, COLUMN_CITY + "=?",
                    new String[]{city}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "queryUpdateTime " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    /** The stored movies of the city, in the order the server sent them. */
    public List<MovieRecentInfo> queryMovies(String city) {
        List<MovieRecentInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(city)) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(TABLE_MOVIE, new String[]{COLUMN_DATA}, COLUMN_CITY + "=?",
                    new String[]{city}, null, null, "rowid");
            while (cursor != null && cursor.moveToNext()) {
                MovieRecentInfo info = mGson.fromJson(cursor.getString(0), MovieRecentInfo.class);
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "queryMovies " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** Deletes the stored movies of the city; returns how many were deleted. */
    public int deleteMovies(String city) {
        if (TextUtils.isEmpty(city)) {
            return 0;
        }
        try {
            return getDatabase().delete(TABLE_MOVIE, COLUMN_CITY + "=?", new String[]{city});
        } catch (Exception e) {
            LogUtils.e(TAG, "deleteMovies " + e.getMessage());
            return 0;
        }
    }

    public List<MovieRecentInfo> getRecentMovies(String location) {
        return queryMovies(location);
    }

    private void notifyUpdate(String city, int status) {
        LogUtils.i(TAG, "notifyUpdate " + city + " status " + status + " listeners " + mCallbacks.size());
        for (MovieInfoCallback callback : mCallbacks) {
            callback.onMovieInfoUpdate(city, status);
        }
    }

    /** Closes the database; it is opened again on the next use. */
    public synchronized void release() {
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
    }

    private static class MovieDbHelper extends SQLiteOpenHelper {
        MovieDbHelper(Context context) {
            super(context, "movie_card.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CityCursorReader.CREATE_TABLE);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MOVIE + " (" + COLUMN_CITY + " TEXT," + COLUMN_CODE
                    + " TEXT," + COLUMN_DATA + " TEXT," + COLUMN_TIME + " INTEGER);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
