// Stand-in for com.vivo.easytransfer.chunk.DataBackupRestore: the phone maker's backup/transfer SDK (com.vivo.easytransfer, not served).
// The data an app hands to the phone's backup: subclasses read and write their data in chunks; the
// info texts of the app are kept by kind.
package com.vivo.easytransfer.chunk;

import android.content.Context;
import android.util.SparseArray;

public abstract class DataBackupRestore {

    private final SparseArray<String> infos = new SparseArray<>();
    private boolean closed;

    public abstract boolean onInit(Context context, int mode);

    public abstract boolean onBackup(ProgressCallBack callBack);

    public abstract boolean onRestore(ProgressCallBack callBack);

    public abstract int onRead(byte[] bytes);

    public abstract void onWrite(byte[] bytes, int start, int length);

    private int lastReadResult;
    private int lastWriteResult;

    public void onReadFinish(int resultCode) {
        lastReadResult = resultCode;
    }

    public void onWriteFinish(int resultCode) {
        lastWriteResult = resultCode;
    }

    public int getLastReadResult() {
        return lastReadResult;
    }

    public int getLastWriteResult() {
        return lastWriteResult;
    }

    /** The info text of the kind, or null. */
    public String getInfo(int kind) {
        synchronized (infos) {
            return infos.get(kind);
        }
    }

    public boolean setInfo(int kind, String info) {
        synchronized (infos) {
            infos.put(kind, info);
        }
        return true;
    }

    public void onClose() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
