/*
 * Carries one commute suggestion as received: skill parameters with the route endpoints, UI
 * parameters with the trip type, and an id. CommuteSkillWrapper reads both parameter objects and
 * tolerates either being null.
 */
package com.vivo.assistant.recservice.common;

import androidx.annotation.Keep;

@Keep
public class CommuteSkillData {
    private CommuteSkillParams skillParams;
    private CommuteUiParams uiParams;
    private String uniqueId;

    public CommuteSkillParams getSkillParams() {
        return this.skillParams;
    }

    public CommuteUiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setSkillParams(CommuteSkillParams skillParams) {
        this.skillParams = skillParams;
    }

    public void setUiParams(CommuteUiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
