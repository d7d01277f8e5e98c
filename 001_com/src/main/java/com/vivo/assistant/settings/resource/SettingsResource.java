package com.vivo.assistant.settings.resource;

import android.content.Context;

/**
 * Tells which items of a settings screen the device offers, by item key.
 */
public interface SettingsResource<T> {

    boolean isItemEnabled(Context context, T key);
}
