/*
 * Keeps movie ticket cards in a private SQLite database and converts them to and from
 * MovieCardInfo. One process-wide SQLiteOpenHelper, made on first use, serves every static method.
 * toContentValues and fromCursor hold the column mapping in both directions. The id that
 * insertMovieCard returns is the card id that updateShowedNotification and deleteMovieCard later
 * match. Every method catches database exceptions and answers with an empty list, -1 or 0 instead.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.model.MovieCardInfo;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie tickets read from SMS, one row per ticket; the row id is the card id. No provider
 * serves the movie table (DatabaseUris.MOVIE_URI), so the rows live in the app's own movie_card.db
 * and the resolver and uri the callers pass only name that table.
 */
public class MovieCardDao {
    private static final String TAG = "MovieCardDao";
    private static final String DB_NAME = "movie_card.db";
    /**
     * SQLiteOpenHelper calls onCreate when the database file is first created, and calls onUpgrade
     * only when this number is higher than the version stored in an existing file.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "movie_card";

    /**
     * These names serve both the CREATE TABLE statement and both conversions, and the table is
     * created only once per file, so a renamed column reaches new databases only.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "movie_name";
    private static final String COLUMN_START_TIMESTAMP = "start_timestamp";
    private static final String COLUMN_START_TIME = "start_time";
    private static final String COLUMN_HAS_YEAR = "has_year";
    private static final String COLUMN_HAS_DATE = "has_date";
    private static final String COLUMN_HAS_TIME = "has_time";
    private static final String COLUMN_HAS_STARTED = "has_started";
    private static final String COLUMN_COUPON = "coupon_number";
    private static final String COLUMN_SEAT = "seat_number";
    private static final String COLUMN_SEAT_TYPE = "seat_type";
    private static final String COLUMN_CINEMA_ADDRESS = "cinema_address";
    private static final String COLUMN_HALL = "movie_hall";
    private static final String COLUMN_DETAIL_TYPE = "detail_type";
    private static final String COLUMN_CARD_TYPE = "card_type";
    private static final String COLUMN_LOCATION = "location";
    private static final String COLUMN_SHOWED_NOTIFICATION = "showed_notification";

    /**
     * volatile makes the helper built inside the lock visible to threads that read the field
     * outside the lock.
     */
    private static volatile SQLiteOpenHelper sHelper;

