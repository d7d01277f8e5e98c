/*
 * Plain mutable holder for one card's UI payload, identified by typeKey and key, carrying a data
 * string with its version, a card id, a weight and a trigger time. Setters return this, so a bean
 * can be filled in one chained expression starting from the type key given to the constructor, and
 * toString dumps every field for logging.
 */
package com.vivo.assistant.vipc.carduidata.bean;

public class CardUIBean {
    public String key;
    public String typeKey;
    public String data;
    public int dataVersion;
    public int cardId;
    public int weight;
    public long triggerTime;

    /**
     * Only typeKey is set here; key and data start null and the numeric fields start at 0 until
     * their setters run.
     */
    public CardUIBean(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getKey() {
        return this.key;
    }

    public CardUIBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTypeKey() {
        return this.typeKey;
    }

    public CardUIBean setTypeKey(String typeKey) {
        this.typeKey = typeKey;
        return this;
    }

    public String getData() {
        return this.data;
    }

    public CardUIBean setData(String data) {
        this.data = data;
        return this;
    }

    public int getCardId() {
        return this.cardId;
    }

    public CardUIBean setCardId(int cardId) {
        this.cardId = cardId;
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public CardUIBean setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public long getTriggerTime() {
        return this.triggerTime;
    }

    public CardUIBean setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
        return this;
    }

    public int getDataVersion() {
        return this.dataVersion;
    }

    public CardUIBean setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
        return this;
    }

    @Override
    public String toString() {
        // The full data string is printed, so the log line grows with the payload.
        return "CardUIBean{key='" + this.key + '\'' + ", typeKey='" + this.typeKey + '\'' + ", data='" + this.data + '\'' + ", dataVersion=" + this.dataVersion + ", cardId=" + this.cardId + ", weight=" + this.weight + ", triggerTime=" + this.triggerTime + '}';
    }
}
