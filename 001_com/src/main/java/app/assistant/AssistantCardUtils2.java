/*
 * Reads the host's screen scale through the business wrapper registered for a business type, and
 * falls back to 0 when the factory has no wrapper or the wrapper has no host.
 */
package app.assistant;

import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;

import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;

import datacallback.RailwayHost;

/**
 * 智能助手卡片业务类
 */
public class AssistantCardUtils2 {

    /**
     * 获取助手默认能力
     * @return 设备能力值，获取不到时为0
     */
    public static float getAbilityValue() {
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        float abilityValue = 0f;
        RailwayHost ability = businessWrapper != null ? businessWrapper.getHost() : null;
        if (ability != null) {
            abilityValue = ability.getScreenScale();
        } else {
            RailwayLogTool.debug("AssistantCardUtils", "businessWrapper or  devAbility is null");
        }
        return abilityValue;
    }

    /**
     * 获取指定业务的默认能力
     * @return 设备能力值，获取不到时为0
     */
    public static float getAbilityValueFor(BusinessType businessType) {
        // Works like getAbilityValue, with the business type chosen by the caller. A result of 0
        // cannot be told apart from a host that really reports 0.
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(businessType);
        float abilityValue = 0f;
        RailwayHost ability = businessWrapper != null ? businessWrapper.getHost() : null;
        if (ability != null) {
            abilityValue = ability.getScreenScale();
        } else {
            RailwayLogTool.debug("AssistantCardUtils", "businessWrapper or  devAbility is null");
        }
        return abilityValue;
    }

}
