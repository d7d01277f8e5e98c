/*
 * Mirrors the nested JSON of a tip card: skillParams carries the link and uiParams the text. Each
 * nested class is also @Keep, so its field names, which are read as JSON keys, survive shrinking.
 * Either part stays null unless a setter or the parser fills it.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

/**
 * The skill params of a tip card, parsed from the AI engine's JSON: the deep link the card opens
 * and the title and content it shows.
 */
@Keep
public class TipInfoSkillParams {
    private SkillParams skillParams;
    private UiParams uiParams;

    @Keep
    public static class SkillParams {
        /**
         * dp is the deep link the card opens, stored as given with no check of its form.
         */
        private String dp;

        public String getDp() {
            return this.dp;
        }

        public void setDp(String dp) {
            this.dp = dp;
        }

        @Override
        public String toString() {
            return "SkillParams{dp='" + this.dp + "'}";
        }
    }

    @Keep
    public static class UiParams {
        /**
         * title and content are the text the card shows.
         */
        private String title;
        private String content;

        public String getTitle() {
            return this.title;
        }

        public String getContent() {
            return this.content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "UiParams{title='" + this.title + "', content='" + this.content + "'}";
        }
    }

    public SkillParams getSkillParams() {
        return this.skillParams;
    }

    public UiParams getUiParams() {
        return this.uiParams;
    }

    public void setSkillParams(SkillParams skillParams) {
        this.skillParams = skillParams;
    }

    public void setUiParams(UiParams uiParams) {
        this.uiParams = uiParams;
    }

    @Override
    public String toString() {
        // This nests the parts' own toString output, and a part that is missing prints as null.
        return "TipInfoSkillParams{skillParams=" + this.skillParams + ", uiParams=" + this.uiParams + '}';
    }
}
