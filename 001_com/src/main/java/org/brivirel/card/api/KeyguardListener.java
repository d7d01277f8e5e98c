package org.brivirel.card.api;

/**
 * Lets a card ask the host to show the unlock screen; the host answers through
 * CardClient.notifyKeyguardResult.
 */
public interface KeyguardListener {
    /** 请求解锁界面 */
    void requestAuthenticationScreen();
}
