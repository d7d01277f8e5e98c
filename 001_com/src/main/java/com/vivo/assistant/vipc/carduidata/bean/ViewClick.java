/*
 * Describes one click on a card view: the card's key, typeKey, id, an int flag and a data string.
 * Instances come either from the chained setters or from the nested Builder, which holds the same
 * five fields and copies them across in build.
 */
package com.vivo.assistant.vipc.carduidata.bean;

public class ViewClick {
    private String data;
    private int flag;
    private int cardId;
    private String typeKey;
    private String key;

    /**
     * Fields left unset on the Builder reach the built object as null or 0, because build copies
     * every field without checks.
     */
    public static class Builder {
        private String data;
        private int flag;
        private int cardId;
        private String typeKey;
        private String key;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setTypeKey(String typeKey) {
            this.typeKey = typeKey;
            return this;
        }

        public Builder setCardId(int cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        /**
         * Each build call creates a new ViewClick, so one Builder can produce several independent
         * objects.
         */
        public ViewClick build() {
            return new ViewClick().setTypeKey(this.typeKey).setKey(this.key).setCardId(this.cardId).setFlag(this.flag).setData(this.data);
        }
    }

    public String getKey() {
        return this.key;
    }

    public ViewClick setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTypeKey() {
        return this.typeKey;
    }

    public ViewClick setTypeKey(String typeKey) {
        this.typeKey = typeKey;
        return this;
    }

    public int getCardId() {
        return this.cardId;
    }

    public ViewClick setCardId(int cardId) {
        this.cardId = cardId;
        return this;
    }

    public int getFlag() {
        return this.flag;
    }

    public ViewClick setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public String getData() {
        return this.data;
    }

    public ViewClick setData(String data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // The log text covers key, typeKey, cardId and flag but not data.
        return "ViewClick{key='" + this.key + '\'' + ", typeKey='" + this.typeKey + '\'' + ", cardId=" + this.cardId + ", flag=" + this.flag + '}';
    }
}
