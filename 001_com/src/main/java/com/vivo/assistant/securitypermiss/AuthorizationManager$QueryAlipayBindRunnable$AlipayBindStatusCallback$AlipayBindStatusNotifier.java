/*
 * Runs on the main thread, posted by AlipayBindStatusCallback once a query of another type than
 * alipayBindType has stored its result, and hands the manager's alipayBound value to that query's
 * BinderInter.
 */
package com.vivo.assistant.securitypermiss;

public class AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback$AlipayBindStatusNotifier implements Runnable {

    public final AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback callback;

    public AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback$AlipayBindStatusNotifier(AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AuthorizationManager$QueryAlipayBindRunnable runnable = this.callback.runnable;
        runnable.inter.onBind(runnable.manager.alipayBound);
    }
}
