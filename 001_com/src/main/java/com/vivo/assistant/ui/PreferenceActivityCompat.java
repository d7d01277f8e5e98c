/*
 * Base settings activity that picks a theme from the ROM version and SDK level before the
 * framework creates the window. It then works out where the user came from and stores that in
 * StatisticsUtils.enterFrom for later reporting. Subclasses get both steps through onCreate.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.app.VivoPreferenceActivity;

public class PreferenceActivityCompat extends VivoPreferenceActivity {
    private static final String TAG = "PreferenceActivityCompat";
    public static final String EXTRA_KEY_DEEPLINK_SCHEME = "assistant";
    public static final String EXTRA_KEY_DEEPLINK_HOST = "vivo.com";
    public static final String IS_DEEPLINK = "isFromDeepLink";
    public static final String EXTRA_KEY_GLOBAL_SEARCH = "come_from";
    public static final String EXTRA_NAME_GLOBAL_SEARCH = "globalsearch";
    public String mEnterFrom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate, or the theme would not apply to the views
        // that call builds.
        String rom = CollectionUtils.getRomVersion();
        CollectionUtils.setupActivity(this);
        // "rom_9.0" takes priority over the SDK check. Other ROMs get the ROM40 theme above API 25
        // (N_MR1) and the default theme otherwise.
        if ("rom_9.0".equals(rom)) {
            setTheme(R.style.SettingsTheme_ROM90);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            setTheme(R.style.SettingsTheme_ROM40);
        else
            setTheme(R.style.SettingsTheme);
        super.onCreate(savedInstanceState);
        setEnterFrom(getIntent());
    }


    /**
     * A source other than "glb_srch" or "st" is kept as given. Empty, "glb_srch" or "st" is
     * recomputed from the come_from extra: come_from "globalsearch" gives "glb_srch", and anything
     * else, including an intent with no extras, gives "st".
     */
    private void setEnterFrom(Intent intent) {
        mEnterFrom = intent.getStringExtra("enter_from");
        if (TextUtils.isEmpty(mEnterFrom) || "glb_srch".equals(mEnterFrom)
                || "st".equals(mEnterFrom)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && EXTRA_NAME_GLOBAL_SEARCH.equals(bundle.getString(EXTRA_KEY_GLOBAL_SEARCH))) {
                mEnterFrom = "glb_srch";
            } else {
                mEnterFrom = "st";
            }
        }
        if (intent.getBooleanExtra(IS_DEEPLINK, false) && TextUtils.isEmpty(mEnterFrom)) {
            mEnterFrom = "deeplink";
        }

        CommonLogger.d(TAG, "mEnterFrom:" + mEnterFrom);
        StatisticsUtils.enterFrom = mEnterFrom;
    }
}
