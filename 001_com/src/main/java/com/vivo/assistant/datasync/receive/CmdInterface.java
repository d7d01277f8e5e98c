/*
 * Shared keys and command codes for messages sent to push receivers.
 */
package com.vivo.assistant.datasync.receive;

/**
 * data同步以及推送的消息种类
 */
public interface CmdInterface {
    /**
     * Keys of the ContentValues sent with CMD_TYPE_SENDER_CHANGE. They hold the previously stored
     * sender device's open id, identity and name.
     */
    String LAST_SYNC_DEV_OPENID = "lastSyncDevOpenID";
    String LAST_SYNC_DEV_VAID = "lastSyncDevVaid";
    String LAST_SYNC_DEV_NAME = "lastSyncDevName";
    String PHONE_STATUS = "phoneStatus";

    String LAST_DEV_OPENID = "lastDevOpenID";

    /**
     * Command codes passed as cmdType to PushReceiver.onReceive(int, ContentValues).
     */
    int CMD_TYPE_DATA_CHANGE = 0x01;
    int CMD_TYPE_RECEIVER_CARD_DISAPPEAR = 0x02;
    int CMD_TYPE_RECEIVER_CARD_CLEAR = 0x03;
    int CMD_TYPE_DEVICE_OFFLINE = 0x04;
    int CMD_TYPE_SENDER_DISABLE = 0x05;
    int CMD_TYPE_RECEIVER_DISABLE = 0x06;
    int CMD_TYPE_SENDER_CHANGE = 0x07;

    int CMD_TYPE_SENDER_SYNC_DATA = 0x08;

    //绑定设备成功
    int CMD_TYPE_DEV_BIND_SUCCESS = 0x09;
    //绑定设备失败
    int CMD_TYPE_DEV_BIND_FAILURE = 0x0a;

    //解绑设备成功
    int CMD_TYPE_DEV_UNBIND_SUCCESS = 0x0b;
    //解绑设备失败
    int CMD_TYPE_DEV_UNBIND_FAILURE = 0x0c;
}
