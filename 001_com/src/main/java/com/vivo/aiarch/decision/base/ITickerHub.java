package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

/**
 * Sends tickers built by the Ticker factory methods.
 */
@Keep
public interface ITickerHub {
    /**
     * 发送Ticker
     * @param ticker 通知
     */
    void dispatch(Ticker ticker);
}
