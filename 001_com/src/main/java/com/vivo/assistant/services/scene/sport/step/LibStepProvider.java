package com.vivo.assistant.services.scene.sport.step;

import android.content.UriMatcher;

import androidx.annotation.NonNull;

import com.vivo.lib.step.provider.BaseLibStepProvider;

/**
 * Gives the step library base provider its URI table.
 */
public class LibStepProvider extends BaseLibStepProvider {
    public static final String AUTHORITY = "com.vivo.assistant.step.provider";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "step_event_table", 1);
        MATCHER.addURI(AUTHORITY, "step_event_table" + "/*", 1);
        MATCHER.addURI(AUTHORITY, "step_event_table_step_sum", 2);
        MATCHER.addURI(AUTHORITY, "step_event_table_step_sum" + "/*", 2);
    }

    @NonNull
    @Override
    public UriMatcher getUriMatcher() {
        return MATCHER;
    }

}
