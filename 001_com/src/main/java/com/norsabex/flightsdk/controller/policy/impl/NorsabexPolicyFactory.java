/*
 * Maps each PolicyType to a policy instance. The instance is created on first request and cached
 * in a static map, so later requests for the same type return the same object. Each next type
 * named by the policies in this package, such as ARRIVE, TERMINALCHANGE or PROVIDERBEFORE5H, has a
 * case here.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

import java.util.HashMap;

/**
 *  策略获取工厂类
 */
public class NorsabexPolicyFactory {



    public static final String TAG = "NorsabexPolicyFactory";

    /**
     * Static and shared by all callers: one instance per type lives as long as the class. Any
     * field a policy kept would therefore be shared by every flight checked with it.
     */
    private static HashMap<PolicyType,AbstractPolicy> maps = new HashMap<PolicyType,AbstractPolicy>();

    /**
     * 根据策略类型获取策略
     * @param level
     * @param type
     * @return
     */
    public static AbstractPolicy getPolicyByPolicyType(int level,PolicyType type){
        // The cache is keyed by type alone, so calls with different levels and the same type get
        // the same instance.
        AbstractPolicy policy = maps.get(type);
        if(policy != null) return policy;
        // A fresh policy is built only on a cache miss.
        switch (type){
            case ARRIVE:
                policy = new NorsabexArrivePolicy();
                break;
            case CANCEL:
                policy = new NorsabexCancelPolicy();
                break;
            case CHECKEDIN:
                policy = new NorsabexCheckedInPolicy();
                break;
            case DELAY:
                policy = new NorsabexDelayPolicy();
                break;
            case GATECHANGE:
                policy = new NorsabexGateChangePolicy();
                break;
            case INFLIGHT:
                policy = new NorsabexInFlightPolicy();
                break;
            case ONLINEOPENED:
                policy = new NorsabexOnlineOpenedPolicy();
                break;
            case BOARDURGE:
                policy = new NorsabexBoardUrgePolicy();
                break;
            case BOARDSTART:
                policy = new NorsabexBoardStartPolicy();
                break;
            case SECURITYCHECKED:
                policy = new NorsabexSecurityCheckedPolicy();
                break;
            case PROVIDERBEFORE5H:
                policy = new NorsabexProvider5HPolicy();
                break;
            case PROVIDERBEFORE2H:
                policy = new NorsabexProvider2HPolicy();
                break;
            case BOOKOPENED:
                policy = new NorsabexBookOpenedPolicy();
                break;
            case TERMINALCHANGE:
                policy = new NorsabexTerminalChangePolicy();
                break;
            case CAROUSELCHANGE:
                policy = new NorsabexCarouselChangePolicy();
                break;
            case TICKETBUYED:
                policy = new NorsabexTicketBuyedPolicy();
                break;
            case PROVIDERBEFORE45MIN:
                policy = new NorsabexProvider45MinPolicy();
                break;
            case WAITGO:
                policy = new NorsabexWaitGoPolicy();
                break;
            case BOARDED:
                policy = new NorsabexBoardedPolicy();
                break;
            case BOARDEND:
                policy = new NorsabexBoardEndPolicy();
                break;
            // A type with no case leaves policy null.
            default:
                break;
        }

        // For such a type null is stored, so the next maps.get returns null again, the switch runs
        // anew, and the result is still null.
        maps.put(type,policy);

        return policy;
    }
}
