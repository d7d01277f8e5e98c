/*
 * TYPE lists three action kinds: two deeplink jumps and one skill trigger.
 */
package com.vivo.card.engine.sdk.dynamiccard.bean;

public final class ActionInfo {
    public enum TYPE {
        DEEPLINK,//跳转
        DEEPLINK_CLEAR_TASK,//跳转（清理多任务）
        SKILL,//触发技能
        ;
    }
}
