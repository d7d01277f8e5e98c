/*
 * Persists one ScenicSpotFlags record as JSON in the default SharedPreferences under the key from
 * getKey, and checks whether a given record matches the saved one. Subclasses override getKey to
 * keep a separate record with the same logic.
 */
package com.vivo.assistant.services.scene.scenicspot.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.assistant.services.scene.cityrecommendation.base.AbsCurrentSaveObject;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotFlags;

import org.json.JSONObject;

public class SceneryCurrentSave extends AbsCurrentSaveObject<ScenicSpotFlags> {
    public static final String TAG = "SceneryCurrentSave";
    public static final String KEY_SCENERY_SAVE = "scenery_save";

    public SceneryCurrentSave(Context context) {
        super(context);
    }

    /**
     * Every read and write in this class goes through this key, so a subclass that changes it gets
     * an independent slot.
     */
    protected String getKey() {
        return KEY_SCENERY_SAVE;
    }

    @Override
    public void saveCurrent(@NonNull ScenicSpotFlags baseFlags) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editer = mSharedPreferences.edit();
        String json = JsonUtils.toJson(baseFlags);
        // A null or empty toJson result is normalized so putString never gets null; isCurrent
        // reads it as no record.
        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        editer.putString(this.getKey(), json);
        // commit writes synchronously, so a following isCurrent reads the new value.
        editer.commit();
    }

    @Override
    public void removeCurrent() {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        SharedPreferences.Editor editer = mSharedPreferences.edit();
        // Blanking the key makes isCurrent return false afterwards.
        editer.putString(this.getKey(), "");
        editer.commit();
    }

    @Override
    public boolean isCurrent(ScenicSpotFlags baseFlags) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        String json = mSharedPreferences.getString(this.getKey(), "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Malformed JSON throws here and falls to the catch, which returns false.
            JSONObject sceneryJsonObject = new JSONObject(json);
            if (sceneryJsonObject != null) {
                ScenicSpotFlags currentFlags = JsonUtils.fromJson(sceneryJsonObject.toString(), ScenicSpotFlags.class);
                if (currentFlags != null) {
                    // A match is decided by ScenicSpotFlags.isSameScenery, not by comparing stored
                    // strings.
                    return baseFlags.isSameScenery(currentFlags);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
