/*
 * Groups the parts of a template card body: a title, a main info area, and optional state, help
 * and function areas. isValid demands only the title and the info area, delegates to their own
 * isValid checks, and logs which part failed. The three optional areas are never checked here.
 * TempCardInfo.isValid calls this as part of its own check.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func.AbsFuncAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help.AbsHelpAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.AbsMainAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

import app.log3.JoviLog;

import app.widget.state.StateTemp;

/**
 * @Description : 卡片内容
 */
@Keep
public class TempCardContent {
    private static final String TAG = "TempCardContent";
    private CustomTextWidget titleArea;    // 卡片标题栏相关内容
    private AbsMainAreaTemp infoArea;    // 卡片信息栏相关内容
    private StateTemp stateArea;    // 卡片状态栏相关内容，可 null
    private AbsHelpAreaTemp helpArea;    // 卡片帮助栏相关内容，可为 null
    private AbsFuncAreaTemp funcArea;    // 卡片操作栏相关内容，可为 null

    public AbsFuncAreaTemp getFuncArea() {
        return funcArea;
    }

    public AbsHelpAreaTemp getHelpArea() {
        return helpArea;
    }

    public AbsMainAreaTemp getInfoArea() {
        return infoArea;
    }

    public StateTemp getStateArea() {
        return stateArea;
    }

    public CustomTextWidget getTitleArea() {
        return titleArea;
    }

    /**
     * The title is checked first, so when both parts are bad only the title message is logged.
     */
    public boolean isValid() {
        if (titleArea == null || !titleArea.isValid()){
            JoviLog.d(TAG, "titleArea is null or not valid");
            return false;
        }
        // A null infoArea is caught before its isValid is called, which avoids a null dereference.
        if (infoArea == null || !infoArea.isValid()){
            JoviLog.d(TAG, "infoArea is null or not valid");
            return false;
        }
        return true;
    }

    public void setFuncArea(AbsFuncAreaTemp funcArea) {
        this.funcArea = funcArea;
    }

    public void setHelpArea(AbsHelpAreaTemp helpArea) {
        this.helpArea = helpArea;
    }

    public void setInfoArea(AbsMainAreaTemp infoArea) {
        this.infoArea = infoArea;
    }

    public void setStateArea(StateTemp stateArea) {
        this.stateArea = stateArea;
    }

    public void setTitleArea(CustomTextWidget titleArea) {
        this.titleArea = titleArea;
    }


    /**
     * Prints each area through its own toString, so nested parts appear inline.
     */
    @Override
    public String toString() {
        return "TempCardContent{" +
                "titleArea=" + titleArea +
                ", stateArea='" + stateArea + '\'' +
                ", infoArea=" + infoArea +
                ", helpArea=" + helpArea +
                ", funcArea=" + funcArea +
                '}';
    }
}
