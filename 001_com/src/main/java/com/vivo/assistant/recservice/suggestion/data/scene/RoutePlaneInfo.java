/*
 * Holds the text pieces of one route plan: title, start, arrive, button label and two summary
 * strings. The fields are public and also exposed through getters and setters, so either path
 * reads the same value. toString prints all six fields for logs, starting with the title rather
 * than in declared order.
 */
package com.vivo.assistant.recservice.suggestion.data.scene;

public class RoutePlaneInfo {
    public String routePlaneArrive; // 到达
    public String routePlaneBtn; // 按钮
    public String routePlaneStart; // 出发
    /**
     * routePlaneSummary22 and routePlaneSummary42 are separate fields with no link here; setting
     * one leaves the other unchanged.
     */
    public String routePlaneSummary22;
    public String routePlaneSummary42;
    public String routePlaneTitle; // 标题

    public String getRoutePlaneArrive() {
        return this.routePlaneArrive;
    }

    public String getRoutePlaneBtn() {
        return this.routePlaneBtn;
    }

    public String getRoutePlaneStart() {
        return this.routePlaneStart;
    }

    public String getRoutePlaneSummary22() {
        return this.routePlaneSummary22;
    }

    public String getRoutePlaneSummary42() {
        return this.routePlaneSummary42;
    }

    public String getRoutePlaneTitle() {
        return this.routePlaneTitle;
    }

    public void setRoutePlaneArrive(String routePlaneArrive) {
        this.routePlaneArrive = routePlaneArrive;
    }

    public void setRoutePlaneBtn(String routePlaneBtn) {
        this.routePlaneBtn = routePlaneBtn;
    }

    public void setRoutePlaneStart(String routePlaneStart) {
        this.routePlaneStart = routePlaneStart;
    }

    public void setRoutePlaneSummary22(String routePlaneSummary22) {
        this.routePlaneSummary22 = routePlaneSummary22;
    }

    public void setRoutePlaneSummary42(String routePlaneSummary42) {
        this.routePlaneSummary42 = routePlaneSummary42;
    }

    public void setRoutePlaneTitle(String routePlaneTitle) {
        this.routePlaneTitle = routePlaneTitle;
    }

    @Override
    public String toString() {
        // An unset field prints as 'null' inside the quotes, for example routePlaneTitle='null',
        // because string concatenation turns null into "null".
        return "RoutePlaneInfo{routePlaneTitle='" + this.routePlaneTitle + "', routePlaneSummary42='" + this.routePlaneSummary42 + "', routePlaneSummary22='" + this.routePlaneSummary22 + "', routePlaneStart='" + this.routePlaneStart + "', routePlaneArrive='" + this.routePlaneArrive + "', routePlaneBtn='" + this.routePlaneBtn + "'}";
    }
}
