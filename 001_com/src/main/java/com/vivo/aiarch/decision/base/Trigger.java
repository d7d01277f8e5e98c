package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.abilityhub.IAbilityHubCompat;

import java.util.List;
import java.util.Map;

/**
 * In and Out must be the direct type arguments, because Business reads them to check that each
 * parent's Out matches each child's In; the header's In must be NoneFact.
 */
@Keep
public interface Trigger<In extends Fact, Out extends Fact> {
    /**
     * @return Trigger名称
     */
    @NonNull
    String triggerName();

    /**
     * 依赖的围栏，围栏的回调为{@link #onFenceTriggered(FenceConf, FenceEvent, Fact, String, Map)}。
     * @param in 输入Fact
     * @return 请求的围栏参数
     */
    List<FenceConf> dependFences(@NonNull In in);

    /**
     * 围栏触发的回调
     * @param fenceConf 围栏配置
     * @param event 围栏回调事件
     * @param in 当前trigger处理对应的Fact
     * @param reqId 请求ID
     * @param extras 外部传入的预留参数
     * @return 返回当前trigger的结果，包括存储的Fact和对当前围栏状态的处理等
     */
    TriggerResult<Out> onFenceTriggered(@NonNull FenceConf fenceConf, @NonNull FenceEvent event,
            @NonNull In in, @NonNull String reqId, @Nullable Map<String, Object> extras);

    /**
     * 能力Ability的hub对象
     * @return 调用Ability请求的hub对象，默认为null
     */
    default IAbilityHubCompat getAbilityHub() {
        return null;
    }

    /**
     * trigger前置条件校验接口。默认返回true，表示允许调用该trigger，
     * 如有判断特征，请复写该方法。
     * @param in 当前trigger执行输入的Fact
     * @return 是否需要继续执行当前trigger。true表示继续执行，否则反之
     */
    default boolean checkPrecondition(@NonNull In in) {
        return true;
    }

    /**
     * 构建时触发该方法
     * @param extras 构建的初始额外参数
     */
    default void onCreate(@Nullable Map<String, Object> extras) {
    }

    /**
     * 启动时触发该方法
     * @param extras 启动时传入的额外参数
     */
    default void onStart(@Nullable Map<String, Object> extras) {
    }

    /**
     * 停止时触发该方法
     * @param extras 停止时传入的额外参数
     */
    default void onStop(@Nullable Map<String, Object> extras) {
    }

    /**
     * 退出时触发该方法
     * @param extras 销毁时传入的额外参数
     */
    default void onDestroy(@Nullable Map<String, Object> extras) {
    }
}
