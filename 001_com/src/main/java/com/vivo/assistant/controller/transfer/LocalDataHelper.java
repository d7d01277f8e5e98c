/*
 * Reads rows whose flag is "0" from the collection content providers, turns each into an event
 * builder, and can later set those rows' flag to "1" or delete a whole table. extractData and
 * getUriByEventId map the same event-id strings to one table each. Each query method walks its
 * cursor, keeps the rows whose time value passes a check, and records the _id of every row it
 * visits under its event id in mIncreDataMap. The map is shared by all query methods of one
 * helper, and its total is compared with ServerTimeOffset.getMaxReportCount() after each row, so
 * the order in which event ids are extracted decides how much room later tables get. markData then
 * writes flag=1 for a list of ids so the next extraction skips them, and clearRecordsByEventId
 * empties a table outright.
 */
package com.vivo.assistant.controller.transfer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.collect.db.device.AppSwitchTable;
import com.vivo.assistant.services.collect.db.device.AppUpdateTable;
import com.vivo.assistant.services.collect.db.device.AppUsageTable;
import com.vivo.assistant.services.collect.db.device.BatteryUsageTable;
import com.vivo.assistant.services.collect.db.device.BlConTable;
import com.vivo.assistant.services.collect.db.device.BlScanTable;
import com.vivo.assistant.services.collect.db.device.HeadsetTable;
import com.vivo.assistant.services.collect.db.device.UsageAppTable;
import com.vivo.assistant.services.collect.db.device.UserUsageTable;
import com.vivo.assistant.services.collect.db.device.WifiConTable;
import com.vivo.assistant.services.collect.db.device.WifiInfoTable;
import com.vivo.assistant.services.collect.db.device.WifiScanTable;
import com.vivo.assistant.services.collect.db.location.PassiveLocationTable;
import com.vivo.assistant.services.collect.db.location.SpecPlaceTable;
import com.vivo.assistant.services.collect.db.track.CardShowTable;
import com.vivo.assistant.services.collect.db.track.TrackTable;
import com.vivo.assistant.services.collect.db.user.AppTable;
import com.vivo.assistant.services.collect.db.user.BrushInfoTable;
import com.vivo.assistant.services.collect.db.user.DesktopInfoTable;
import com.vivo.assistant.services.collect.db.user.InstallInfoTable;
import com.vivo.assistant.services.collect.db.user.PersonalTable;
import com.vivo.assistant.services.collect.db.user.ProfileTable;
import com.vivo.assistant.services.collect.db.user.UninstallInfoTable;
import com.vivo.assistant.services.collect.db.user.UserInfoTable;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.common.config.ServerTimeOffset;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDataHelper {
    /**
     * Ids of visited rows, keyed by event-id string. Each query call puts its own new list here,
     * which replaces any list an earlier call left under the same key. It keeps adding to that
     * list after the put, because the map holds the live list. It is a plain HashMap with no
     * locking, and nothing here ever clears it, so ids from earlier calls keep counting toward the
     * row cap until setmIncreDataMap swaps it.
     */
    private Map<String, List<String>> mIncreDataMap = new HashMap<>();
    /**
     * Shared selection for every query method: only rows whose flag column equals the bound
     * argument are read. Rows that markTableData has set to "1" therefore drop out, and so does
     * any row whose flag is SQL NULL, since NULL never compares equal.
     */
    private String mSelection = "flag=?";
    /**
     * Bound value for the flag placeholder. ContentResolver selection arguments are strings, so
     * "0" is passed as text and picks the rows not yet marked.
     */
    private String[] mSelectionArgs = new String[] {"0"};
    /**
     * Column read from each row as its id. markTableData later appends that same id text to the
     * table's content URI.
     */
    private String commColumn = "_id";
    private Context mContext;

    /**
     * Context is taken from the application instance rather than from a caller, and every
     * ContentResolver call in the class goes through it.
     */
    public LocalDataHelper() {
        mContext = VivoAssistantApplication.getInstance();
    }


    /**
     * Sends an event-id string to the query method for its table. The match is exact: "20001"
     * reads UsageAppTable, while "20001 " falls through. An unknown id returns null rather than an
     * empty list, and a null eventId throws at the first equals. The branches are tested in an
     * order that is not numeric, which is harmless because each one compares for equality. This
     * mapping must stay in step with getUriByEventId, or ids read from one table would be marked
     * or cleared in another.
     */
    public List<ReportRequestPb.EventData.Builder> extractData(String eventId) {
        print("eventid:" + eventId);
        if (eventId.equals("10000")) {
            return queryTrackData();
        } else if (eventId.equals("19000")) {
            return queryCardShowData();
        } else if (eventId.equals("20001")) {
            return queryUsageAppData();
        } else if (eventId.equals("20002")) {
            return queryAppUsageData();
        } else if (eventId.equals("20003")) {
            return queryAppSwitchData();
        } else if (eventId.equals("20004")) {
            return queryUserUsageData();
        } else if (eventId.equals("20005")) {
            return queryBatteryUsageData();
        } else if (eventId.equals("20008")) {
            return queryAppUpdateData();
        } else if (eventId.equals("21001")) {
            return queryWifiScanData();
        } else if (eventId.equals("21002")) {
            return queryWifiInfoData();
        } else if (eventId.equals("21003")) {
            return queryWifiConData();
        } else if (eventId.equals("21004")) {
            return queryBLScanData();
        } else if (eventId.equals("21005")) {
            return queryBLConData();
        } else if (eventId.equals("21006")) {
            return queryHEADSETData();
        } else if (eventId.equals("30001")) {
            return queryPersonalData();
        } else if (eventId.equals("30010")) {
            return queryUserInfoData();
        } else if (eventId.equals("30002")) {
            return queryAppData();
        } else if (eventId.equals("31001")) {
            return queryProfileData();
        } else if (eventId.equals("40001")) {
            return querySpecPlaceData();
        } else if (eventId.equals("41001")) {
            return queryPassiveLocationData();
        } else if (eventId.equals("20009")) {
            return queryInstallInfoData();
        } else if (eventId.equals("20010")) {
            return queryUninstallInfoData();
        } else if (eventId.equals("20012")) {
            return queryDesktopInfoData();
        } else if (eventId.equals("20011")) {
            return queryBrushInfoData();
        } else {
            return null;
        }
    }

    /**
     * Reads the unreported rows behind TrackTable.CONTENT_URI and returns builders tagged 10000.
     * The result can be shorter than the id list it stores: a row whose time is missing,
     * unparsable or not above CollectionUtils.DEMO_TIME is left out of the result, but its id is
     * still recorded. The query methods below repeat these steps with their own table and event
     * id; only the last four differ, in the time check.
     */
    private List<ReportRequestPb.EventData.Builder> queryTrackData() {
        print("search track table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        // Holds the id of every visited row, kept or not. This same list object is the one stored
        // in mIncreDataMap.
        List<String> idList = new ArrayList<>();
        // Declared outside the try so that the finally block can close it on every exit path.
        Cursor cursor = null;
        try {
            // A null projection returns all columns, so toEventData receives whatever columns the
            // table has. No sort order is given, so rows arrive in the order the provider returns
            // them.
            cursor = contentResolver.query(TrackTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst returns false and leaves the position after the
                // last row. The count test below is what chooses between the loop and the no-data
                // log.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        // Default used when _id cannot be read. The row is still converted, and
                        // "0" is what gets recorded for it.
                        String id = "0";
                        try {
                            // getColumnIndex returns -1 when the column is absent. Any exception
                            // from this read is caught just below, and the default id stays.
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // The builder is made before the time check, so every row is converted
                        // even when it is then dropped. An exception thrown here is not caught per
                        // row and ends the whole loop.
                        ReportRequestPb.EventData.Builder event = TrackTable.toEventData(cursor);
                        // parseInt of the literal gives 10000. That is the same key used for this
                        // table in mIncreDataMap and in getUriByEventId.
                        event.setEventId(Integer.parseInt("10000"));
                        try {
                            // The filter depends on toEventData having put a "time" key into the
                            // data map. A missing key yields null, and the row is dropped.
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                // A row is kept only when its time is strictly greater than
                                // DEMO_TIME, so a time equal to it is dropped. A value such as
                                // "abc" throws NumberFormatException, which the empty catch
                                // swallows, so that row is dropped as well.
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // The id is recorded whether or not the event was kept. Marking all
                        // recorded ids therefore also retires rows that were filtered out above.
                        idList.add(id);
                        // Putting the same list on every pass changes nothing after the first put.
                        // That first put replaces any list a previous call left under 10000.
                        mIncreDataMap.put("10000", idList);
                        // The cap is checked only after the row is recorded, so one row is always
                        // taken once the loop starts. For example, if getTotalSize already reports
                        // 100 against a cap of 100, this loop still records one row and then
                        // breaks.
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        // The cursor advances only after the cap check, so a break leaves it on
                        // the last recorded row. Later rows keep flag "0" and are read by a later
                        // extraction.
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            // Runs on every path, including the cap break and the catch above.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Never null. It is empty when the table has no unreported rows, when the cursor is null,
        // or when every row fails the time check.
        return events;
    }

    /**
     * Same steps for the CardShowTable rows, tagged 19000. The cap is shared, so if queryTrackData
     * ran first on this helper, this method only has the room the track ids left under
     * ServerTimeOffset.getMaxReportCount().
     */
    private List<ReportRequestPb.EventData.Builder> queryCardShowData() {
        print("search card_show table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CardShowTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // A zero count only logs, so no 19000 key is added to the map on this path.
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = CardShowTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("19000"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                // The time value must be a plain decimal long. A value of "0"
                                // parses but is kept only if DEMO_TIME is below zero.
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Every call writes a new list under 19000, so the ids recorded here are
                        // the only ones under that key afterward.
                        mIncreDataMap.put("19000", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Same steps for UsageAppTable, tagged 20001. For example, five unreported rows of which two
     * have no time value give three events, while five ids are recorded under 20001.
     */
    private List<ReportRequestPb.EventData.Builder> queryUsageAppData() {
        print("search usage_app table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The selection shares its text and argument array with every other query method.
            // Changing mSelection or mSelectionArgs changes all of them at once.
            cursor = contentResolver.query(UsageAppTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = UsageAppTable.toEventData(cursor);
                        // The event id is set after conversion, so it replaces any id toEventData
                        // may have put in the builder.
                        event.setEventId(Integer.parseInt("20001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids are recorded in cursor order, so the list under 20001 matches the
                        // order in which the provider returned the rows.
                        mIncreDataMap.put("20001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Same steps for AppUsageTable, tagged 20002. When the resolver returns a null cursor or no
     * rows, nothing is put under 20002, so the map has no key for this event rather than an empty
     * list.
     */
    private List<ReportRequestPb.EventData.Builder> queryAppUsageData() {
        print("search app_usage table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(AppUsageTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // Reads from the row the cursor is on. The loop's moveToNext is what
                        // advances it, so this call must come before that step.
                        ReportRequestPb.EventData.Builder event = AppUsageTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20002"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The map keeps the live list, so a caller that reads it later sees every
                        // id recorded up to the break or the end of the cursor.
                        mIncreDataMap.put("20002", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                // A null cursor is logged and the empty list is returned. The finally block then
                // has nothing to close.
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Same steps for AppSwitchTable, tagged 20003. Only the id read and the time check have their
     * own catch. A failure in toEventData or setEventId exits through the outer catch and keeps
     * the rows processed before it.
     */
    private List<ReportRequestPb.EventData.Builder> queryAppSwitchData() {
        print("search app_switch table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(AppSwitchTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // An exception here jumps past the id recording, so the failing row's id
                        // is not in the list. Every earlier row's id is.
                        ReportRequestPb.EventData.Builder event = AppSwitchTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20003"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The cap counts recorded ids, not kept events, so dropped rows use up the
                        // budget too.
                        mIncreDataMap.put("20003", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            // Logged as a database error even when the failure came from converting a row.
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for UserUsageTable, tagged 20004. The builders are returned unbuilt, so the
     * caller can still change them before building.
     */
    private List<ReportRequestPb.EventData.Builder> queryUserUsageData() {
        print("search user_usage table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(UserUsageTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = UserUsageTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20004"));
                        try {
                            // The time value comes from the converted builder, not from a cursor
                            // column. The filter follows whatever value toEventData stored under
                            // "time".
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        mIncreDataMap.put("20004", idList);
                        // With a cap of 50 and a total of 48 before this call, the first row
                        // brings the total to 49 and the loop continues. The second brings it to
                        // 50 and breaks, so two ids are recorded.
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for BatteryUsageTable, tagged 20005. A time such as "1.5e12" fails
     * Long.parseLong, so that row is dropped while its id is still recorded.
     */
    private List<ReportRequestPb.EventData.Builder> queryBatteryUsageData() {
        print("search battery_usage table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(BatteryUsageTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            // For an integer _id column, getString gives its decimal text; for
                            // example 42 becomes "42", which markTableData later appends to the
                            // URI.
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = BatteryUsageTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20005"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids for this table live only under the "20005" key. A caller that marks
                        // the ids of one key must pass the same event id to markData so the right
                        // table is updated.
                        mIncreDataMap.put("20005", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for AppUpdateTable, tagged 20008. If "20008" is extracted twice on one helper,
     * the second call's new list replaces the first under that key. Ids from the first call
     * survive only if the caller kept them.
     */
    private List<ReportRequestPb.EventData.Builder> queryAppUpdateData() {
        print("search app_update table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(AppUpdateTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = AppUpdateTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20008"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    // Only rows newer than DEMO_TIME become events. Older rows
                                    // stay in the table with flag "0" unless their recorded ids
                                    // are marked.
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The key string must match the literal in setEventId and in
                        // getUriByEventId for marking to reach this table.
                        mIncreDataMap.put("20008", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for WifiScanTable, tagged 21001. Nothing but the selection limits how many rows
     * are read, so a large table stops only when the shared cap is reached.
     */
    private List<ReportRequestPb.EventData.Builder> queryWifiScanData() {
        print("search wifi_scan table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The query runs inside the try, so a missing provider or a failing query is logged
            // and the empty list is returned.
            cursor = contentResolver.query(WifiScanTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = WifiScanTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("21001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // With many scan rows, this table can use up the whole cap and leave later
                        // extractions on the same helper one row each.
                        mIncreDataMap.put("21001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for WifiInfoTable, tagged 21002. The _id text becomes the row path used later by
     * markTableData.
     */
    private List<ReportRequestPb.EventData.Builder> queryWifiInfoData() {
        print("search wifi_info table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(WifiInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            // If _id is absent, the "0" default stays and gets recorded, and
                            // markTableData would then address the path "/0" on this table.
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = WifiInfoTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("21002"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The per-row put keeps the latest list for 21002 in the shared map even
                        // if the loop leaves early through the outer catch.
                        mIncreDataMap.put("21002", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for WifiConTable, tagged 21003. A null time value and an empty one are both
     * dropped by the isEmpty check before any parsing.
     */
    private List<ReportRequestPb.EventData.Builder> queryWifiConData() {
        print("search wifi_con table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(WifiConTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // The cursor is passed in on its current row, and the builder is made from
                        // that row alone.
                        ReportRequestPb.EventData.Builder event = WifiConTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("21003"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids recorded before a later exception remain under 21003, even though
                        // the method ends early.
                        mIncreDataMap.put("21003", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for BlScanTable, tagged 21004. The cursor is closed in the finally block whether
     * the loop ends at the last row, at the cap or on an exception.
     */
    private List<ReportRequestPb.EventData.Builder> queryBLScanData() {
        print("search bl_scan table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(BlScanTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = BlScanTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("21004"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                // Parsing and comparing share the try, so an unparsable time only
                                // drops this row. The loop goes on to record the id.
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // A key written here stays in the map for later cap checks by every other
                        // query method on this helper.
                        mIncreDataMap.put("21004", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Same steps for BlConTable, tagged 21005. The returned list only ever holds rows whose time
     * passed the check, in cursor order.
     */
    private List<ReportRequestPb.EventData.Builder> queryBLConData() {
        print("search bl_con table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(BlConTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = BlConTable.toEventData(cursor);
                        // The literal "21005" must match the branch in extractData and
                        // getUriByEventId that chose this table.
                        event.setEventId(Integer.parseInt("21005"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        mIncreDataMap.put("21005", idList);
                        // When the break happens, any events already collected are still returned.
                        // The cursor is closed by the finally block.
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for HeadsetTable, tagged 21006. Rows whose flag column is NULL or any value other
     * than "0" are never selected here.
     */
    private List<ReportRequestPb.EventData.Builder> queryHEADSETData() {
        print("search headset table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(HeadsetTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // The builder type and fields come from HeadsetTable.toEventData, and only
                        // the event id is set in this method.
                        ReportRequestPb.EventData.Builder event = HeadsetTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("21006"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids under 21006 are all that markData("21006", ...) needs to move these
                        // rows out of the next extraction.
                        mIncreDataMap.put("21006", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for PersonalTable, tagged 30001. In extractData this id is tested before 30010
     * and 30002, which does not matter since each test is exact equality.
     */
    private List<ReportRequestPb.EventData.Builder> queryPersonalData() {
        print("search personal table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(PersonalTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // Conversion reads the current row only; the id read above does not move
                        // the cursor.
                        ReportRequestPb.EventData.Builder event = PersonalTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("30001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Recorded ids include rows dropped by the time filter, so marking the
                        // full list empties the unreported set of this table up to the cap.
                        mIncreDataMap.put("30001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for UserInfoTable, tagged 30010. A row whose time parses but is at or below
     * DEMO_TIME is dropped and still recorded.
     */
    private List<ReportRequestPb.EventData.Builder> queryUserInfoData() {
        print("search userinfo table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(UserInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = UserInfoTable.toEventData(cursor);
                        // The value here, 30010, must match both the map key and the extractData
                        // branch.
                        event.setEventId(Integer.parseInt("30010"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The put replaces any earlier 30010 list with this call's list on its
                        // first pass.
                        mIncreDataMap.put("30010", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for AppTable, tagged 30002. Only the flag selection and the shared cap limit how
     * many rows are returned.
     */
    private List<ReportRequestPb.EventData.Builder> queryAppData() {
        print("search app table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(AppTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // If conversion throws for one row, that row and all later rows are left
                        // for the next extraction, because the outer catch ends the loop.
                        ReportRequestPb.EventData.Builder event = AppTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("30002"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // After this put, the map holds the live list under 30002 even if the
                        // cursor yields just one row.
                        mIncreDataMap.put("30002", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for ProfileTable, tagged 31001. When no row passes the time check, the result is
     * empty but the ids are still recorded.
     */
    private List<ReportRequestPb.EventData.Builder> queryProfileData() {
        print("search profile table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ProfileTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = ProfileTable.toEventData(cursor);
                        // 31001 is set after conversion and replaces any event id the converter
                        // wrote.
                        event.setEventId(Integer.parseInt("31001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids recorded here are added to the shared total that every later query
                        // on this helper checks.
                        mIncreDataMap.put("31001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for SpecPlaceTable, tagged 40001. Its rows are read only while the shared map
     * total stays below ServerTimeOffset.getMaxReportCount().
     */
    private List<ReportRequestPb.EventData.Builder> querySpecPlaceData() {
        print("search specPlace table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SpecPlaceTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = SpecPlaceTable.toEventData(cursor);
                        // The event id must stay 40001 here and in the key below, or marking would
                        // target a different table.
                        event.setEventId(Integer.parseInt("40001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The list stored under 40001 is the one getmIncreDataMap exposes to
                        // callers.
                        mIncreDataMap.put("40001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }


    /**
     * Same steps for PassiveLocationTable, tagged 41001. A failed query leaves no 41001 key and
     * returns an empty list.
     */
    private List<ReportRequestPb.EventData.Builder> queryPassiveLocationData() {
        print("search passive_location table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(PassiveLocationTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        // An exception from conversion is caught by the outer handler and logged
                        // as a database error.
                        ReportRequestPb.EventData.Builder event = PassiveLocationTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("41001"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                if (Long.parseLong(strTime) > CollectionUtils.DEMO_TIME) {
                                    events.add(event);
                                }
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // When the cap is already reached before this call, only the first row's
                        // id is recorded here.
                        mIncreDataMap.put("41001", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Reads InstallInfoTable rows and tags them 20009. Unlike the tables above, the time value is
     * only checked for being non-empty. It is never parsed or compared with DEMO_TIME, so "abc" or
     * an old time is kept.
     */
    private List<ReportRequestPb.EventData.Builder> queryInstallInfoData() {
        print("search install info table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(InstallInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = InstallInfoTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20009"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            // Without a parse, nothing in this try is expected to throw for a
                            // non-empty value, and every row with a time value becomes an event.
                            if (!CollectionUtils.isEmpty(strTime)) {
                                events.add(event);
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // Ids are still recorded for rows without a time value, which are the only
                        // ones dropped here.
                        mIncreDataMap.put("20009", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            // The message names the install table, unlike the shared "open database error!" text
            // used elsewhere.
            print("install info open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Reads UninstallInfoTable rows and tags them 20010, keeping any row whose time value is
     * non-empty.
     */
    private List<ReportRequestPb.EventData.Builder> queryUninstallInfoData() {
        print("search UninstallInfo table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(UninstallInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = UninstallInfoTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20010"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            // A time of "0" is kept here, because only emptiness is tested.
                            if (!CollectionUtils.isEmpty(strTime)) {
                                events.add(event);
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The id list shares the cap with every other table on this helper.
                        mIncreDataMap.put("20010", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Reads DesktopInfoTable rows and tags them 20012. Rows are kept when the time value is
     * non-empty, without any parse.
     */
    private List<ReportRequestPb.EventData.Builder> queryDesktopInfoData() {
        print("search DesktopInfo table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DesktopInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = DesktopInfoTable.toEventData(cursor);
                        // The id 20012 is tested before 20011 in extractData and getUriByEventId;
                        // the order does not change the result.
                        event.setEventId(Integer.parseInt("20012"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            if (!CollectionUtils.isEmpty(strTime)) {
                                events.add(event);
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // The key 20012 is what a caller passes to markData to flag these rows.
                        mIncreDataMap.put("20012", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Reads BrushInfoTable rows and tags them 20011. This is the last table in the mapping and
     * uses the same emptiness-only time check as the three before it.
     */
    private List<ReportRequestPb.EventData.Builder> queryBrushInfoData() {
        print("search BrushInfo table");
        ContentResolver contentResolver = mContext.getContentResolver();
        List<ReportRequestPb.EventData.Builder> events = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(BrushInfoTable.CONTENT_URI, null, mSelection, mSelectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    while (!cursor.isAfterLast()) {
                        String id = "0";
                        try {
                            id = cursor.getString(cursor.getColumnIndex(commColumn));
                        } catch (Exception e) {
                            print(e.toString());
                        }
                        ReportRequestPb.EventData.Builder event = BrushInfoTable.toEventData(cursor);
                        event.setEventId(Integer.parseInt("20011"));
                        try {
                            String strTime = event.getDataMap().get("time");
                            // Rows with a missing or empty time value are the only ones left out
                            // of the result.
                            if (!CollectionUtils.isEmpty(strTime)) {
                                events.add(event);
                            }
                        } catch (Exception e) {
                        }
                        idList.add(id);
                        // After this put, the map includes the 20011 ids in the total checked by
                        // any later query on this helper.
                        mIncreDataMap.put("20011", idList);
                        if (CollectionUtils.getTotalSize(mIncreDataMap) >= ServerTimeOffset.getMaxReportCount()) {
                            break;
                        }
                        cursor.moveToNext();
                    }
                } else {
                    print("no data!");
                }
            } else {
                print("cursor is null");
            }
        } catch (Exception e) {
            print(e.toString());
            print("open database error!");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Sets flag=1 on the given ids in the table for eventId and returns the number of rows the
     * provider reports as updated. An unknown eventId returns 0 without touching any table. For
     * example, ids "3" and "7" for "21001" send two updates to WifiScanTable's URI with "/3" and
     * "/7" appended.
     */
    public int markData(String eventId, List<String> startList) {
        CommonLogger.d("eventid:" + eventId);
        Uri uri = getUriByEventId(eventId);
        int counter = markTableData(uri, startList);
        return counter;
    }

    /**
     * Same id-to-table mapping as extractData. It returns the content URI instead of querying, and
     * null for an id with no table.
     */
    private Uri getUriByEventId(String eventId) {
        Uri uri = null;
        if (eventId.equals("10000")) {
            uri = TrackTable.CONTENT_URI;
        } else if (eventId.equals("19000")) {
            uri = CardShowTable.CONTENT_URI;
        } else if (eventId.equals("20001")) {
            uri = UsageAppTable.CONTENT_URI;
        } else if (eventId.equals("20002")) {
            uri = AppUsageTable.CONTENT_URI;
        } else if (eventId.equals("20003")) {
            uri = AppSwitchTable.CONTENT_URI;
        } else if (eventId.equals("20004")) {
            uri = UserUsageTable.CONTENT_URI;
        } else if (eventId.equals("20005")) {
            uri = BatteryUsageTable.CONTENT_URI;
        } else if (eventId.equals("20008")) {
            uri = AppUpdateTable.CONTENT_URI;
        } else if (eventId.equals("21001")) {
            uri = WifiScanTable.CONTENT_URI;
        } else if (eventId.equals("21002")) {
            uri = WifiInfoTable.CONTENT_URI;
        } else if (eventId.equals("21003")) {
            uri = WifiConTable.CONTENT_URI;
        } else if (eventId.equals("21004")) {
            uri = BlScanTable.CONTENT_URI;
        } else if (eventId.equals("21005")) {
            uri = BlConTable.CONTENT_URI;
        } else if (eventId.equals("21006")) {
            uri = HeadsetTable.CONTENT_URI;
        } else if (eventId.equals("30001")) {
            uri = PersonalTable.CONTENT_URI;
        } else if (eventId.equals("30010")) {
            uri = UserInfoTable.CONTENT_URI;
        } else if (eventId.equals("30002")) {
            uri = AppTable.CONTENT_URI;
        } else if (eventId.equals("31001")) {
            uri = ProfileTable.CONTENT_URI;
        } else if (eventId.equals("40001")) {
            uri = SpecPlaceTable.CONTENT_URI;
        } else if (eventId.equals("41001")) {
            uri = PassiveLocationTable.CONTENT_URI;
        } else if (eventId.equals("20009")) {
            uri = InstallInfoTable.CONTENT_URI;
        } else if (eventId.equals("20010")) {
            uri = UninstallInfoTable.CONTENT_URI;
        } else if (eventId.equals("20012")) {
            uri = DesktopInfoTable.CONTENT_URI;
        } else if (eventId.equals("20011")) {
            uri = BrushInfoTable.CONTENT_URI;
        }
        return uri;
    }

    /**
     * A null uri returns 0 before the list is looked at. An empty startList also returns 0, while
     * a null one throws when the loop starts.
     */
    private int markTableData(Uri uri, List<String> startList) {
        if (uri == null) {
            return 0;
        }
        int counter = 0;
        for (String id : startList) {
            // Each id becomes its own row URI by appending "/" and the id to the table URI, so one
            // update is sent per id.
            String uriString = uri + "/" + id;
            // flag=1 marks the row as already reported
            ContentValues cv = new ContentValues();
            cv.put("flag", "1");
            ContentResolver contentResolver = mContext.getContentResolver();
            try {
                // Updates are independent. If the three updates return 1, then throw, then 1, the
                // failure is logged and counter ends at 2.
                counter += contentResolver.update(Uri.parse(uriString), cv, null, null);
            } catch (Exception e) {
                print(e.toString());
                print("open database error!");
            }
        }
        // The logged total is the sum of the provider's returned counts, not the size of
        // startList.
        CommonLogger.d("mark records:" + counter);
        return counter;
    }

    /**
     * Deletes every row of the event's table with no selection, flagged or not. An unknown id or a
     * null resolver does nothing, and a failed delete is only logged.
     */
    public void clearRecordsByEventId(String eventId) {
        CommonLogger.d("clearRecordsByUri()");
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = getUriByEventId(eventId);
        if (contentResolver != null && uri != null) {
            try {
                contentResolver.delete(uri, null, null);
            } catch (Exception e) {
                CommonLogger.d("clear records failed");
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes are seen by later query calls
     * and by their cap checks.
     */
    public Map<String, List<String>> getmIncreDataMap() {
        return mIncreDataMap;
    }

    /**
     * Replaces the map the query methods write into. If it is set to null, the first put in a
     * query method throws, and that method's outer catch logs it and returns at most one event.
     */
    public void setmIncreDataMap(Map<String, List<String>> mIncreDataMap) {
        this.mIncreDataMap = mIncreDataMap;
    }

    /**
     * Info-level logging used by the query paths and by markTableData's error branch. markData and
     * clearRecordsByEventId call CommonLogger.d directly.
     */
    private void print(String content) {
        CommonLogger.info(content);
    }
}
