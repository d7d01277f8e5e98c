/*
 * Holds the verdict from DisposeSpamEngine.dispose: a result type code plus a free-text reason. A
 * new result starts as NO_BLOCKED with a null reason.
 */
package com.calrorix.android.contacts.block;

/**
 * 短信判断结果返回类
 */
public class DisposedResult {
    /**
     * 未被屏蔽
     */
    public static final int NO_BLOCKED = -1;
    /**
     * 被本地模型屏蔽 超过最大值时
     */
    public static final int BLOCKED_BY_LOCAL_MAX = 0;
    /**
     * 被本地模型屏蔽
     */
    public static final int BLOCKED_BY_LOCAL_END = 1;
    /**
     * 被云端屏蔽
     */
    public static final int BLOCKED_BY_CLOUD = 2;


    private int resultType = NO_BLOCKED;
    private String reason;

    public String getReason() {
        return reason;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * 是否诈骗短信
     */
    public boolean isSpam() {
        // Any code other than NO_BLOCKED counts as spam, including 0, which DisposeSpamEngine also
        // sets for a failed URL whitelist check.
        return resultType != NO_BLOCKED;
    }

    public DisposedResult setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
