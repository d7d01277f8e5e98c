/*
 * Holds recommendation parameters parsed from JSON: a unique id, UI params carrying the title, and
 * skill params carrying two deeplinks. Both template classes read it only through the getters.
 * @Keep stops code shrinking from stripping or renaming the classes and their members.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class RecommendationSkillParams {
    private String uniqueId;
    private UiParams uiParams;
    private SkillParams skillParams;

    @Keep
    public static class SkillParams {
        private String deeplink;
        private String buttonDeeplink;

        public String getButtonDeeplink() {
            return buttonDeeplink;
        }

        /**
         * getDp and setDp read and write the field named deeplink, which is the name a field-based
         * JSON mapping looks for.
         */
        public String getDp() {
            return deeplink;
        }

        public void setButtonDeeplink(String buttonDeeplink) {
            this.buttonDeeplink = buttonDeeplink;
        }

        public void setDp(String dp) {
            this.deeplink = dp;
        }
    }

    @Keep
    public static class UiParams {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public SkillParams getSkillParams() {
        return skillParams;
    }

    public UiParams getUiParams() {
        return uiParams;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
