package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * The "followed teams" row of the race settings screen: a tap opens the team list, and the row
 * shows how many teams are followed.
 */
public class RaceTeamViewPreference extends Preference {

    public RaceTeamViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RaceTeamViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceTeamViewPreference(Context context) {
        super(context);
    }

    /** The text shown under the title, such as the number of followed teams. */
    public void setText(CharSequence text) {
        setSummary(text);
    }
}
