/*
 * Sums today's calorie and distance figures from the sport history content provider and caches
 * them for later reads. calAllTodayRecord queries rows whose start_time falls within 24 hours
 * after local midnight and stores the sums in mCal and mDistance; getCal and getDistance return
 * them, zeroing a value once more than a day has passed since that midnight.
 * registerContentObserver hooks an observer on the same URI so each provider change reruns
 * calAllTodayRecord. queryTodaySportRecordByType applies the same window to one sport_type and
 * returns a fresh result without touching the cache.
 */
package com.vivo.assistant.services.scene.sport.info;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.vivo.VivoAssistantApplication;

import java.util.Calendar;

import log.AppLog;
import app.sport.db2.SportHistoryContract;
import app.brilaro.CursorUtils;

public class TodaySportRecordCount {
  /**
   * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000; it sets both the query window
   * width and the staleness limit for the cached sums.
   */
  private static final long ONE_DAY = 86400000;
  private static final String TAG = "TodaySportRecordCount";
  /**
   * The single shared instance; the cached totals and the observer live on it, so every caller of
   * getInstance reads the same sums.
   */
  private static volatile TodaySportRecordCount mTodaySportRecordCount = null;
  private double mCal;
  private ContentObserver mContentObserver = null;
  private double mDistance;
  private long mLastTime = 0;

  private TodaySportRecordCount() {
  }

  /**
   * Creates the instance while the field is still null and otherwise returns the one already
   * stored.
   */
  public static TodaySportRecordCount getInstance() {
    if (mTodaySportRecordCount == null) {
      mTodaySportRecordCount = new TodaySportRecordCount();
    }
    return mTodaySportRecordCount;
  }

