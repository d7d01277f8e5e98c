/*
 * Shared constants: string keys for package, app id, audio capture settings and display info;
 * player names; supported sample rates; status codes; and intent names.
 */
package com.vivo.aivoice.recognizesdk;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoviContants {
    public static final String KEY_PKG_NAME = "key_pkgname";
    public static final String KEY_APP_ID = "key_appid";

    public static final String KEY_AUDIO_FORMAT = "key_audio_format";
    public static final String KEY_CHANNEL_CONFIG = "key_channel_config";
    public static final String KEY_SAMPLE_RATE_HZ = "key_sample_rate_hz";
    public static final String KEY_IS_MUSIC_ACTIVE = "key_is_music_active";
    public static final String KEY_DISPLAY_ID = "key_display_id";
    public static final String KEY_DISPLAY_NAME = "key_display_name";

    /**
     * These player names are non-final public statics, so any code can reassign them at runtime.
     * Every other constant here is final.
     */
    public static String PLAYER_VIVO_CHILD = "yige_child";
    public static String PLAYER_YIGE = "yige";
    public static String PLAYER_YIWEN = "vivoHelper";//yiwen
    public static String PLAYER_XIAOLIANG = "xiaoguan";

    /**
     * Sample rates in Hz, for use as values under KEY_SAMPLE_RATE_HZ.
     */
    public static final int VALUE_SAMPLE_RATE_HZ_8000 = 8000;
    public static final int VALUE_SAMPLE_RATE_HZ_16000 = 16000;
    public static final int VALUE_SAMPLE_RATE_HZ_48000 = 48000;
    /**
     * The status codes are not contiguous (0 to 2, then 10 and 11), so range checks must not
     * assume a sequence.
     */
    public interface JoviStatus {
        public static final int IDLE = 0;
        public static final int RECORDING = 1;
        public static final int PROCESSING = 2;
        public static final int FLOAT_WIN_EXIT = 10;
        public static final int INTENT_EXCUTE_BY_OTHERS = 11;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time. Only its String members
     * remain, as compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @SuppressLint("ShiftFlags")
    public @interface JoviIntent {
        String MUSIC = "music";
        String MAP = "map";
    }
}
