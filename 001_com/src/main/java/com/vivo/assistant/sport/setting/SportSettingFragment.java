/*
 * Builds the settings screen in code with two entries. The first is a switch persisted under
 * "sport_report". The second is a distance unit list that stores nothing itself. The list starts
 * from SportFormatter.getUnitType, and each choice goes through saveRunUnit into the "sp_sport"
 * preferences and the formatter's cached unit.
 */
package com.vivo.assistant.sport.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;

/**
 * Sport settings: the daily sport report switch ("sport_report" of the default preferences, which
 * SportFormatter.isDailyReportEnabled reads) and the distance unit.
 */
public class SportSettingFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

        SwitchPreferenceCompat report = new SwitchPreferenceCompat(context);
        report.setKey("sport_report");
        report.setTitle(R.string.sport_card_daily_record);
        // A default of true matches the true fallback of isDailyReportEnabled, so the switch and
        // its reader agree before the user first toggles it.
        report.setDefaultValue(true);
        screen.addPreference(report);

        ListPreference unit = new ListPreference(context);
        unit.setKey("sport_unit");
        unit.setTitle(R.string.sport_distance_unit);
        // Not persisted, so the list writes no copy of its own; the unit lives only where
        // saveRunUnit puts it.
        unit.setPersistent(false);
        unit.setEntries(new CharSequence[]{context.getString(R.string.sport_run_kilometre),
                context.getString(R.string.sport_unit_mi)});
        // Entry values line up with the entries by position: "0" for kilometres and "1" for miles,
        // the same numbers parsed back when a choice is made.
        unit.setEntryValues(new CharSequence[]{String.valueOf(SportFormatter.UNIT_KM),
                String.valueOf(SportFormatter.UNIT_MILE)});
        // The current value is reread each time the screen is built, so it follows a unit saved
        // elsewhere.
        unit.setValue(String.valueOf(SportFormatter.getUnitType(context)));
        unit.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        unit.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Choosing miles passes "1", which is parsed to 1 and saved along with the cache,
                // so later getUnitType calls see it at once; returning true lets the list take the
                // value and refresh its summary.
                SportFormatter.saveRunUnit(context, Integer.parseInt(String.valueOf(newValue)));
                return true;
            }
        });
        screen.addPreference(unit);
        setPreferenceScreen(screen);
    }
}
