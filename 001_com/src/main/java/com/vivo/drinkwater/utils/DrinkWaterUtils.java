package com.vivo.drinkwater.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkCup;

/**
 * The drinking-water settings as stored by the settings screen (device-protected default
 * preferences): the volume unit, the five cups and their display.
 */
public class DrinkWaterUtils {
    public static final String KEY_UNIT = "drink_unit";
    /** Unit index in R.array.unitItems. */
    public static final int UNIT_ML = 0;
    public static final int UNIT_OZ = 1;
    public static final float ML_PER_OZ = 29.5735f;
    /** Default capacity (ml) of drink_cup_1 .. drink_cup_5. */
    private static final int[] DEFAULT_CAPACITY = {50, 150, 250, 350, 500};

    /** The preferences the settings screen writes (it keeps them in device-protected storage). */
    public static SharedPreferences getPrefs() {
        Context context = BaseApplication.getAppContext();
        Context storage = context.createDeviceProtectedStorageContext();
        return storage.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getUnit() {
        return getPrefs().getInt(KEY_UNIT, UNIT_ML);
    }

    /** The cup stored under key (drink_cup_1 .. drink_cup_5), or its default; null for another key. */
    public static DrinkCup getCup(String key) {
        int index = cupIndex(key);
        if (index < 0) {
            return null;
        }
        SharedPreferences prefs = getPrefs();
        int capacity = prefs.getInt(key + "_capacity", DEFAULT_CAPACITY[index]);
        int type = prefs.getInt(key + "_type", 0);
        return new DrinkCup(key, type, capacity);
    }

    public static void saveCup(String key, int type, int capacity) {
        if (cupIndex(key) < 0) {
            return;
        }
        getPrefs().edit().putInt(key + "_capacity", capacity).putInt(key + "_type", type).apply();
    }

    private static int cupIndex(String key) {
        if (key == null || !key.startsWith("drink_cup_")) {
            return -1;
        }
        try {
            int index = Integer.parseInt(key.substring("drink_cup_".length())) - 1;
            return index >= 0 && index < DEFAULT_CAPACITY.length ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A capacity in ml, shown in the chosen unit with its name, e.g. "250ml" or "8.5oz". */
    public static String formatCapacity(int capacityMl) {
        String[] units = BaseApplication.getAppContext().getResources().getStringArray(R.array.unitItems);
        if (getUnit() == UNIT_OZ) {
            return NumberFormatUtils.format(capacityMl / (double) ML_PER_OZ) + units[UNIT_OZ];
        }
        return NumberFormatUtils.format(capacityMl) + units[UNIT_ML];
    }

    /**
     * The picture of a cup, sized for the cup buttons (size 2) or the edit dialog (size 1), with
     * its bounds set. The resources hold one cup picture, so every type shows it.
     */
    public static Drawable getCupDrawable(int cupType, int size) {
        Context context = BaseApplication.getAppContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drink_water_icon);
        if (drawable != null) {
            int px = (int) ((size == 1 ? 40 : 32) * context.getResources().getDisplayMetrics().density + 0.5f);
            drawable.setBounds(0, 0, px, px);
        }
        return drawable;
    }
}
