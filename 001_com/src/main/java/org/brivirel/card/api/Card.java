package org.brivirel.card.api;

import android.view.View;

/**
 * A card created by the engine: its view, and messages to and from its page.
 */
public interface Card {
    /** 卡片视图 */
    View getView();

    /** 设置卡片消息回调 */
    void setMessageCallback(CardMessageCallback callback);

    /** 向卡片发送消息 */
    void sendMessage(int action, String data);

    /** 折叠或展开卡片 */
    void fold(boolean fold);

    /** 销毁卡片 */
    void destroy();
}
