/*
 * Request holder passed to the hotel templates, carrying the display params and an identifier;
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class HotelSuggestionParams {
    HotelSuggestionUiParams uiParams;
    String uniqueId;

    public HotelSuggestionUiParams getUiParams() {
        return uiParams;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUiParams(HotelSuggestionUiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
