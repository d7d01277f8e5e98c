/*
 * Carries a step-history response: a return code string and a list of per-day StepInfoBean
 * entries. SportSearchStepInfoResult fills it by parsing the whole response JSON into this class.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import com.vivo.assistant.services.scene.SceneInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryStepBean extends SceneInfo {
    private String retcode;
    private List<StepInfoBean> data;

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetcode() {
        return retcode;
    }

    /**
     * May be null when never set. Both setters below replace this same list.
     */
    public List<StepInfoBean> getStepInfoBeans() {
        return data;
    }

    public void setData(List<StepInfoBean> data) {
        this.data = data;
    }

    public void setStepInfoBeans(ArrayList<StepInfoBean> stepInfoBeans) {
        this.data = stepInfoBeans;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("retcode");
        buffer.append(":");
        buffer.append(retcode);
        buffer.append("\n");
        buffer.append("data");
        buffer.append(":");
        buffer.append("\n");
        // A null list and null entries are skipped, so with no data the dump ends right after the
        // "data:" line.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    buffer.append(data.get(i).toString());
                }
            }
        }
        return buffer.toString();
    }
}
