/*
 * Names each flight policy outcome with a numeric sub-state and a Chinese label; the label of
 * CANCEL doubles as the flight-status text that NorsabexCancelPolicy matches.
 */
package com.norsabex.flightsdk.controller.policy.common;

/**
 * 策略状态
 */
public enum PolicyType {


    CANCEL(1,"取消"),
    CAROUSELCHANGE(11,"行李转盘变更"),
    ARRIVE(21,"到达"),
    INFLIGHT(31,"飞行中"),
    BOARDED(41,"已登机"),
    BOARDEND(51,"结束登机"),
    BOARDURGE(61,"催促登机"),
    BOARDSTART(71,"开始登机"),
    DELAY(81,"延误"),
    GATECHANGE(91,"登机口变更"),
    SECURITYCHECKED(101,"已安检"),
    PROVIDERBEFORE45MIN(111,"起飞前45分钟兜底") ,
    PROVIDERBEFORE2H(141,"起飞前2小时兜底") ,
    PROVIDERBEFORE5H(171,"起飞前5小时兜底") ,
    TERMINALCHANGE(121,"航站楼变更"),
    CHECKEDIN(131,"已值机"),
    ONLINEOPENED(151,"线上值机已开放"),
    BOOKOPENED(161,"预约值机已开放"),
    TICKETBUYED (191,"购票成功"),
    WAITGO(181,"待出行"),
    POLICY_TYPENONE(1000,"兜底策略");

    public int subState ;
    public String desc ;

    PolicyType(int subState,String desc){
        this.subState = subState ;
        this.desc =  desc;
    }

    /**
     * Scans the constants linearly for an exact, case-sensitive name match. An unknown or null
     * name falls back to POLICY_TYPENONE instead of throwing as valueOf would.
     */
    public static PolicyType fromName(String name) {
        for (PolicyType policyType : PolicyType.values()) {
            if (policyType.name().equals(name)) return policyType;
        }
        return POLICY_TYPENONE;
    }


}
