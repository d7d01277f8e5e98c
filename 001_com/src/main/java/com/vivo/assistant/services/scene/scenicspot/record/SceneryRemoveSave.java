/*
 * Same storage logic as SceneryCurrentSave under its own preference key, so a removed-scenery
 * record is kept apart from the current one.
 */
package com.vivo.assistant.services.scene.scenicspot.record;

import android.content.Context;

public class SceneryRemoveSave extends SceneryCurrentSave {
    public static final String TAG = "SceneryRemoveSave";
    public static final String KEY_SCENERY_REMOVE = "scenery_remove";

    public SceneryRemoveSave(Context context) {
        super(context);
    }

    @Override
    protected String getKey() {
        return KEY_SCENERY_REMOVE;
    }
}
