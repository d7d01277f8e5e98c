package org.brivirel.card.api;

import android.app.Activity;
import android.content.Context;

import org.brivirel.card.api.debug.CardDebugController;
import org.brivirel.card.api.debug.CardDebugService;

/**
 * Entry point for card operations. In the client implementation, every call is forwarded by
 * reflection and failures are logged, not thrown. Callers therefore see null, false or no effect
 * instead of an exception. The insets are not supported there, and no debug controller is
 * provided.
 */
public interface CardService {
    /** 初始化 */
    void init(Context context, String appId);

    /**
     * 创建一张卡片
     *
     * @param appId 应用id
     * @param cardId 卡片名称
     * @param path 卡片页面路径
     * @param virtualCardListener 创建过程回调
     */
    void createCard(
            String appId, String cardId, String path, VirtualCardListener virtualCardListener);

    /**
     * 创建插页
     *
     * @param activity {@link android.app.Activity}
     * @param path 插页路径
     */
    Inset createInset(Activity activity, String path);

    /**
     * 创建插页
     *
     * @param activity {@link android.app.Activity}
     */
    Inset createInset(Activity activity);

    /**
     * 安装卡片
     *
     * @param appId 应用id
     * @param versionCode 应用VersionCode
     * @param cardId 卡片id
     * @param listener 安装过程回调
     */
    void install(String appId, int versionCode, String cardId, InstallListener listener);

    /** 获取调试服务 */
    CardDebugService getCardDebugService();

    /** 绑定卡片服务 */
    boolean bindService();

    /** 解绑卡片服务 */
    boolean unbindService();

    /** 销毁服务 */
    boolean destroy();

    /** 设置主题 */
    void setTheme(String theme);

    /** 设置宿主appid */
    void setHostAppId(String appId);

    /** 设置宿主版本 */
    void setHostVersion(int version);

    /** 调试框架管控器 */
    CardDebugController getCardDebugController();

    /** 设置解锁代理 */
    void setKeyguardListener(Object lockScreenManager);

    /**
     * 通知解锁结果
     *
     * @param result 解锁结果
     */
    void notifyKeyguardResult(int result);
}
