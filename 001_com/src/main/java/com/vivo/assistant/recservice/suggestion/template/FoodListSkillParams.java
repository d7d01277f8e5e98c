/*
 * Models the food-recommendation payload that FoodListTemplate parses from JSON: SkillParams
 * carries the deep link opened on tap, and UiParams carries the store text shown on the card, with
 * uniqueId alongside. FoodListTemplate rejects the payload unless the skill and UI objects exist
 * and the link, title, store name and address are non-empty; the other UI fields may be null.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

/**
 * Kept from shrinking because GsonTool.fromJson fills it by reflection; field names act as the
 * JSON keys, so renaming a field stops it from being filled.
 */
@Keep
public class FoodListSkillParams {
    /**
     * Null when the JSON has no skillParams object; FoodListTemplate treats that as invalid input
     * and returns null.
     */
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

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

    @Keep
    public static class SkillParams {
        /**
         * Filled from the JSON key deeplink even though the accessors are named getDp and setDp,
         * because the field name is the key.
         */
        private String deeplink;

        public String getDp() {
            return deeplink;
        }

        public void setDp(String deeplink) {
            this.deeplink = deeplink;
        }
    }

    @Keep
    public static class UiParams {
        /**
         * Only storeTag, mark and avePrice may be missing; the older card path turns a null mark
         * into an empty string before measuring it.
         */
        private String address;
        private String avePrice;
        private String mark;
        private String storeName;
        private String storeTag;
        private String storeType;
        private String title;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvePrice() {
            return avePrice;
        }

        public void setAvePrice(String avePrice) {
            this.avePrice = avePrice;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreTag() {
            return storeTag;
        }

        public void setStoreTag(String storeTag) {
            this.storeTag = storeTag;
        }

        public String getStoreType() {
            return storeType;
        }

        public void setStoreType(String storeType) {
            this.storeType = storeType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
