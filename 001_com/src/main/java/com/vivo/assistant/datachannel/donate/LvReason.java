/*
 * Holds fixed English reason texts, implicitly public, static and final as interface fields.
 * BUNDLE_EMPTY and NO_SERVICE share their names with LvCode constants.
 */
package com.vivo.assistant.datachannel.donate;

/**
 * @类名：AIE Reason
 */
public interface LvReason {
    public static final String BUNDLE_EMPTY = "bundle is empty";
    public static final String AIEID_EMPTY = "aieId is empty";
    /**
     * One aieId-empty text for each card size named in IBusinessService's temp-data methods: 2X1,
     * 2X2 and 4X2.
     */
    public static final String AIEID_EMPTY_2x1 = "2X1 card aieId is empty";
    public static final String AIEID_EMPTY_2x2 = "2X2 card aieId is empty";
    public static final String AIEID_EMPTY_4x2 = "4X2 card aieId is empty";
    public static final String SKILL_PARAMS_INVALID = "skill params is invalid";
    public static final String SKILL_PARAMS_EMPTY = "skill params is empty";
    public static final String LINK_INVALIDATE = "link is invalidate";
    /**
     * Ends with a trailing space so the error text can be appended directly, e.g. exception
     * happen, err is timeout.
     */
    public static final String EXCEPTION_HAPPEN = "exception happen, err is ";
    public static final String NO_SERVICE = "service taken down";
}
