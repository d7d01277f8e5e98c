/*
 * Keeps one process-wide praise count for the sport scene and pushes every update to observers
 * through a java.util.Observable. getInstance builds the single instance lazily. Its constructor
 * subscribes to the local account logoff broadcast, and a logoff resets the count to zero.
 * setPraiseCount also keeps two CardRecordStore flags in step with the count: a delete flag that
 * is cleared when the count falls, and a new-praise flag that is raised when it grows.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;

import app.card2.CardRecordStore;

import app.log3.JoviLog;

import java.util.Observable;

public class SportPraiseUtils {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SportPraiseUtils mSportPraiseUtils;
    private PraiseCountObservable observable = new PraiseCountObservable();
    private static final String TAG = "SportPraiseUtils";
    /**
     * Time of the last handled logoff, used to drop repeats that arrive within one second of it.
     */
    private long mLastAccountOffTime;
    /**
     * The same CardRecordStore key that setPraiseCount reads and writes as a literal.
     */
    public static final String KEY_NEW_PRAISE_UP = "sport_up_new";
    private BroadcastReceiver mAccountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignore repeated logoff broadcasts arriving within one second
            if (Math.abs(System.currentTimeMillis() - mLastAccountOffTime) > 1000 && "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF".equals(action)) {
                JoviLog.debug(TAG, "logoff, clear praise count");
                setPraiseCount(0);
                mLastAccountOffTime = System.currentTimeMillis();
            }
        }
    };

    private SportPraiseUtils() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        LocalBroadcastManager.getInstance(VivoAssistantApplication.appContext).registerReceiver(mAccountBroadcastReceiver, intentFilter);
    }

    public static SportPraiseUtils getInstance() {
        if (mSportPraiseUtils == null) {
            synchronized (SportPraiseUtils.class) {
                if (mSportPraiseUtils == null) {
                    mSportPraiseUtils = new SportPraiseUtils();
                }
            }
        }
        return mSportPraiseUtils;
    }

    public int getPraiseCount() {
        return observable.mPraiseCount;
    }

    public void setPraiseCount(int count) {
        JoviLog.debug(TAG, "setPraiseCount count " + count);
        // The delete count is stored as a string, and a missing key reads as "0". With the flag
        // set and a stored count of 5, a new count of 3 or 0 clears the flag, while 5 or more
        // keeps it.
        int deleteCount = Integer.valueOf(CardRecordStore.getInstance().readString("sport_up_delete_count", "0"));
        if (CardRecordStore.getInstance().readBoolean("sport_up_delete_flag") && (count < deleteCount || count == 0)) {
            CardRecordStore.getInstance().writeBoolean("sport_up_delete_flag", false);
        }
        boolean hasNewSportUp = CardRecordStore.getInstance().readBoolean("sport_up_new");
        JoviLog.debug(TAG, "hasNewSportUp " + hasNewSportUp);
        JoviLog.debug(TAG, "observable.mPraiseCount " + observable.mPraiseCount);
        // The flag is raised only on a rise, for example from 2 to 4. A fall or an equal count
        // leaves it as it is, and nothing here clears it.
        if (!hasNewSportUp && count > observable.mPraiseCount) {
            CardRecordStore.getInstance().writeBoolean("sport_up_new", true);
        }
        if (count != observable.mPraiseCount) {
            observable.mPraiseCount = count;
        }
        // Observers are notified on every call, even when the count is unchanged.
        observable.notifyPraiseCountToObserver();
    }

    /** Registers the observer and tells it the current count at once. */
    public void registerAndGetPraiseCount(PraiseCountObserver observer) {
        if (observer == null) {
            return;
        }
        observable.addObserver(observer);
        observer.onCountChange(observable.mPraiseCount);
    }

    public void unregisterObserver(PraiseCountObserver observer) {
        if (observer != null) {
            observable.deleteObserver(observer);
        }
    }

    /** The praise count as the text the page reports carry. */
    public String getPraiseCountInfo() {
        return String.valueOf(observable.mPraiseCount);
    }

    /**
     * setChanged must come before notifyObservers, which otherwise does nothing. Observers get no
     * argument and read the count back themselves.
     */
    public static class PraiseCountObservable extends Observable {
        private int mPraiseCount = 0;

        public int getPraiseCount() {
            return this.mPraiseCount;
        }

        private void notifyPraiseCountToObserver() {
            setChanged();
            notifyObservers();
        }
    }
}
