/*
 * Parameters for a taxi suggestion, read from JSON by TaxiSuggestionLvTemplate through
 * GsonTool.fromJson. skillParams holds the route that is later written back out as the skill JSON,
 * uiParams holds display texts, and uniqueId is an identifier string. @Keep stops shrinkers from
 * renaming fields, so the field names keep matching the JSON keys. The template can change
 * skillParams in place while checking map data, and it serializes only a copy of it.
 */
package com.vivo.assistant.superxtaxi.suggest;

import androidx.annotation.Keep;

@Keep
public class TaxiLvSkillParams {
    /**
     * Has no setter, so it is filled only during deserialization and stays null when the JSON has
     * no matching key.
     */
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

    public SkillParams getSkillParams() {
        return this.skillParams;
    }

    public UiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Every coordinate is held as a string. The value of coordinate selects whether the template
     * converts the points; only the exact string "wgs84" triggers the conversion.
     */
    @Keep
    public static class SkillParams {
        private String coordinate;
        private String destination;
        private String detailDest;
        private String detailOrigin;
        private String fromLat;
        private String fromLng;
        private String origin;
        private String toLat;
        private String toLng;

        /**
         * Ignores this instance and builds a new object from the argument, copying all nine
         * fields. Because strings are immutable, changing the copy never alters the source. The
         * template calls it as skillParams.copy(skillParams), and a null argument throws
         * NullPointerException.
         */
        public SkillParams copy(SkillParams skillParams) {
            SkillParams skillParams2 = new SkillParams();
            skillParams2.setDestination(skillParams.getDestination());
            skillParams2.setOrigin(skillParams.getOrigin());
            skillParams2.setToLat(skillParams.getToLat());
            skillParams2.setToLng(skillParams.getToLng());
            skillParams2.setFromLat(skillParams.getFromLat());
            skillParams2.setFromLng(skillParams.getFromLng());
            skillParams2.setCoordinate(skillParams.getCoordinate());
            skillParams2.setDetailDest(skillParams.getDetailDest());
            skillParams2.setDetailOrigin(skillParams.getDetailOrigin());
            return skillParams2;
        }

        public String getCoordinate() {
            return this.coordinate;
        }

        public String getDestination() {
            return this.destination;
        }

        public String getDetailDest() {
            return this.detailDest;
        }

        public String getDetailOrigin() {
            return this.detailOrigin;
        }

        public String getFromLat() {
            return this.fromLat;
        }

        public String getFromLng() {
            return this.fromLng;
        }

        public String getOrigin() {
            return this.origin;
        }

        public String getToLat() {
            return this.toLat;
        }

        public String getToLng() {
            return this.toLng;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDetailDest(String detailDest) {
            this.detailDest = detailDest;
        }

        public void setDetailOrigin(String detailOrigin) {
            this.detailOrigin = detailOrigin;
        }

        public void setFromLat(String fromLat) {
            this.fromLat = fromLat;
        }

        public void setFromLng(String fromLng) {
            this.fromLng = fromLng;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setToLat(String toLat) {
            this.toLat = toLat;
        }

        public void setToLng(String toLng) {
            this.toLng = toLng;
        }
    }

    /**
     * In the shown code, only origin is read: when it is non-empty, checkAmapData uses it to
     * replace the skill origin text.
     */
    @Keep
    public static class UiParams {
        private String destination;
        private String origin;

        public String getDestination() {
            return this.destination;
        }

        public String getOrigin() {
            return this.origin;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }
}
