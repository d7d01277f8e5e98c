/*
 * Holds the parameters of a travel-guide suggestion: a SkillParams with the deep link and
 * sub-scene, a UiParams with the card texts, and a unique id. @Keep stops code shrinking from
 * removing or renaming these classes and members.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class BlueVGuideSkillParams {
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

    @Keep
    public static class SkillParams {
        /**
         * Sub-scene values that BlueVGuideTemplate matches to choose the fixed card's button text;
         * a null or unmatched sub-scene gets the default see-book text.
         */
        public static final String SCENE_ADD_TO_BOOK = "OPTIMIZE_BOOK";
        public static final String SCENE_DEST_BOOK = "DESTINATION_BOOK";
        public static final String SCENE_GENERATE_BOOK = "GENERATE_BOOK";
        public static final String SCENE_TODAY_BOOK = "TODAY_BOOK";
        public static final String SCENE_TOMORROW_BOOK = "TOMORROW_BOOK";
        private String deeplink;
        private String subScene;

        /**
         * The getter and setter are named Dp but read and write the deeplink field.
         */
        public String getDp() {
            return this.deeplink;
        }

        public String getSubScene() {
            return this.subScene;
        }

        public void setDp(String str) {
            this.deeplink = str;
        }

        public void setSubScene(String str) {
            this.subScene = str;
        }
    }

    @Keep
    public static class UiParams {
        /**
         * content is shown only on the larger card and only when non-empty. title21 is used on the
         * smaller card, and title22 on the larger card and the fixed card.
         */
        private String content;
        private String title21;
        private String title22;

        public String getContent() {
            return this.content;
        }

        public String getTitle21() {
            return this.title21;
        }

        public String getTitle22() {
            return this.title22;
        }

        public void setContent(String str) {
            this.content = str;
        }

        public void setTitle21(String str) {
            this.title21 = str;
        }

        public void setTitle22(String str) {
            this.title22 = str;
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


    public void setSkillParams(SkillParams skillParams) {
        this.skillParams = skillParams;
    }


    public void setUiParams(UiParams uiParams) {
        this.uiParams = uiParams;
    }


    public void setUniqueId(String str) {
        this.uniqueId = str;
    }
}
