package org.brivirel.card.api;

/**
 * Result of a card install request.
 */
public interface InstallListener {
    /** 安装结果 */
    void onInstallResult(String cardId, int resultCode);
}
