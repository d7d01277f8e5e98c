/*
 * Push command ids, matched against PushDataBean.pushId.
 */
package com.vivo.assistant.datasync.receive;

public interface PushCmd {
    int REFRESH = 1;
    int PHONE_PHONE = 2;
    int PHONE_PAD = 3;
    int PAD_PAD = 4;
}
