package com.vivo.assistant.component.search;

import android.content.Intent;

import java.util.Map;

/**
 * How a search result opens its entry: an intent, or per entry key the class (or intent) to start,
 * and the request codes of entries started for a result.
 */
public class ResultPayload {
    private final Intent intent;
    private final Map<String, String> activityClasses;
    private final Map<String, Intent> activityIntents;
    private final Map<String, Integer> activityCodes;

    public ResultPayload(Intent intent) {
        this(intent, null, null, null);
    }

    public ResultPayload(Intent intent, Map<String, String> activityClasses) {
        this(intent, activityClasses, null, null);
    }

    public ResultPayload(Intent intent, Map<String, String> activityClasses, Map<String, Intent> activityIntents,
                         Map<String, Integer> activityCodes) {
        this.intent = intent;
        this.activityClasses = activityClasses;
        this.activityIntents = activityIntents;
        this.activityCodes = activityCodes;
    }

    public Intent getIntent() {
        return intent;
    }

    public Map<String, String> getActivityClasses() {
        return activityClasses;
    }

    public Map<String, Intent> getActivityIntents() {
        return activityIntents;
    }

    public Map<String, Integer> getActivityCodes() {
        return activityCodes;
    }
}
