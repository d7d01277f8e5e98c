package org.brivirel.card.api;

/**
 * Receives the messages a card page sends to its host.
 */
public interface CardMessageCallback {
    /** 收到卡片消息 */
    void onMessage(int action, String data);
}
