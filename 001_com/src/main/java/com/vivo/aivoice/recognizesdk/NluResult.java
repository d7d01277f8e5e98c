/*
 * Holds a natural-language-understanding result as a mutable bean: string fields for action,
 * screen lock, executable, session, order and recommended query, plus two string-to-string maps,
 * nlg and slot. Values arrive through one of two constructors or the setters and are read back by
 * the getters. Nothing is validated or copied, so the stored maps are the caller's own objects.
 */
package com.vivo.aivoice.recognizesdk;

import java.util.HashMap;
import java.util.Map;

public class NluResult {
    private String action;
    private String screenLock;
    private String executable;
    private String sessionId;
    private String order;
    private String recommendQuery;
    /**
     * Both constructors overwrite this initial empty map with their argument, so nlg is null
     * whenever null is passed in.
     */
    private Map<String, String> nlg = new HashMap();
    /**
     * Has no default, so getSlot returns whatever was passed, possibly null.
     */
    private Map<String, String> slot;

    public String getAction() {
        return action;
    }

    public String getScreenLock() {
        return screenLock;
    }

    public String getExecutable() {
        return executable;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getOrder() {
        return order;
    }

    public String getRecommendQuery() {
        return recommendQuery;
    }

    /**
     * Returns the stored map itself, so changes the caller makes show up in this result.
     */
    public Map<String, String> getNlg() {
        return nlg;
    }

    public Map<String, String> getSlot() {
        return slot;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setScreenLock(String screenLock) {
        this.screenLock = screenLock;
    }

    public void setExecutable(String executable) {
        this.executable = executable;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRecommendQuery(String recommendQuery) {
        this.recommendQuery = recommendQuery;
    }

    public void setNlg(Map<String, String> nlg) {
        this.nlg = nlg;
    }

    public void setSlot(Map<String, String> slot) {
        this.slot = slot;
    }

    /**
     * This form leaves sessionId, order and recommendQuery null until their setters are called.
     */
    public NluResult(String action, String executable, String screenLock, Map<String, String> nlg, Map<String, String> slot){
        new HashMap<>();
        this.action = action;
        this.executable = executable;
        this.screenLock = screenLock;
        this.nlg = nlg;
        this.slot = slot;
    }

    /**
     * executable comes before screenLock in the parameter list. sessionId is not a parameter, so
     * supply it with setSessionId.
     */
    public NluResult(String action, String executable, String screenLock, String order, String recommendQuery, Map<String, String> nlg, Map<String, String> slot){
        new HashMap<>();
        this.action = action;
        this.screenLock = screenLock;
        this.executable = executable;
        this.sessionId = sessionId;
        this.order = order;
        this.recommendQuery = recommendQuery;
        this.nlg = nlg;
        this.slot = slot;
    }

    /**
     * Null fields print as the text null, and the maps use their own toString, giving for example
     * {k=v}.
     */
    @Override
    public String toString() {
        return "LocalSceneItem{" +
                "action='" + action + '\'' +
                ", screenLock='" + screenLock + '\'' +
                ", executable='" + executable + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", order='" + order + '\'' +
                ", recommendQuery='" + recommendQuery + '\'' +
                ", nlg=" + nlg +
                ", slot=" + slot +
                '}';
    }
}
