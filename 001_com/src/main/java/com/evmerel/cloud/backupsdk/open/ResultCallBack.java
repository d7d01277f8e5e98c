package com.evmerel.cloud.backupsdk.open;

/**
 * Tells the backup service that a step of a module is done, with its result code.
 */
public interface ResultCallBack {

    void onFinish(int code);
}
