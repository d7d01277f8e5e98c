/*
 * Holds a sleep tips payload with a version, a language and a list of prompts. Each prompt carries
 * a subtype, a timeReached threshold, a text value and a list of SleepOptionsBean options. The
 * prompt list is sorted in place on the first getPrompt call using PromptBean.compareTo, and is
 * returned as is afterwards.
 */
package com.vivo.assistant.services.scene.sleep.bean;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * 睡眠提示内容bean
 */
public class SleepTipsEntity {

    private String version;
    private String language;
    private List<PromptBean> prompt;
    /**
     * Set to true before the sort runs, so the list is sorted at most once per entity even when
     * getPrompt is called repeatedly.
     */
    private boolean sort = false;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<PromptBean> getPrompt() {
        if(!sort){
            sort = true;
            Collections.sort(prompt);
        }
        return prompt;
    }

    public void setPrompt(List<PromptBean> prompt) {
        this.prompt = prompt;
    }

    public static class PromptBean implements Comparable<PromptBean> {

        private int subType;
        private double timeReached;
        private String value;
        private List<SleepOptionsBean> options;

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public int getSubType() {
            return subType;
        }

        public double getTimeReached() {
            return timeReached;
        }

        public void setTimeReached(double timeReached) {
            this.timeReached = timeReached;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<SleepOptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<SleepOptionsBean> options) {
            this.options = options;
        }

        @Override
        public int compareTo(@NonNull PromptBean o) {
            // Returns -1 when this prompt's timeReached is larger than the other's, and 0 in every
            // other case, including when it is smaller.
            double sum = this.timeReached - o.timeReached;
            if(sum == 0){
                return 0;
            }
            return sum > 0 ? -1: 0;
        }
    }


}
