/*
 * Holds a commute suggestion: content, destination, summary, update time and a list of
 * DriveLine.Step items. setSteps stores the list reference it receives, so later changes the
 * caller makes to that list show up here.
 */
package com.vivo.assistant.recservice.suggestion.data.scene;

import com.vivo.assistant.recservice.island.bean.DriveLine;

import java.util.List;

public class XiaoVCommuteInfo {
    private String content;
    private String destination;
    private List<DriveLine.Step> steps;
    private String summary;
    private String updateTime;

    public String getContent() {
        return this.content;
    }

    public String getDestination() {
        return this.destination;
    }

    public List<DriveLine.Step> getSteps() {
        return this.steps;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setSteps(List<DriveLine.Step> steps) {
        this.steps = steps;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Leaves out destination, and prints steps through the List's own toString.
        return "XiaoVCommuteInfo{content='" + this.content + "', summary='" + this.summary + "', updateTime='" + this.updateTime + "', steps=" + this.steps + "}";
    }
}
