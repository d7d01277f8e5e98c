/*
 * Keeps a per-day record of liked open ids in the private "sport_like_info" preferences, shared
 * through one lazily created instance. The ids live in memory as one string and are written back
 * after each add or delete. deleteOneDayAgoData must run first: it either loads the stored ids or,
 * once the saved day has changed, wipes them and stamps a new time. Until it runs, the string is
 * null and hasLike reports nothing liked.
 */
package com.vivo.assistant.services.scene.sport.like;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

import java.util.Date;

public class LikeDataUtils {

    private final String TAG = LikeDataUtils.class.getSimpleName();

    private SharedPreferences mSharedPreferences;
    private static LikeDataUtils sInstance;

    private final String TIME = "like_time";
    /**
     * Each id is followed by a comma, e.g. "a1,b2,". The field is null before deleteOneDayAgoData
     * and "" after a reset.
     */
    private String mLikeData;
    private final String KEY = "like_id";

    private LikeDataUtils(Context context){
        mSharedPreferences = context.getSharedPreferences("sport_like_info",Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation; only the context from the first call opens the preferences file,
     * and later contexts are ignored.
     */
    public static LikeDataUtils getInstance(Context context){

        if (sInstance == null) {
            synchronized (LikeDataUtils.class) {
                if (sInstance == null) {
                    sInstance = new LikeDataUtils(context);
                }
            }
        }
        return sInstance;
    }

    private void saveData(String key, String data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    private String getData(String key,String defaultVale) {
        return mSharedPreferences.getString(key,defaultVale);
    }

    private void removeData(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }



    public boolean hasLike(String openId) {
        if (TextUtils.isEmpty(mLikeData)) {
            return false;
        }

        if (mLikeData.contains(openId)) {
            return true;
        }

        return false;
    }

    public void addUserId(String openId) {
        if (TextUtils.isEmpty(mLikeData)) {
            // Starting from empty, adding "a1" gives "a1,", then adding "b2" gives "a1,b2,". An id
            // already present is not appended twice, but the string is still saved.
            mLikeData = openId + ",";
        } else {

            if (!mLikeData.contains(openId)) {
                mLikeData += (openId + ",");
            }
        }

        saveData(KEY,mLikeData);
    }

    public void deleteUserId(String openId) {

        if(TextUtils.isEmpty(mLikeData) || TextUtils.isEmpty(openId)) {
            return;
        }

        // Removes the id together with its trailing comma, e.g. "a1,b2," minus "a1" becomes "b2,".
        // An absent id leaves the string unchanged.
        mLikeData = mLikeData.replace(openId + ",", "");
        saveData(KEY,mLikeData);
    }



    public String getLikeData() {
        return mLikeData;
    }

    // Clears the stored liked ids once the saved day has passed, otherwise loads them.
    public void deleteOneDayAgoData() {

        String lastTime = getData(TIME,"");
        if (TextUtils.isEmpty(lastTime)) {
            // First run, with no stored time: the current time becomes the day marker and the list
            // starts empty.
            saveData(TIME,String.valueOf(System.currentTimeMillis()));
            mLikeData = "";
        } else {
            Date nowDate = new Date(System.currentTimeMillis());
            Date lastDate = new Date(Long.valueOf(lastTime));
            int day = CollectionUtils.getDayOffset(lastDate,nowDate);
            CommonLogger.d(TAG,"deleteOneDayAgoData, offset = " + day);
            // Any nonzero offset from the saved time, in either direction, drops the stored ids
            // and restarts the marker at now.
            if (day != 0) {
                removeData(KEY);
                mLikeData = "";
                saveData(TIME,String.valueOf(System.currentTimeMillis()));
            } else {
                // Same day: the ids saved earlier are reloaded into memory, or "" if none were
                // saved.
                mLikeData = getData(KEY,"");
            }
        }
    }
}
