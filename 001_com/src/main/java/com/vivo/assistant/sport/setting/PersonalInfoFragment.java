/*
 * Shows the sex, height and weight stored in the "sp_sport" preferences as summaries of three
 * preferences inflated from XML, and turns each into a link back to SportGuideActivity.
 * onCreatePreferences wires the click listener once. onResume rereads the stored values each time
 * the page returns, so a value changed in the guide shows up afterwards.
 */
package com.vivo.assistant.sport.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.utils.NumberFormatUtils;

/**
 * The personal data of the sport pages as the guide stored it (sex, height, weight); a click on
 * them opens the guide again to change them.
 */
public class PersonalInfoFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.sport_persional_info_detail_preferences, rootKey);
        // Only these three keys get the listener; a key absent from the XML gives null and is
        // skipped rather than crashing.
        for (String key : new String[]{"sport_sex", "sport_height", "sport_weight"}) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        SharedPreferences sp = context.getSharedPreferences("sp_sport", Context.MODE_PRIVATE);
        // A stored 0 or a missing key shows male, and any other number shows female.
        setSummary("sport_sex", getString(sp.getInt("sp_sex", 0) == 0 ? R.string.male : R.string.female));
        int height = sp.getInt("sp_height", 0);
        // A height of 0 or below, including a missing key, counts as unset and shows an empty
        // summary; 172 shows as "172 cm" in the format of formatInt.
        setSummary("sport_height", height > 0 ? NumberFormatUtils.formatInt(height) + " cm" : "");
        float weight = sp.getFloat("sp_weight", 0f);
        setSummary("sport_weight", weight > 0 ? NumberFormatUtils.formatDecimal(weight) + " kg" : "");
    }

    private void setSummary(String key, CharSequence summary) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setSummary(summary);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(requireContext(), SportGuideActivity.class);
        intent.putExtra("src", "sp_person");
        startActivity(intent);
        return true;
    }
}
