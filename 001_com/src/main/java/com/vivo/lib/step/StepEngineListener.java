package com.vivo.lib.step;

/**
 * 计步中SDK引擎状态的监听回调
 */
public interface StepEngineListener {
}
