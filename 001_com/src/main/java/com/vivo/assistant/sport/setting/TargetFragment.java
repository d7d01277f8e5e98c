/*
 * Lists the daily walk target and the weekly run target as two preferences built in code, neither
 * of which stores a value. Each one opens SportGuideActivity with its own guide key and the source
 * "sp_target". The two fields keep the preferences so that onResume can refill their summaries
 * from the "sp_sport" preferences each time the page returns. A target changed in the guide is
 * therefore shown after coming back.
 */
package com.vivo.assistant.sport.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.NumberFormatUtils;

/**
 * The daily walk target and the weekly run target; a click opens the guide page of that target.
 */
public class TargetFragment extends PreferenceFragmentCompat {
    private static final String KEY_WALK = "sport_walk_target";
    private static final String KEY_RUN = "sport_run_target";

    /**
     * Both are set in onCreatePreferences, which runs before onResume, so onResume can use them
     * without a null check.
     */
    private Preference walkPreference;
    private Preference runPreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        walkPreference = createTarget(context, KEY_WALK, R.string.sport_walk_target, "sport_guide_walk");
        runPreference = createTarget(context, KEY_RUN, R.string.sport_run_target, "sport_guide_run");
        screen.addPreference(walkPreference);
        screen.addPreference(runPreference);
        setPreferenceScreen(screen);
    }

    /**
     * The guide key and context are captured by the listener, so each preference opens the guide
     * on its own target.
     */
    private Preference createTarget(final Context context, String key, int title, final String guideKey) {
        Preference preference = new Preference(context);
        preference.setKey(key);
        preference.setTitle(title);
        // Not persisted because these preferences only launch the guide; the targets themselves
        // are kept in "sp_sport".
        preference.setPersistent(false);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference p) {
                Intent intent = new Intent(context, SportGuideActivity.class);
                intent.putExtra("sport_guide_key", guideKey);
                intent.putExtra("src", "sp_target");
                startActivity(intent);
                return true;
            }
        });
        return preference;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        // A walk target of 0 or below means none is set and leaves the summary empty; 8000 shows
        // as formatted by formatInt.
        int walk = SportFormatter.getInt(context, "sp_walk_target", 0);
        walkPreference.setSummary(walk > 0 ? NumberFormatUtils.formatInt(walk) : "");
        float run = SportFormatter.getWeeklyRunTarget(context);
        // The run target is stored in kilometres and shown in the user's unit with its unit text;
        // 10 km with miles chosen becomes 10 / 1.609344, about 6.21.
        runPreference.setSummary(run > 0 ? SportFormatter.formatTargetDistance(context, run, true) : "");
    }
}
