/*
 * Tracks query state for one UI client: schema, package name, an atomic query counter and an
 * atomic first-query time. Each atomic can be updated or read without a lock, but the counter and
 * the time are not updated together as a pair. REFUSE_COUNT, REPORT_COUNT and LIMIT_DURATION are
 * thresholds declared here, and no code in this class compares against them.
 */
package com.vivo.assistant.datachannel.obrivik.bean;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import copilot.ObriVikControlCenter;

/**
 * 超级接力UI相关状态设置
 *
 */
@Keep
public class SuperXUI {
    //拒绝响应次数上限
    public static final int REFUSE_COUNT = 20;

    //响应结果上报次数
    public static final int REPORT_COUNT = 10;

    public static final int LIMIT_DURATION = 20;

    private String schema;

    private String packageName;

    private AtomicInteger queryCount = new AtomicInteger();

    /**
     * Set to ObriVikControlCenter.currentTime() when the object is built. It changes only through
     * setFirstQueryTime.
     */
    private AtomicLong firstQueryTime;


    public SuperXUI(String schema, String packageName) {
        this.schema = schema;
        this.packageName = packageName;
        firstQueryTime = new AtomicLong(ObriVikControlCenter.currentTime());
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the count after adding one, so the first call after construction or reset returns 1.
     */
    public int incrementAndGetQueryCount() {
        return queryCount.incrementAndGet();
    }

    /**
     * Zeroes only the counter. firstQueryTime keeps its value until setFirstQueryTime is called.
     */
    public void reset() {
        queryCount.set(0);
    }

    public long getFirstQueryTime() {
        return firstQueryTime.get();
    }

    public void setFirstQueryTime(long firstQueryTime) {
        this.firstQueryTime.set(firstQueryTime);
    }
}
