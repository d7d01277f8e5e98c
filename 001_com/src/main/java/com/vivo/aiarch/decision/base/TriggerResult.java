/*
 * Result a trigger returns from onFenceTriggered: how the flow proceeds, how the stored result is
 * handled, and an optional result Fact. It also holds optional lists of fences to add, fences to
 * remove and tickers to send. The three lists start null, are created on the first non-null add,
 * and only grow; each add method returns this for chaining.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public final class TriggerResult<T extends Fact> {
    private final NextStatus nextStatus;
    private final CurrentStatus currentStatus;
    private final T result;
    /**
     * Null means nothing was added, not an empty list; the getters return these lists as they are.
     */
    private List<FenceConf> addFences;
    private List<FenceConf> rmFences;
    private List<Ticker> tickers;

    /**
     * The statuses and result are fixed here; only the three lists change afterwards.
     */
    public TriggerResult(NextStatus nextStatus, CurrentStatus currentStatus,
            T result) {
        this.nextStatus = nextStatus;
        this.currentStatus = currentStatus;
        this.result = result;
    }

    /**
     * 外部指定该结果类中添加围栏。
     * @param fenceConf 需要添加的围栏配置
     * @return 返回当前对象本身
     */
    public TriggerResult<T> addAddFenceConf(FenceConf fenceConf) {
        // A null config is ignored and no list is created.
        if (fenceConf == null) {
            return this;
        }
        return addAddFenceConfList(Collections.singletonList(fenceConf));
    }

    /**
     * 外部指定该结果类中添加围栏。
     * @param fenceConfs 需要添加的围栏配置
     * @return 返回当前对象本身
     */
    public TriggerResult<T> addAddFenceConfList(List<FenceConf> fenceConfs) {
        // A null list is ignored; otherwise every element is appended, including nulls and
        // duplicates.
        if (fenceConfs == null) {
            return this;
        }
        if (addFences == null) {
            addFences = new ArrayList<>();
        }
        addFences.addAll(fenceConfs);
        return this;
    }

    /**
     * 外部指定该结果类中移除围栏。
     * @param fenceConf 需要移除的围栏配置
     * @return 返回当前对象本身
     */
    @Deprecated
    public TriggerResult<T> addRmFence(FenceConf fenceConf) {
        // Deprecated alias that behaves exactly like addRmFenceConf.
        return addRmFenceConf(fenceConf);
    }

    /**
     * 外部指定该结果类中移除围栏。
     * @param fenceConf 需要移除的围栏配置
     * @return 返回当前对象本身
     */
    public TriggerResult<T> addRmFenceConf(FenceConf fenceConf) {
        if (fenceConf == null) {
            return this;
        }
        return addRmFenceConfList(Collections.singletonList(fenceConf));
    }

    /**
     * 外部指定该结果类中移除围栏。
     * @param fenceConfs 需要移除的围栏配置
     * @return 返回当前对象本身
     */
    public TriggerResult<T> addRmFenceConfList(List<FenceConf> fenceConfs) {
        if (fenceConfs == null) {
            return this;
        }
        // Uses the same lazy creation as addFences; removal entries are only recorded here, not
        // matched against addFences.
        if (rmFences == null) {
            rmFences = new ArrayList<>();
        }
        rmFences.addAll(fenceConfs);
        return this;
    }

    public TriggerResult<T> addTicker(Ticker ticker) {
        if (ticker == null) {
            return this;
        }
        return addTickers(Collections.singletonList(ticker));
    }

    public TriggerResult<T> addTickers(List<Ticker> tickers) {
        if (tickers == null) {
            return this;
        }
        // Example: addTicker(a) then addTickers([b, c]) leaves [a, b, c]; addTicker(null) alone
        // leaves getTickers returning null.
        if (this.tickers == null) {
            this.tickers = new ArrayList<>();
        }
        this.tickers.addAll(tickers);
        return this;
    }

    /**
     * 获取需要添加的围栏的围栏配置
     * @return 需要添加的围栏配置列表
     */
    public List<FenceConf> getAddFenceConfList() {
        // Returns the internal list, or null if no fence was added; changes to it change this
        // result.
        return addFences;
    }

    /**
     * 获取需要添加的围栏的围栏配置
     * @return 需要添加的围栏配置列表
     */
    @Deprecated
    public List<FenceConf> getAddFences() {
        // Deprecated alias for getAddFenceConfList.
        return getAddFenceConfList();
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public NextStatus getNextStatus() {
        return nextStatus;
    }

    /**
     * May be null, since the constructor accepts any value.
     */
    public T getResult() {
        return result;
    }

    /**
     * 获取需要移除的围栏的围栏配置
     * @return 需要移除的围栏配置列表
     */
    public List<FenceConf> getRmFenceConfList() {
        // Same as getAddFenceConfList, but for the removal list.
        return rmFences;
    }

    /**
     * 获取需要移除的围栏的围栏配置
     * @return 需要移除的围栏配置列表
     */
    @Deprecated
    public List<FenceConf> getRmFences() {
        return getRmFenceConfList();
    }

    public List<Ticker> getTickers() {
        return tickers;
    }

    /**
     * 后续的处理状态
     */
    public enum NextStatus {
        /**
         * 继续执行后续的Trigger
         */
        CONTINUE,
        /**
         * 业务Tree进行暂停
         */
        PAUSE,
        /**
         * 业务Tree中的该执行分支结束
         */
        STOP
    }

    /**
     * 当前结果的处理状态
     */
    public enum CurrentStatus {
        /**
         * 保持不变
         */
        KEEP,
        /**
         * 更新结果
         */
        UPDATE,
        /**
         * 清空结果
         */
        CLEAR,
        /**
         * 添加结果
         */
        ADD,
        /**
         * 移除结果
         */
        REMOVE,
        /**
         * 增量更新结果
         */
        INCREMENTAL_UPDATE,
    }

}
