/*
 * Top-level params for a data store suggestion: a skill part holding a deeplink, a UI part of
 * order and area fields, and a uniqueId.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class DataStoreParams {
    DataStoreSkillParams skillParams;
    DataStoreUiParams uiParams;
    String uniqueId;

    public DataStoreSkillParams getSkillParams() {
        return this.skillParams;
    }

    public DataStoreUiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setSkillParams(DataStoreSkillParams dataStoreSkillParams) {
        this.skillParams = dataStoreSkillParams;
    }

    public void setUiParams(DataStoreUiParams dataStoreUiParams) {
        this.uiParams = dataStoreUiParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
