/*
 * Holds the parameters of a city-guide suggestion: a deep link under SkillParams, city and title
 * texts under UiParams, and a unique id, all kept by @Keep. Of the outer fields only uniqueId has
 * a setter; skillParams and uiParams are only read through getters.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class CityGuideSkillParams {
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

    @Keep
    public static class SkillParams {
        private String deeplink;


        /**
         * Reads the deeplink field despite the Dp name.
         */
        public String getDp() {
            return this.deeplink;
        }


        public void setDp(String str) {
            this.deeplink = str;
        }
    }

    @Keep
    public static class UiParams {
        private String city;
        private String title;


        public String getCity() {
            return this.city;
        }


        public String getTitle() {
            return this.title;
        }


        public void setCity(String str) {
            this.city = str;
        }


        public void setTitle(String str) {
            this.title = str;
        }
    }


    public SkillParams getSkillParams() {
        return this.skillParams;
    }


    public UiParams getUiParams() {
        return this.uiParams;
    }


    public String getUniqueId() {
        return this.uniqueId;
    }


    public void setUniqueId(String str) {
        this.uniqueId = str;
    }
}
