package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.model.Position;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

import app.parking.db.LocationContract;

/**
 * The collected positions of the location table (parking and commute provider) as the place
 * clustering uses them. A position's flag column holds its noise state (see Position): new rows
 * are unchecked, noise removal marks the ones inside a cluster, and what it checked but kept out
 * is marked as noise once it finishes.
 */
public class PositionDao {
    private static final String TAG = "PositionDao";
    /** Newest locate time of the batch handed out for the noise check. */
    private static volatile long sNoiseCheckedUpTo = -1;

    private PositionDao() {
    }

    private static ContentResolver resolver() {
        return VivoAssistantApplication.getInstance().getContentResolver();
    }

    private static List<Position> query(String selection, String[] args, String sortOrder) {
        List<Position> positions = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(LocationContract.CONTENT_URI, null, selection, args, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                positions.add(new Position(cursor));
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "query error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return positions;
    }

    private static Position queryOne(String selection) {
        List<Position> positions = query(selection, null, null);
        return positions.isEmpty() ? null : positions.get(0);
    }

    /** The oldest position kept (smallest _id); null when there is none. */
    public static Position getFirstPosition() {
        return queryOne("_id = (select min(_id) from location)");
    }

    /** The newest position (largest _id); null when there is none. */
    public static Position getLastPosition() {
        return queryOne("_id = (select max(_id) from location)");
    }

    /** The positions noise removal has not checked yet, oldest first. */
    public static List<Position> getPositionsForNoiseCheck() {
        List<Position> positions = query("flag = ?", new String[]{String.valueOf(Position.NOISE_UNCHECKED)},
                "timestamp ASC");
        sNoiseCheckedUpTo = positions.isEmpty() ? -1 : positions.get(positions.size() - 1).getLocateTime();
        return positions;
    }

    /** The positions noise removal kept (inside a cluster), oldest first. */
    public static List<Position> getPositionsForCluster() {
        return query("flag = ?", new String[]{String.valueOf(Position.NOISE_NOT)}, "timestamp ASC");
    }

    /** The positions known good: those noise removal kept, oldest first. */
    public static List<Position> getSuccessPositions() {
        return getPositionsForCluster();
    }

    /** Writes the noise state (and wifi) of each position back to its row. */
    public static void updatePositions(List<Position> positions) {
        if (positions == null) {
            return;
        }
        try {
            for (Position position : positions) {
                if (position == null || position._id == -1) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("flag", position.noiseState);
                if (position.wifiInfo != null) {
                    values.put("wifiBSSID", position.wifiInfo);
                }
                resolver().update(LocationContract.CONTENT_URI, values, "_id = ?",
                        new String[]{String.valueOf(position._id)});
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "updatePositions error " + e.getMessage());
        }
    }

    public static void deletePositions(List<Position> positions) {
        if (positions == null) {
            return;
        }
        try {
            for (Position position : positions) {
                if (position != null && position._id != -1) {
                    resolver().delete(LocationContract.CONTENT_URI, "_id = ?",
                            new String[]{String.valueOf(position._id)});
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "deletePositions error " + e.getMessage());
        }
    }

    /**
     * Ends a noise check: what of the checked batch is still unchecked (kept out of every
     * cluster) is marked as noise.
     */
    public static void finishNoiseCancel() {
        long upTo = sNoiseCheckedUpTo;
        sNoiseCheckedUpTo = -1;
        if (upTo < 0) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("flag", Position.NOISE_YES);
            int count = resolver().update(LocationContract.CONTENT_URI, values, "flag = ? AND timestamp <= ?",
                    new String[]{String.valueOf(Position.NOISE_UNCHECKED), String.valueOf(upTo)});
            CommonLogger.d(TAG, "finishNoiseCancel marked " + count);
        } catch (Exception e) {
            CommonLogger.e(TAG, "finishNoiseCancel error " + e.getMessage());
        }
    }

    /** Deletes the positions located before the time (millis). */
    public static void deletePositionsBefore(long time) {
        try {
            int count = resolver().delete(LocationContract.CONTENT_URI, "timestamp < ?",
                    new String[]{String.valueOf(time)});
            CommonLogger.d(TAG, "deletePositionsBefore " + time + " deleted " + count);
        } catch (Exception e) {
            CommonLogger.e(TAG, "deletePositionsBefore error " + e.getMessage());
        }
    }

    public static void insertPositions(List<Position> positions) {
        if (positions == null) {
            return;
        }
        try {
            for (Position position : positions) {
                if (position != null) {
                    resolver().insert(LocationContract.CONTENT_URI, position.toContentValues());
                }
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "insertPositions error " + e.getMessage());
        }
    }
}
