/*
 * Holds the constant vocabulary for app-suggestion traffic: the action strings, the location
 * values that tag where a request comes from, and the success response code. isActionMatch is the
 * only logic here; it tests a string against the action set. Location and ResponseCode carry no
 * @Retention, so they default to CLASS retention, while VNorlaTiaAction is SOURCE only.
 */
package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

@Keep
public final class VNorlaTiaDTOTHOLD {
    /**
     * 更新标识字符串定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // Lint accepts only these listed constants where VNorlaTiaAction annotates a parameter
            // or field; with SOURCE retention, nothing checks them once the code is built.
            VNorlaTiaAction.ACTION_REQUEST,
            VNorlaTiaAction.ACTION_UN_RECOMMEND,
            VNorlaTiaAction.ACTION_CLICK,
            VNorlaTiaAction.ACTION_SWITCH,
            VNorlaTiaAction.ACTION_BATCH_UNINSTALL,
            VNorlaTiaAction.ACTION_ADD_REMOVE,
            VNorlaTiaAction.ACTION_PASSIVE_REQUEST,
            VNorlaTiaAction.ACTION_WX_JUMP,
            VNorlaTiaAction.ACTION_ASSISTANT_GUIDE,
            VNorlaTiaAction.ACTION_MIT_REQUEST,
            VNorlaTiaAction.ACTION_COPILOT_REQUEST,
    })
    public @interface VNorlaTiaAction {
        /**
         * 应用推荐数据请求
         */
        String ACTION_REQUEST = "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_REQUEST";
        String ACTION_COPILOT_REQUEST = "content://com.vivo.aiengine.decision/AppSuggestConvener/COPILOT_SUGGEST_REQUEST";
        String ACTION_UN_RECOMMEND = "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_LOSE_INTEREST";

        String ACTION_CLICK = "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_CLICK";
        String ACTION_BATCH_UNINSTALL =
                "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_BATCH_UNINSTALL";
        // This one, ACTION_SWITCH and ACTION_WX_JUMP are plain keys rather than content URIs, yet
        // isActionMatch accepts them just the same.
        String ACTION_ASSISTANT_GUIDE = "asssisant_app_sugg_guide";
        String ACTION_ADD_REMOVE =
                "content://com.vivo.aiengine.decision/AppSuggestConvener/APP_SUGGEST_WIDGET_ADD_REMOVE";
        String ACTION_MIT_REQUEST =
                "content://com.vivo.aiengine.decision/AppSuggestConvener/MIX_SUGGEST_REQUEST";
        String ACTION_SWITCH = "switch";
        // The passive request is the only action under the DecisionNotify path instead of
        // AppSuggestConvener.
        String ACTION_PASSIVE_REQUEST =
                "content://com.vivo.aiengine.decision/DecisionNotify/APP_SUGGEST_UPDATE_NOTIFY";
        String ACTION_WX_JUMP = "wx_jump";
    }

    @IntDef({
            // Each location is a single set bit at its own position (bits 0, 4, 8, 12, 16, 20, 24
            // and 28), so no two overlap. A value ORed from several can be tested per source with
            // AND; for example, LOC_ASSISTANT | LOC_AIE is 0x0011, and 0x0011 & LOC_AIE is
            // nonzero. LOC_POWERSAVE is listed out of numeric order.
            Location.LOC_ASSISTANT,
            Location.LOC_AIE,
            Location.LOC_MIRAFEN,
            Location.LOC_LAUNCHER2,
            Location.LOC_POWERSAVE,
            Location.LOC_ASSISTANT_AUTH,
            Location.LOC_ASSISTANT_SWITCH,
            Location.LOC_LAUNCHERCOPILOT
    })
    public @interface Location {
        /**
         * 来源于超级助手
         */
        int LOC_ASSISTANT = 0x0001;
        /**
         * 来源于AI引擎
         */
        int LOC_AIE = 0x0010;
        /**
         * 来源于桌面发现
         */
        int LOC_MIRAFEN = 0x0100;
        /**
         * 来源于轻应用桌面
         */
        int LOC_LAUNCHER2 = 0x1000;
        /**
         * 来源于省电
         */
        int LOC_POWERSAVE = 0x1000000;
        /**
         * 来源于助手授权开关
         */
        int LOC_ASSISTANT_AUTH = 0x10000;
        /**
         * 来源于助手开关
         */
        int LOC_ASSISTANT_SWITCH = 0x100000;
        /**
         * 来源于副屏
         */
        int LOC_LAUNCHERCOPILOT = 0x10000000;

    }

    /**
     * SUCCESS, 0, is the only code declared.
     */
    @IntDef({ResponseCode.SUCCESS})
    public @interface ResponseCode {
        int SUCCESS = 0;
    }

    /**
     * Compares the argument with each of the eleven actions through Objects.equals. A null
     * argument therefore gives false instead of throwing, and matching is exact and
     * case-sensitive, so a URI with extra query text does not match. An action added to
     * VNorlaTiaAction is only accepted here once it also joins this chain.
     */
    public static boolean isActionMatch(final String actionUrl) {
        return Objects.equals(actionUrl, VNorlaTiaAction.ACTION_REQUEST)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_UN_RECOMMEND)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_CLICK)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_BATCH_UNINSTALL)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_ADD_REMOVE)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_PASSIVE_REQUEST)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_COPILOT_REQUEST)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_MIT_REQUEST)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_SWITCH)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_WX_JUMP)
                || Objects.equals(actionUrl, VNorlaTiaAction.ACTION_ASSISTANT_GUIDE);
    }
}
