/*
 * Static builders for the Bundles that describe a service card's text widget and switch-button
 * widget. Each call returns a new Bundle filled under fixed string keys, so callers only pass the
 * values.
 */
package com.vivo.assistant.datachannel.cardtemp.helper;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class SwitchBtnWidgetHelper {

    /**
     * The ordinal is what gets stored, so OFF is written as 0 and ON as 1. Reordering these
     * constants changes the stored values.
     */
    public enum SwitchStatus {
        SWITCH_STATUS_OFF,
        SWITCH_STATUS_ON
    }

    /**
     * 创建文本组件数据
     */
    public static Bundle createTextBundle(CharSequence content, CharSequence nightContent, String familyName){
        Bundle textBundle = new Bundle();
        // Null or empty values are skipped, so the key is absent rather than present with no text.
        // The two checks below work the same way.
        if(!TextUtils.isEmpty(content)){
            textBundle.putCharSequence("lv.service.card.textWidget.data.content", content);
        }
        if(!TextUtils.isEmpty(nightContent)){
            textBundle.putCharSequence("lv.service.card.textWidget.data.content.night", nightContent);
        }
        if(!TextUtils.isEmpty(familyName)){
            textBundle.putString("lv.service.card.textWidget.data.content.familyName", familyName);
        }
        return textBundle;
    }

    /**
     * 创建开关按钮组件数据
     */
    public static Bundle createSwitchBundle(SwitchStatus status, Bundle skillOn, Bundle skillOff,
                                            ArrayList<Bundle> onReports, ArrayList<Bundle> offReports){
        Bundle switchBundle = new Bundle();
        switchBundle.putInt("lv.service.card.switchBtnWidget.data.status", status.ordinal());
        // Unlike the text builder, nothing is checked here. Null skill bundles or report lists are
        // stored as null values, and a null status throws when its ordinal is read.
        switchBundle.putBundle("lv.service.card.switchBtnWidget.clickData.skillOn", skillOn);
        switchBundle.putBundle("lv.service.card.switchBtnWidget.clickData.skillOff", skillOff);
        switchBundle.putParcelableArrayList("lv.service.card.switchBtnWidget.data.on", onReports);
        switchBundle.putParcelableArrayList("lv.service.card.switchBtnWidget.data.off", offReports);
        return switchBundle;
    }

    /**
     * 创建开关按钮修改状态组件数据
     */
    public static Bundle createDebounceBundle(SwitchStatus status, long debounceTime){
        Bundle debounceBundle = new Bundle();
        debounceBundle.putInt("lv.service.card.switchBtnWidget.data.status", status.ordinal());
        // A zero or negative time leaves the debounce key out, so only the status is sent.
        if(debounceTime > 0){
            debounceBundle.putLong("lv.service.card.switchBtnWidget.data.debounceTime", debounceTime);
        }
        return debounceBundle;
    }

}