  public void calAllTodayRecord(Context context) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("calAllTodayRecord ,lastTime:");
    stringBuilder.append(this.mLastTime);
    AppLog.debug(TAG, stringBuilder.toString());
    if (context != null) {
      Cursor cursor = null;
      // The totals are zeroed before querying, so when no row matches or the query fails the cache
      // reads 0; an exception partway through the loop leaves the sum of the rows read so far.
      this.mCal = 0.0d;
      this.mDistance = 0.0d;
      // Start of today: hour, minute and second set to zero
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(System.currentTimeMillis());
      // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; the millisecond field is
      // left as is, so time lands 0–999 ms after local midnight.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      long time = calendar.getTimeInMillis();
      // Set before the query runs, even if it then finds nothing; getCal and getDistance measure
      // staleness from this value.
      this.mLastTime = time;
      StringBuilder stringBuilder2 = new StringBuilder();
      stringBuilder2.append("time:");
      stringBuilder2.append(time);
      AppLog.debug(TAG, stringBuilder2.toString());
      try {
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("start_time >");
        stringBuilder3.append(time);
        stringBuilder3.append(" AND ");
        stringBuilder3.append("start_time");
        stringBuilder3.append(" < ");
        // Both bounds are strict: with midnight T, a row needs T < start_time < T + 86,400,000 to
        // match.
        stringBuilder3.append(time + ONE_DAY);
        String where = stringBuilder3.toString();
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append("where:");
        stringBuilder4.append(where);
        AppLog.debug(TAG, stringBuilder4.toString());
        cursor = context.getContentResolver().query(SportHistoryContract.contentUri, null, where, null, null);
        if (cursor == null || cursor.getCount() == 0) {
          AppLog.debug(TAG, "no sport record");
          return;
        }
        // The count check above guarantees at least one row, so the do-while adds the first row
        // before advancing.
        cursor.moveToFirst();
        int sportCalorieIndex = cursor.getColumnIndex("sport_calorie");
        int sportDistanceIndex = cursor.getColumnIndex("sport_distance");
        do {
          this.mCal += cursor.getDouble(sportCalorieIndex);
          this.mDistance += cursor.getDouble(sportDistanceIndex);
        } while (cursor.moveToNext());
        StringBuilder stringBuilder5 = new StringBuilder();
        stringBuilder5.append("cal:");
        stringBuilder5.append(this.mCal);
        stringBuilder5.append(" distance:");
        stringBuilder5.append(this.mDistance);
        AppLog.debug(TAG, stringBuilder5.toString());
      } catch (Exception e) {
        AppLog.errorWithThrowable(TAG, "calAllTodayRecord Exception:", e);
      } finally {
        CursorUtils.closeQuietly(cursor);
      }
    }
  }

  /**
   * With midnight of day D in mLastTime, a read at 00:30 on D+1 is 24.5 h later, so mCal is zeroed
   * and 0 returned, while a read at 23:59 on D returns the sum; a zero mLastTime means nothing has
   * been computed yet, and mLastTime itself is never updated here.
   */
  public double getCal() {
    if (this.mLastTime != 0) {
      long d = System.currentTimeMillis();
      // Math.abs also zeroes the sum when the clock reads more than a day before mLastTime.
      if (Math.abs(d - this.mLastTime) > ONE_DAY) {
        this.mCal = 0.0d;
      }
    }
    return this.mCal;
  }

  /**
   * Applies the same staleness rule as getCal, but to mDistance alone.
   */
  public double getDistance() {
    if (this.mLastTime != 0) {
      long d = System.currentTimeMillis();
      if (Math.abs(d - this.mLastTime) > ONE_DAY) {
        this.mDistance = 0.0d;
      }
    }
    return this.mDistance;
  }

  /**
   * Sums into locals and returns a new TodaySportRecord, leaving mCal, mDistance and mLastTime
   * unchanged; it returns null for a null context, for no matching rows or after an exception, so
   * callers can't tell these cases apart.
   */
  public TodaySportRecord queryTodaySportRecordByType(Context context, int type) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("queryTodaySportRecordByType type=");
    stringBuilder.append(type);
    AppLog.debug(TAG, stringBuilder.toString());
    if (context == null) {
      return null;
    }
    Cursor cursor = null;
    // Start of today: hour, minute and second set to zero
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    long time = calendar.getTimeInMillis();
    StringBuilder stringBuilder2 = new StringBuilder();
    stringBuilder2.append("queryTodaySportRecordByType time:");
    stringBuilder2.append(time);
    AppLog.debug(TAG, stringBuilder2.toString());
    double cal = 0.0d;
    double distance = 0.0d;
    TodaySportRecord todaySportRecord;
    try {
      StringBuilder stringBuilder3 = new StringBuilder();
      stringBuilder3.append("start_time >");
      stringBuilder3.append(time);
      stringBuilder3.append(" AND ");
      stringBuilder3.append("start_time");
      stringBuilder3.append(" < ");
      stringBuilder3.append(time + ONE_DAY);
      stringBuilder3.append(" AND ");
      stringBuilder3.append("sport_type = ");
      stringBuilder3.append(type);
      String where = stringBuilder3.toString();
      StringBuilder stringBuilder4 = new StringBuilder();
      stringBuilder4.append("queryTodaySportRecordByType where:");
      stringBuilder4.append(where);
      AppLog.debug(TAG, stringBuilder4.toString());
      cursor = context.getContentResolver().query(SportHistoryContract.contentUri, null, where, null, null);
      if (cursor == null || cursor.getCount() == 0) {
        AppLog.debug(TAG, "queryTodaySportRecordByType no sport record");
        return null;
      }
      cursor.moveToFirst();
      int sportCalorieIndex = cursor.getColumnIndex("sport_calorie");
      int sportDistanceIndex = cursor.getColumnIndex("sport_distance");
      do {
        cal += cursor.getDouble(sportCalorieIndex);
        distance += cursor.getDouble(sportDistanceIndex);
      } while (cursor.moveToNext());
      StringBuilder stringBuilder5 = new StringBuilder();
      stringBuilder5.append("queryTodaySportRecordByType cal:");
      stringBuilder5.append(cal);
      stringBuilder5.append(" distance:");
      stringBuilder5.append(distance);
      AppLog.debug(TAG, stringBuilder5.toString());
      todaySportRecord = new TodaySportRecord(cal, distance);
      return todaySportRecord;
    } catch (Exception e) {
      AppLog.errorWithThrowable(TAG, "queryTodaySportRecordByType Exception:", e);
    } finally {
      CursorUtils.closeQuietly(cursor);
    }
    return null;
  }

  public void registerContentObserver(Context context, Handler handler) {
    // Only the first call registers; later calls do nothing until unRegisterContentObserver clears
    // the field.
    if (this.mContentObserver == null) {
      this.mContentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
          super.onChange(selfChange);
          // Recomputes with the application context, not the context passed to
          // registerContentObserver.
          TodaySportRecordCount.this.calAllTodayRecord(VivoAssistantApplication.getAppFrameApplication());
        }
      };
      // With notifyForDescendants false, changes reported on child URIs of contentUri don't reach
      // this observer.
      context.getContentResolver().registerContentObserver(SportHistoryContract.contentUri, false, this.mContentObserver);
      // Notifying at once makes the new observer run calAllTodayRecord through its handler, so the
      // cache fills without waiting for a real data change; any other observers of the URI are
      // notified too.
      context.getContentResolver().notifyChange(SportHistoryContract.contentUri, null);
    }
  }

  public void unRegisterContentObserver(Context context) {
    if (this.mContentObserver != null) {
      context.getContentResolver().unregisterContentObserver(this.mContentObserver);
      // Clearing the field lets a later registerContentObserver create and register a new
      // observer.
      this.mContentObserver = null;
    }
  }

  /**
   * A holder for queryTodaySportRecordByType's result, with public fields that any caller can
   * change.
   */
  public static class TodaySportRecord {
    public double cal;
    public double distance;

    public TodaySportRecord(double cal, double distance) {
      this.cal = cal;
      this.distance = distance;
    }
  }
}
