package com.vivo.assistant.services.scene.sleep.bean;

import java.util.List;

/**
 * The server's list of quick apps offered on the sleep page, with the version of the list.
 */
public class SleepFastAppEntity {
    private String version;
    private String language;
    private List<SleepOptionsBean> prompt;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<SleepOptionsBean> getPrompt() {
        return prompt;
    }

    public void setPrompt(List<SleepOptionsBean> prompt) {
        this.prompt = prompt;
    }
}
