/*
 * Supplies the text of the settings link in the help screen's head and, when the link is tapped,
 * starts the settings screen from the preference's context.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.support.compat.R;
import android.view.View;

/**
 * The settings link in the help screen's head text: opens the assistant's settings.
 */
class HeadLinkClickListener implements LinkUtils.LinkClickListener {
    private final HelpHeadTitle preference;

    HeadLinkClickListener(HelpHeadTitle preference) {
        this.preference = preference;
    }

    @Override
    public CharSequence getLinkText() {
        return preference.getContext().getString(R.string.help_txt_link_2_set_txt_link);
    }

    @Override
    public void onLinkClick(View view) {
        Intent intent = new Intent(preference.getContext(), SettingsActivity.class);
        // The preference's context need not be an activity, and starting an activity from another
        // context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        preference.getContext().startActivity(intent);
    }
}
