/*
 * Mutable pair of a scene code and a notification status for a report. @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.vivo.assistant.component.utils.datareport;

import androidx.annotation.Keep;

/**
 * SuperX数据上报埋点
 */
@Keep
public class ObriVikReportParams {

    private String sceneCode;//场景名

    private String status;//通知状态

    public ObriVikReportParams(String sceneCode, String status){
        this.sceneCode = sceneCode;
        this.status = status;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getStatus() {
        return status;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Both values are quoted; a null field prints as 'null'.
        return "ObriVikReportParams{" +
                "sceneCode='" + sceneCode + '\'' +
                ", status='" + status + '\'' +
                '}';
    }


}
