// Stand-in for com.vivo.easytransfer.chunk.ProgressCallBack: the phone maker's backup/transfer SDK (com.vivo.easytransfer, not served).
// Told the progress of a backup or restore.
package com.vivo.easytransfer.chunk;

public interface ProgressCallBack {

    void onStart(int code);

    void onProgressCount(int current, int total);

    void onProgressSize(int current, int total);

    void onFinish(int code);
}
