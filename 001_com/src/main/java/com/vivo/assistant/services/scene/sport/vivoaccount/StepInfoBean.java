/*
 * One day's entry in a step history: a date string and a step count.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import com.vivo.assistant.services.scene.SceneInfo;

public class StepInfoBean extends SceneInfo {
    private String date;
    private int stepNum;

    public StepInfoBean(String date, int stepNum) {
        this.date = date;
        this.stepNum = stepNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    /**
     * The setter names differ from the fields: setStepCount writes stepNum and setDisplayTime
     * writes date.
     */
    public void setStepCount(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getDate() {
        return date;
    }

    public void setDisplayTime(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Two "name:value" lines, which HistoryStepBean.toString joins entry after entry.
        StringBuffer buffer = new StringBuffer();
        buffer.append("date");
        buffer.append(":");
        buffer.append(date);
        buffer.append("\n");
        buffer.append("stepNum");
        buffer.append(":");
        buffer.append(stepNum);
        buffer.append("\n");
        return buffer.toString();
    }
}
