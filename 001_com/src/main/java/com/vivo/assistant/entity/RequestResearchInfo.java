/*
 * Serializable request fields for research queries: app, system and device details, a user id, a
 * role that defaults to "0", and a map from key to lists of questionnaire ids and versions.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RequestResearchInfo implements Serializable {
    public String appVersion;
    public Map<String, List<Questionnaires>> bizMap;
    public String language;
    public String model;
    public String pd;
    public String role = "0";
    public String sysVersion;
    public String userId;

    public static class Questionnaires implements Serializable {
        public String questionnaireId;
        public String versionCode = "1";
    }
}
