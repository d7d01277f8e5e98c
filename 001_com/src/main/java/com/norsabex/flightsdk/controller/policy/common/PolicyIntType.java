/*
 * Holds int forms of the policy sub-states, each equal to the subState of the PolicyType constant
 * with the same meaning, for code that needs plain ints instead of the enum.
 */
package com.norsabex.flightsdk.controller.policy.common;

/**
 * 状态整数类型
 */
public class PolicyIntType {
        // 取消
        public static final int PolicyTypeCANCEL = 1 ;
        // 转盘变更
        public static final int PolicyTypeCAROUSELCHANGE = 11;
        // 到达
        public static final int PolicyTypeARRIVE = 21;
        // 飞行中
        public static final int PolicyTypeINFLIGHT = 31;
        // 已登机
        public static final int PolicyTypeBOARDED = 41;
        // 结束登机
        public static final int PolicyTypeBOARDEND = 51;
        // 催促登机
        public static final int PolicyTypeBOARDURGE = 61;
        // 开始登机
        public static final int PolicyTypeBOARDSTART = 71;
        // 延误
        public static final int PolicyTypeDELAY = 81;
        // 登机口变更
        public static final int PolicyTypeGATECHANGE = 91;
        // 已安检
        public static final int PolicyTypeSECURITYCHECKED = 101;
        // 起飞前45分钟、2小时、5小时兜底
        public static final int PolicyProvider45Min = 111;
        /**
         * Codes climb by 10 from 1 to 191, with each slot used once. 141 falls between CHECKEDIN
         * (131) and ONLINEOPENED (151), and 171 below falls between BOOKOPENED (161) and WAITGO
         * (181), so sorting by code does not keep the three fallbacks together.
         */
        public static final int PolicyProvider2H = 141;
        public static final int PolicyProvider5H = 171;

        // 航站楼变更
        public static final int PolicyTypeTERMINALCHANGE = 121;
        // 已值机
        public static final int PolicyTypeCHECKEDIN = 131;
        // 线上值机已开放
        public static final int PolicyTypeONLINEOPENED = 151;
        // 预约值机已开放
        public static final int PolicyTypeBOOKOPENED = 161;
        // 待出行
        public static final int PolicyTypeWAITGO = 181;
        // 购票成功
        public static final int PolicyTypeTICKETBUYED  = 191;
        // 都不是
        public static final int PolicyTYPENONE = 1000;

}
