/*
 * The my-sport page is a list of six preferences from XML, each tied by its key to one activity.
 * onCreatePreferences gives every key found the same listener. On a click, onPreferenceClick maps
 * the key to its activity, reports the click with the preference title, then starts the activity.
 */
package com.vivo.assistant.sport.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.vivo.assistant.services.scene.sport.SportRankingActivity;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsActivity;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.run.ui.RunWeeklyActivity;
import com.vivo.assistant.sport.util.SportFormatter;

/**
 * The my-sport page: each entry opens its page (personal data, records, targets, ranking, weekly
 * report, settings).
 */
public class SportFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.sport_persional_pager_preferences, rootKey);
        // These keys must match both the XML and the switch cases below; a key missing from the
        // XML is skipped, and a key not in the switch is never reported.
        for (String key : new String[]{"personal_info", "sport_record", "my_target", "rank_list",
                "sport_weekly", "sport_setting"}) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = requireContext();
        Class<?> page;
        switch (preference.getKey()) {
            case "personal_info":
                page = PersonalInfoActivity.class;
                break;
            case "sport_record":
                page = SportRecordsActivity.class;
                break;
            case "my_target":
                page = TargetActivity.class;
                break;
            case "rank_list":
                page = SportRankingActivity.class;
                break;
            case "sport_weekly":
                page = RunWeeklyActivity.class;
                break;
            case "sport_setting":
                page = SportSettingActivity.class;
                break;
            default:
                return false;
        }
        // The report goes out before the page starts and only for mapped keys; String.valueOf
        // turns a missing title into the text "null" rather than failing.
        SportFormatter.reportPageClick("\u6211\u7684\u8fd0\u52a8\u9875", String.valueOf(preference.getTitle()));
        startActivity(new Intent(context, page));
        return true;
    }
}
