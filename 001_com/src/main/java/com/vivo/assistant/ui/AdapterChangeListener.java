package com.vivo.assistant.ui;

import com.vivo.assistant.ui.renlelix.RenleLixAdapter;

/**
 * Marks the service area's order as changed on its settings page, so the page saves it when it
 * is left.
 */
public class AdapterChangeListener implements RenleLixAdapter.OnChangeListener {
    private final RenleLixSettingActivity activity;

    public AdapterChangeListener(RenleLixSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.rankChanged = true;
    }
}
