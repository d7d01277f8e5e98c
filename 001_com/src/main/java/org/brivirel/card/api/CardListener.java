package org.brivirel.card.api;

/**
 * Host side listener of CardClient.createCard; it gets the same events as VirtualCardListener.
 */
public interface CardListener {
    /** 卡片创建成功 */
    void onCreated(Card card);

    /** 卡片请求更新，返回是否已处理 */
    boolean onUpdate();

    /** 卡片创建失败，错误码见 CardConfig.ErrorCode */
    void onFailed(int errorCode);

    /** 卡片开始重新加载 */
    void onReloadStart();

    /** 卡片重新加载结束 */
    void onReloadEnd();
}
