/*
 * Exposes one process-wide SportRecordThread through a lazily created singleton. It forwards
 * start, pause, resume, stop, callback registration, state queries, the lock flag and notification
 * cancel to that thread. getInstance uses double-checked locking on a volatile field, so only one
 * manager and one thread object are built. The manager also holds a SportStickerBean that it only
 * stores and returns.
 */
package com.vivo.assistant.services.scene.sport.info;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.model.magnetsticker.SportStickerBean;

public class SportRecordManager {
    private static volatile SportRecordManager mInstance;
    private static final Object lock = new Object();
    private SportRecordThread mSportRecodThread;
    private SportStickerBean mSportStickerBean;
    private SportRecordManager() {
        mSportRecodThread = new SportRecordThread();
    }

    public static SportRecordManager getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new SportRecordManager();
                }
            }
        }
        return mInstance;
    }

    public void startSport(int steps) {
        mSportRecodThread.startSport(steps);
    }

    /**
     * The Context arguments of pauseSport and resumeSport are not passed on; only the thread call
     * runs.
     */
    public void pauseSport(Context context) {
        mSportRecodThread.pauseSport();
    }

    public void resumeSport(Context context) {
        mSportRecodThread.resumeSport();
    }

    public void stopSport(String location, boolean isSave , String channelId) {
        mSportRecodThread.stopSport(location, isSave ,channelId );
    }

    /**
     * registerCallBack and unregisterCallBack(String) both forward an imp string, while the
     * no-argument unregisterCallBack forwards none.
     */
    public void registerCallBack(String imp, SportRecordThread.SportRecordListener callBack, Handler handler) {

        mSportRecodThread.registerCallBack(imp, callBack, handler);
    }

    public void unregisterCallBack(String imp) {

        mSportRecodThread.unregisterCallBack(imp);
    }

    public void unregisterCallBack() {

        mSportRecodThread.unregisterCallBack();
    }


    public boolean isSportStop() {
        return mSportRecodThread.isStop();
    }

    public boolean isSportPause() {
        return mSportRecodThread.isPause();
    }

    public void setLock(boolean lock) {
        mSportRecodThread.setLock(lock);
    }

    public boolean getLock() {
        return mSportRecodThread.getLock();
    }

    public int getSportStype() {
        return mSportRecodThread.getType();
    }

    public void cancelNotification() {
        mSportRecodThread.cancelNotification();
    }
    /**
     * The sticker bean lives only in this field and is never handed to the thread.
     */
    public void setSportRecordsBean(SportStickerBean stickerBean){
        mSportStickerBean = stickerBean;
    }
    public SportStickerBean getSportRecordsBean(){
        return mSportStickerBean;
    }
}
