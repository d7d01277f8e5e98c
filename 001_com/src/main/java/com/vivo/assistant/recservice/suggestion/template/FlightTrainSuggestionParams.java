/*
 * Plain data holder that pairs a uniqueId string with a FlightTrainSuggestionUiParams object
 * through unchecked getters and setters; @Keep stops code shrinking from removing or renaming it.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class FlightTrainSuggestionParams {
    FlightTrainSuggestionUiParams uiParams;
    String uniqueId;

    public FlightTrainSuggestionUiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUiParams(FlightTrainSuggestionUiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
