/*
 * Base preference fragment that, in onCreatePreferences, stores its host activity and context in
 * public fields and offers hooks that apply the app's open transition.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.log3.ActivityTransitions;
import log.AppLog;

public class PreferenceFragmentCompat extends androidx.preference.PreferenceFragmentCompat {
    public Context context;

    public String title;
    public BasePreferenceActivity activity;

    /**
     * Applies the open transition to the given context only; it does not assign the context field.
     */
    public void initContext(Context context){
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Applies the open transition to the activity after a preference click has started a screen.
     */
    public void afterPreferenceClick(Activity activity) {
        ActivityTransitions.overrideOpenAnimation(activity);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        AppLog.debug("PreferenceFragmentCompat","onCreatePreferences ");
        // Throws ClassCastException when the host activity is not a BasePreferenceActivity.
        activity = (BasePreferenceActivity) requireActivity();
        context = requireContext();
    }
}