    /**
     * Double-checked locking: the first null check skips the lock once the helper exists, and the
     * second check, inside the lock, stops two threads that both saw null from building two
     * helpers.
     */
    private static SQLiteOpenHelper getHelper() {
        if (sHelper == null) {
            synchronized (MovieCardDao.class) {
                if (sHelper == null) {
                    // Uses the application context, so the helper held in this static field keeps
                    // no Activity alive.
                    Context context = VivoAssistantApplication.getContext();
                    sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            // Columns left out of an insert take these defaults, e.g. detail_type
                            // -1 and card_type 2; _id is AUTOINCREMENT, so the ids of deleted rows
                            // are never handed out again.
                            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + COLUMN_NAME + " TEXT, " + COLUMN_START_TIMESTAMP + " INTEGER, " + COLUMN_START_TIME + " TEXT, "
                                    + COLUMN_HAS_YEAR + " INTEGER DEFAULT 0, " + COLUMN_HAS_DATE + " INTEGER DEFAULT 0, "
                                    + COLUMN_HAS_TIME + " INTEGER DEFAULT 0, " + COLUMN_HAS_STARTED + " INTEGER DEFAULT 0, "
                                    + COLUMN_COUPON + " TEXT, " + COLUMN_SEAT + " TEXT, " + COLUMN_SEAT_TYPE + " TEXT, "
                                    + COLUMN_CINEMA_ADDRESS + " TEXT, " + COLUMN_HALL + " TEXT, " + COLUMN_DETAIL_TYPE + " INTEGER DEFAULT -1, "
                                    + COLUMN_CARD_TYPE + " INTEGER DEFAULT 2, " + COLUMN_LOCATION + " TEXT, "
                                    + COLUMN_SHOWED_NOTIFICATION + " INTEGER DEFAULT 0)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        }
                    };
                }
            }
        }
        return sHelper;
    }

    /**
     * _id is left out so that SQLite assigns it; mHasStarted goes in as 1 or 0, while the other
     * flags are stored as they are.
     */
    private static ContentValues toContentValues(MovieCardInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, info.mMovieName);
        values.put(COLUMN_START_TIMESTAMP, info.mStartTimeStamp);
        values.put(COLUMN_START_TIME, info.mMovieStartTime);
        values.put(COLUMN_HAS_YEAR, info.mHasYear);
        values.put(COLUMN_HAS_DATE, info.mHasDate);
        values.put(COLUMN_HAS_TIME, info.mHasTime);
        values.put(COLUMN_HAS_STARTED, info.mHasStarted ? 1 : 0);
        values.put(COLUMN_COUPON, info.mCouponNumber);
        values.put(COLUMN_SEAT, info.mSeatNumber);
        values.put(COLUMN_SEAT_TYPE, info.mMovieSeatType);
        values.put(COLUMN_CINEMA_ADDRESS, info.mCinemaAddress);
        values.put(COLUMN_HALL, info.mMovieHall);
        values.put(COLUMN_DETAIL_TYPE, info.mMovieDetailType);
        values.put(COLUMN_CARD_TYPE, info.mMovieCardType);
        values.put(COLUMN_LOCATION, info.mLocation);
        values.put(COLUMN_SHOWED_NOTIFICATION, info.mShowedNotification);
        return values;
    }

    private static MovieCardInfo fromCursor(Cursor c) {
        MovieCardInfo info = new MovieCardInfo();
        // The row id becomes the card id, read from the INTEGER column as an int.
        info.mMovieCardID = c.getInt(c.getColumnIndexOrThrow(COLUMN_ID));
        info.mMovieName = c.getString(c.getColumnIndexOrThrow(COLUMN_NAME));
        info.mStartTimeStamp = c.getLong(c.getColumnIndexOrThrow(COLUMN_START_TIMESTAMP));
        info.mMovieStartTime = c.getString(c.getColumnIndexOrThrow(COLUMN_START_TIME));
        info.mHasYear = c.getInt(c.getColumnIndexOrThrow(COLUMN_HAS_YEAR));
        info.mHasDate = c.getInt(c.getColumnIndexOrThrow(COLUMN_HAS_DATE));
        info.mHasTime = c.getInt(c.getColumnIndexOrThrow(COLUMN_HAS_TIME));
        // Any nonzero value reads back as started.
        info.mHasStarted = c.getInt(c.getColumnIndexOrThrow(COLUMN_HAS_STARTED)) != 0;
        info.mCouponNumber = c.getString(c.getColumnIndexOrThrow(COLUMN_COUPON));
        info.mSeatNumber = c.getString(c.getColumnIndexOrThrow(COLUMN_SEAT));
        info.mMovieSeatType = c.getString(c.getColumnIndexOrThrow(COLUMN_SEAT_TYPE));
        info.mCinemaAddress = c.getString(c.getColumnIndexOrThrow(COLUMN_CINEMA_ADDRESS));
        info.mMovieHall = c.getString(c.getColumnIndexOrThrow(COLUMN_HALL));
        info.mMovieDetailType = c.getInt(c.getColumnIndexOrThrow(COLUMN_DETAIL_TYPE));
        info.mMovieCardType = c.getInt(c.getColumnIndexOrThrow(COLUMN_CARD_TYPE));
        info.mLocation = c.getString(c.getColumnIndexOrThrow(COLUMN_LOCATION));
        info.mShowedNotification = c.getInt(c.getColumnIndexOrThrow(COLUMN_SHOWED_NOTIFICATION));
        return info;
    }

    /** Every stored ticket, the earliest start first; an empty list when the query fails. */
    public static List<MovieCardInfo> queryMovieCards(ContentResolver resolver, Uri uri) {
        List<MovieCardInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The database is opened on first use by getReadableDatabase; tickets with equal
            // start_timestamp come back in no set order.
            cursor = getHelper().getReadableDatabase().query(TABLE, null, null, null, null, null, COLUMN_START_TIMESTAMP + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "queryMovieCards error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /** The new row id, or -1 when the insert fails. */
    public static long insertMovieCard(ContentResolver resolver, Uri uri, MovieCardInfo info) {
        // A null info returns at once, before the database is opened.
        if (info == null) {
            return -1L;
        }
        try {
            // SQLiteDatabase.insert itself returns -1 when the row cannot be inserted, so this
            // failure and the catch below give the same value.
            return getHelper().getWritableDatabase().insert(TABLE, null, toContentValues(info));
        } catch (Exception e) {
            CommonLogger.e(TAG, "insertMovieCard error " + e.getMessage());
            return -1L;
        }
    }

    /** Sets the shown flag of the ticket with this card id; returns the rows changed. */
    public static int updateShowedNotification(ContentResolver resolver, Uri uri, int id, int showed) {
        ContentValues values = new ContentValues();
        // Only showed_notification is set; the rest of the row stays as it is.
        values.put(COLUMN_SHOWED_NOTIFICATION, showed);
        try {
            // Returns 0 when no row has this id, the same as when the update throws.
            return getHelper().getWritableDatabase().update(TABLE, values, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            CommonLogger.e(TAG, "updateShowedNotification error " + e.getMessage());
            return 0;
        }
    }

    /** Deletes the ticket with this card id; returns the rows deleted. */
    public static int deleteMovieCard(ContentResolver resolver, Uri uri, int id) {
        try {
            // Returns 0 when no row has this id or when the delete throws.
            return getHelper().getWritableDatabase().delete(TABLE, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            CommonLogger.e(TAG, "deleteMovieCard error " + e.getMessage());
            return 0;
        }
    }
}
