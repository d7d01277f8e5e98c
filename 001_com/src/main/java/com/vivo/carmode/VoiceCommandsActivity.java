/*
 * Shows a preference screen loaded from voice_commands_desc_telephone, with a back icon on the
 * title bar's left button that is handled by BackClickListener.
 */
package com.vivo.carmode;

import android.os.Bundle;

import com.vivo.app.VivoPreferenceActivity;
import com.vivo.common.BbkTitleView;

public class VoiceCommandsActivity extends VivoPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.voice_commands_desc_telephone);
        initViews();
    }

    private void initViews() {
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new BackClickListener(this));
    }
}
