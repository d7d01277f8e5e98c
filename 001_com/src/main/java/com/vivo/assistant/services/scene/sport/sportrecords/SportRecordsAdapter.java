/*
 * Feeds a RecyclerView with a user's sport records, grouped under month headers and followed by
 * one footer row that shows loading or end-of-data tips. A server page passed to
 * mergeSportRecords, or a cached list passed to setCacheSportRecords, is combined with local
 * database rows that have no eid. The result is sorted newest first and split into run and ride
 * lists by eid prefix. refreshData then points mSelectedRecords at the all, run or ride list,
 * rebuilds headerPositions, mAllMonths and totalDistancesPerMonth from it, and redraws. Binding,
 * taps and long-press menus all index into that same selected list, so it must be rebuilt after
 * any list change.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.compat.R;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import app.util4.DeviceInfo2;
import com.vivo.analytics.util.LogUtil;
import com.vivo.common.utils.ThreadPoolUtil;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.db.SportRecordsTable;
import com.vivo.assistant.services.scene.sport.SportDataCache;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportDetailApiUtil;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.SportsDetailController;
import com.vivo.assistant.services.scene.sport.info.SportDbHelper;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.share.ShareInfo;
import com.vivo.assistant.ui.menu.ContextMenuDialog;
import com.vivo.assistant.ui.menu.ContextMenuItem;
import com.vivo.assistant.ui.menu.MenuListDialog;
import com.vivo.assistant.ui.menu.OnMenuItemClickListener;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.assistant.util.StatisticsUtils;
import app.log3.TimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each adapter position below getItemCount() - 1 maps to the same index in mSelectedRecords. The
 * last position is always the footer, even when there are no records.
 */
public class SportRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SportRecordsAdapter";
    /**
     * Activity used to inflate rows, query and delete through its content resolver, load strings,
     * and show toasts, dialogs and the share sheet.
     */
    SportRecordsActivity mContext;

    /**
     * View type codes returned by getItemViewType. footType marks the single trailing footer row
     * and normalType marks every record row.
     */
    private int normalType = 0;
    private int footType = 1;

    /**
     * Indices into mSelectedRecords where a new month starts. Entry i of this list and entry i of
     * mAllMonths describe the same month section.
     */
    private ArrayList<Integer> headerPositions;
    /**
     * Month keys in display order, one per header, computed as YEAR * 100 + Calendar.MONTH + 1.
     */
    private ArrayList<Long> mAllMonths = new ArrayList<>();

    /**
     * Position of the row last long-pressed. It is -1 until the first long press, and handleDelete
     * returns early while it stays negative.
     */
    private int mLongClickPosition = -1;
    /**
     * Eid of the long-pressed record. handleDelete uses it only to choose the run, ride or generic
     * delete reminder text.
     */
    private String mDeleteEid;

    /**
     * mAllSportRecords holds server and local records together. mRunRecords and mRideRecords are
     * its subsets by eid prefix and are refilled by sortAndSetData. mSelectedRecords is an alias
     * to one of the three, not a separate copy.
     */
    private List<SportRecordsBean> mAllSportRecords;
    private List<SportRecordsBean> mRideRecords;
    private List<SportRecordsBean> mRunRecords;
    private List<SportRecordsBean> mSelectedRecords;
    /**
     * Prefixes for records that exist only in the local table, with the row _id appended. Because
     * they begin with J_ and C_, these records land in the run and ride lists just like server
     * records.
     */
    public static final String RUN_EID_LOCAL = "J_run_local";
    public static final String RIDE_EID_LOCAL = "C_ride_local";
    /**
     * Icon paths from the local table, keyed by eid, or by the row _id as a string when the row
     * has no eid. queryIcons adds entries and this class never removes them.
     */
    private HashMap<String, String> mLocalIcons;

    /**
     * Current filter, as mapped in getSelectedSportTypeRecords: 100 shows all records, 101 runs
     * and 102 rides.
     */
    private int mSportType = 100;
    /**
     * Drives the footer text. It is set by setHasMore and forced to false when mergeSportRecords
     * runs with refreshAll.
     */
    private boolean mHasMore = true;
    /**
     * Every server record received since the last full refresh. Pages are appended here so the
     * whole accumulated list can be cached and merged again with local rows.
     */
    private List<SportRecordsBean> mServerRecords;

    /**
     * Summed distance per month key. processSelectedRecordsData fills it and header rows read it
     * while binding.
     */
    private HashMap<Long, Double> totalDistancesPerMonth;

    private SportRecordsJoinListener mSportRecordsJoinListener;
    /**
     * Shared Calendar reused by processSelectedRecordsData and setContentInfo to split times into
     * year and month. Each use sets the time first, so no value carries over between uses.
     */
    private Calendar mCalendar;

    public SportRecordsAdapter(SportRecordsActivity sportRecordsActivity) {
        mContext = sportRecordsActivity;
        mCalendar = Calendar.getInstance();
        headerPositions = new ArrayList<>();
        totalDistancesPerMonth = new HashMap<>();
        mSelectedRecords = new LinkedList<>();
        mAllSportRecords = new LinkedList<>();
        mRideRecords = new LinkedList<>();
        mRunRecords = new LinkedList<>();
        // Replaces the list created a few lines above, so the default filter (100) starts on the
        // all-records list.
        mSelectedRecords = mAllSportRecords;
        mLocalIcons = new HashMap<>();
        mServerRecords = new LinkedList<>();
    }

    /**
     * The Boolean is auto-unboxed, so a null argument throws NullPointerException.
     */
    public void setHasMore(Boolean bool){
        mHasMore = bool;
    }

    public boolean isHasMore(){
        return mHasMore;
    }

    /**
     * Loads icon paths for this account's rows with sport_distance >= 100 into mLocalIcons. The
     * keys match how updateIcons and the two merge methods look paths up.
     */
    public void queryIcons() {
        Cursor cursor = null;
        String[] projection = {
                "_id",
                "eid",
                "path_icon"
        };
        // getAccountBean() is dereferenced directly, so an account must be present when this runs.
        String openId = VivoAccountManager.getInstance().getAccountBean().getOpenId();
        String where = "sport_distance >= 100 and open_id =?";
        LogUtil.d(TAG, "where: " + where);
        LogUtil.d(TAG, "openID: " + openId);
        String[] selectionArgs = {openId};
        try {
            // Make the query.
            cursor = mContext.getContentResolver().query(
                    SportRecordsTable.CONTENT_URI,
                    projection,
                    where,
                    selectionArgs,
                    null // no sort order
            );
            // A null cursor or zero rows leaves mLocalIcons unchanged, so earlier entries and the
            // createPathIcon fallback still apply.
            if (cursor == null) {
                return;
            }
            int eidCol = cursor.getColumnIndexOrThrow(
                    "eid");
            int pathIconCol = cursor.getColumnIndexOrThrow(
                    "path_icon");
            int idCol = cursor.getColumnIndexOrThrow(
                    "_id");
            LogUtil.d(TAG, "query icons count: " + cursor.getCount());
            if (cursor.getCount() == 0) {
                return;
            }
            // The count check above ensures a first row exists, so the do-while reads it before
            // advancing.
            cursor.moveToFirst();
            do {
                String eid = cursor.getString(eidCol);
                String pathIcon = cursor.getString(pathIconCol);
                LogUtil.d(TAG, "icon path: " + pathIcon);

                // Rows uploaded to the server carry an eid and are found by it. Rows still without
                // an eid are keyed by their _id, matching how updateIcons finds local records
                // through getLocalId.
                if (!TextUtils.isEmpty(eid)) {
                    mLocalIcons.put(eid, pathIcon);
                } else {
                    int localId = cursor.getInt(idCol);
                    mLocalIcons.put(String.valueOf(localId), pathIcon);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // Any query or column error is logged and swallowed, and entries already put stay in
            // the map.
            LogUtil.e(TAG, "queryIcons exception");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Repoints mSelectedRecords at one of the three lists. Any other id leaves the previous
     * selection in place.
     */
    private void getSelectedSportTypeRecords(int sportTypeID) {
        switch (sportTypeID) {
            case 100:
                mSelectedRecords = mAllSportRecords;
                break;
            case 101:
                mSelectedRecords = mRunRecords;
                break;
            case 102:
                mSelectedRecords = mRideRecords;
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No holder is returned when the activity reference is null.
        if (mContext == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder;
        // Every record row uses one layout. The month header inside it is shown or hidden per
        // position in setContentInfo.
        if (viewType == footType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sport_records_foot_view, parent, false);
            viewHolder = new FooterHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.each_sport_item, parent, false);
            viewHolder = new SportRecordsViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Record rows bind by position. The footer reads the item count and mHasMore to pick its
        // state.
        if (viewHolder instanceof SportRecordsViewHolder) {
            ((SportRecordsViewHolder) viewHolder).setContentInfo(position);
        } else {
            LogUtil.d(TAG, "mHasMore: " + mHasMore);
            // A count of 1 means the selected list is empty, so the footer shows nothing.
            if (getItemCount() == 1) {
                ((FooterHolder) viewHolder).tips.setVisibility(View.GONE);
                ((FooterHolder) viewHolder).progressView.setVisibility(View.GONE);
            } else if (mHasMore) {
                // Tips appear only when there are more than 7 items, which means at least 7
                // records. With 5 records the count is 6, so the footer stays hidden whether or
                // not more data exists.
                if (getItemCount() > 7) {
                    ((FooterHolder) viewHolder).tips.setVisibility(View.VISIBLE);
                    ((FooterHolder) viewHolder).tips.setText(R.string.loading);
                    ((FooterHolder) viewHolder).progressView.setVisibility(View.VISIBLE);
                } else {
                    ((FooterHolder) viewHolder).tips.setVisibility(View.GONE);
                    ((FooterHolder) viewHolder).progressView.setVisibility(View.GONE);
                }
            } else {
                // With no more pages, a long list ends with the no-more-data text. The progress
                // bar is hidden in every case on this branch.
                if (getItemCount() > 7) {
                    ((FooterHolder) viewHolder).tips.setVisibility(View.VISIBLE);
                    ((FooterHolder) viewHolder).tips.setText(R.string.sport_records_no_more_data);
                } else {
                    ((FooterHolder) viewHolder).tips.setVisibility(View.GONE);
                }
                ((FooterHolder) viewHolder).progressView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty selection still yields 1.
        return mSelectedRecords.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 records the count is 4, so position 3 is the footer and positions 0 to 2
        // are records.
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    /**
     * Writes the given server records to SportDataCache on a pool thread, under a key built from
     * "sport_records" and the current openId. The method lock covers only the scheduling, not the
     * write itself.
     */
    public synchronized void cacheSportRecords(final List<SportRecordsBean> sportRecordsBeen) {
        ThreadPoolUtil.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.d(TAG, "start cache data");
                                        SportRecordsList sportRecordsList = new SportRecordsList();
                                        String mOpenID;
                                        // The last request start date is stored in the retcode
                                        // field so it is saved with the records. When the date is
                                        // null, the field is left as constructed.
                                        String lastReqDate = SportRecordsUtil.getInstance().getLastRequestStartDate();
                                        sportRecordsList.setData(sportRecordsBeen);
                                        if (lastReqDate != null) {
                                            sportRecordsList.setRetcode(lastReqDate);
                                        }
                                        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                                        mOpenID = accountBean.getOpenId();
                                        LogUtil.d(TAG, "openID: " + accountBean.getOpenId());
                                        SportDataCache.get(VivoAssistantApplication.sContext).put("sport_records" + mOpenID, sportRecordsList);
                                        // Request bookkeeping in SportRecordsUtil is cleared only
                                        // after the cache write, on the same pool thread.
                                        SportRecordsUtil.getInstance().clearOneRequestData();
                                        LogUtil.d(TAG, "cache data completed");
                                    }
                                }
        );
    }

    /**
     * This fills the lists from cached server records plus the unreported local records. As with
     * mergeSportRecords, refreshData must be called afterwards to rebuild the month sections and
     * redraw.
     */
    public synchronized void setCacheSportRecords(List<SportRecordsBean> sportRecordsBeen) {
        // Unlike mergeSportRecords, this path does not clear mServerRecords and does not drop
        // records with a missing time or eid. The cached list is appended as it is.
        mAllSportRecords.clear();
        mRunRecords.clear();
        mRideRecords.clear();
        if (sportRecordsBeen != null) {
            // Icon paths must be loaded before the loop so each cached record can reuse a stored
            // local path. When none is stored, SportDbHelper.createPathIcon(eid) supplies one.
            queryIcons();
            for (SportRecordsBean sportRecordsBean : sportRecordsBeen) {
                String eid = sportRecordsBean.getEid();
                String path = mLocalIcons.get(eid);
                LogUtil.d(TAG, "cache--path: " + path);
                if (TextUtils.isEmpty(path)) {
                    path = SportDbHelper.createPathIcon(eid);
                    LogUtil.d(TAG, "cache--path after created: " + path);
                }
                sportRecordsBean.setPathIcon(path);
            }

            mServerRecords.addAll(sportRecordsBeen);
            mAllSportRecords.addAll(sportRecordsBeen);
        }

        List<SportRecordsBean> localInfoList = new LinkedList<>();
        // Local rows that never got an eid are added with the synthetic J_run_local or
        // C_ride_local eids. A null result, from a query that returned no cursor, is skipped.
        localInfoList = queryReportFailRecords();
        if (localInfoList != null && localInfoList.size() > 0) {
            mAllSportRecords.addAll(localInfoList);
        }

        // Sorts the records and refills mRunRecords and mRideRecords, which were cleared at the
        // top. Headers are not rebuilt here.
        sortAndSetData();
    }

    /**
     * Call this after any change to the lists. Headers, month totals and the selection alias are
     * recomputed only here, just before notifyDataSetChanged.
     */
    public synchronized void refreshData(int sportType) {
        LogUtil.d(TAG, "refreshData sportTypeID: " + sportType);
        mSportType = sportType;
        getSelectedSportTypeRecords(sportType);
        processSelectedRecordsData();
        notifyDataSetChanged();
    }

    /**
     * Removes every record with this eid from the server list, the all list, and the run or ride
     * list chosen by prefix. It neither rebuilds headers nor notifies, so callers need refreshData
     * afterwards. deleteEid must not be null.
     */
    public void deleteItem(String deleteEid) {
        synchronized (SportRecordsAdapter.this) {
            LogUtil.d(TAG, "deleteItem: " + deleteEid);
            // Entering the monitor already held by the outer block succeeds at once, because Java
            // locks are reentrant.
            synchronized (SportRecordsAdapter.this) {
                // This loop compares with deleteEid.equals, so entries with a null eid are passed
                // over. The later loops call getEid().equals and expect every record to have an
                // eid.
                for (Iterator<SportRecordsBean> it = mServerRecords.iterator(); it.hasNext(); ) {
                    if (deleteEid.equals(it.next().getEid())) {
                        it.remove();
                    }
                }
                for (Iterator<SportRecordsBean> it = mAllSportRecords.iterator(); it.hasNext(); ) {
                    SportRecordsBean sportRecordsBean = it.next();
                    if (sportRecordsBean.getEid().equals(deleteEid)) {
                        it.remove();
                    }
                }
                if (deleteEid.startsWith("J_")) {
                    for (Iterator<SportRecordsBean> it = mRunRecords.iterator(); it.hasNext(); ) {
                        SportRecordsBean sportRecordsBean = it.next();
                        if (sportRecordsBean.getEid().equals(deleteEid)) {
                            it.remove();
                        }
                    }
                } else if (deleteEid.startsWith("C_")) {
                    for (Iterator<SportRecordsBean> it = mRideRecords.iterator(); it.hasNext(); ) {
                        SportRecordsBean sportRecordsBean = it.next();
                        if (sportRecordsBean.getEid().equals(deleteEid)) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the month sections from mSelectedRecords. The list must already be sorted newest
     * first, so that each month's records are contiguous.
     */
    private synchronized void processSelectedRecordsData() {
        headerPositions.clear();
        mAllMonths.clear();
        totalDistancesPerMonth.clear();
        // With no records, all three structures stay empty and getMonthIndexForPosition returns
        // -1.
        if (mSelectedRecords.size() == 0) {
            return;
        }
        headerPositions.add(0);
        String startTimeString = mSelectedRecords.get(0).getStartTime();
        // A first start time that fails to parse (-1) stops the work, leaving only the header at 0
        // and no months.
        long time = TimeUtils.parseToMillis(startTimeString, "yyyy-MM-dd HH:mm:ss");
        if (time == -1) {
            return;
        }
        mCalendar.setTimeInMillis(time);

        // Month key example: YEAR 10 and Calendar.MONTH 11 give 1000 + 11 + 1 = 1012. Adding 1
        // turns the zero-based month into 1 to 12, so the key reads as year followed by month.
        long year = mCalendar.get(Calendar.YEAR) * 100;
        long month = mCalendar.get(Calendar.MONTH);
        long currentMonth = year + month + 1;
        mAllMonths.add(currentMonth);
        // The loop below starts at index 1, so the total for a single record is stored here.
        if (mSelectedRecords.size() == 1) {
            totalDistancesPerMonth.put(currentMonth, mSelectedRecords.get(0).getDistance());
        }
        int startPos = 0;
        int size = mSelectedRecords.size();
        LogUtil.d(TAG, "size: " + size);
        // Trace with distances 3, 2 and 5, where the first two share month A and the last is month
        // B. At i = 1, A gets 3 + 2 + 5 = 10. At i = 2 the month changes, A is reset to 3 + 2 = 5,
        // startPos becomes 2, and B gets 5. A month's value is final once the next month begins,
        // and the last month keeps the sum to the end of the list.
        for (int i = 1; i < size; i++) {
            String everyStrTime = mSelectedRecords.get(i).getStartTime();
            LogUtil.d(TAG, "everyStrTime: " + everyStrTime);
            long  everyTime = TimeUtils.parseToMillis(everyStrTime, "yyyy-MM-dd HH:mm:ss");
            // An unparseable time ends the scan, so later records get no header and no total.
            if (everyTime == -1) {
                return;
            }
            mCalendar.setTimeInMillis(everyTime);
            long everyYear = mCalendar.get(Calendar.YEAR) * 100;
            long everyMonth = mCalendar.get(Calendar.MONTH);
            long nextMonth = everyYear + everyMonth + 1;
            if (nextMonth != currentMonth) {
                mAllMonths.add(nextMonth);
                headerPositions.add(i);
                Double totalDistances = 0.0;
                // Sums only the closed month's range [startPos, i). This replaces the provisional
                // running total written for that month earlier.
                for (int j = startPos; j < i; j++) {
                    totalDistances += mSelectedRecords.get(j).getDistance();
                }
                totalDistancesPerMonth.put(currentMonth, totalDistances);
                currentMonth = nextMonth;
                startPos = i;
            }
            // Provisional total for the open month, summed from startPos to the end of the list.
            // It is recomputed on every pass and overwritten when the month closes.
            Double distances = 0.0;
            for (int j = startPos; j < mSelectedRecords.size(); j++) {
                distances += mSelectedRecords.get(j).getDistance();
            }
            totalDistancesPerMonth.put(currentMonth, distances);
        }
    }

    /**
     * Reads this account's rows that have no eid and sport_distance >= 100, newest first. Each row
     * becomes a SportRecordsBean shaped like a server record.
     */
    private List<SportRecordsBean> queryReportFailRecords() {
        Cursor cursor = null;
        List<SportRecordsBean> infos = new LinkedList<>();
        VivoAccountManager vivoAccountManager = VivoAccountManager.getInstance();

        String openId = vivoAccountManager.getAccountBean().getOpenId();

        String where = "eid is null and sport_distance >=100 and open_id =?";
        String[] selectionArgs = {openId};
        LogUtil.d(TAG, "where: " + where);
        String sortOrder = "start_time desc";
        try {
            // Make the query.
            cursor = mContext.getContentResolver().query(
                    SportRecordsTable.CONTENT_URI,
                    null,
                    where,
                    selectionArgs,
                    sortOrder
            );
            // Returns null when the resolver gives no cursor, and an empty list when no rows
            // match. Callers handle both.
            if (cursor == null) {
                return null;
            }
            LogUtil.d(TAG, "fail number: " + cursor.getCount());
            if (cursor.getCount() <= 0) {
                return infos;
            }
            final int idCol = cursor.getColumnIndexOrThrow(
                    "_id");
            final int sportTypeCol = cursor.getColumnIndexOrThrow(
                    "sport_type");
            // For a missing column, getColumnIndex returns -1, whereas getColumnIndexOrThrow, used
            // for the other columns, throws.
            final int startTimeCol = cursor.getColumnIndex(
                    "start_time");
            final int endTimeCol = cursor.getColumnIndex(
                    "end_time");
            final int costTimeCol = cursor.getColumnIndex(
                    "cost_time");
            final int distanceCol = cursor.getColumnIndex(
                    "sport_distance");
            final int speedCol = cursor.getColumnIndexOrThrow(
                    "sport_speed");
            final int calorieCol = cursor.getColumnIndexOrThrow(
                    "sport_calorie");
            final int pathCol = cursor.getColumnIndexOrThrow(
                    "path_icon");
            cursor.moveToFirst();
            do {
                SportRecordsBean bean = new SportRecordsBean();
                int localId = cursor.getInt(idCol);
                bean.setLocalId(localId);
                int sportType = cursor.getInt(sportTypeCol);
                // sport_type 0 becomes a run and any other value is treated as a ride. Example: a
                // row with _id 7 and sport_type 0 gets the eid "J_run_local7".
                if (sportType == 0) {
                    bean.setEid(RUN_EID_LOCAL + localId);
                } else {
                    bean.setEid(RIDE_EID_LOCAL + localId);
                }
                // The table stores times as milliseconds. They are formatted into the same
                // "yyyy-MM-dd HH:mm:ss" text as server records, so sorting and month grouping
                // treat both alike.
                long startInMill = cursor.getLong(startTimeCol);
                String startTimeStr = TimeUtils.formatMillis(startInMill, "yyyy-MM-dd HH:mm:ss");
                bean.setStartTime(startTimeStr);
                long endInMill = cursor.getLong(endTimeCol);
                String endTimeStr = TimeUtils.formatMillis(endInMill, "yyyy-MM-dd HH:mm:ss");
                bean.setEndTime(endTimeStr);
                bean.setCostTime(cursor.getLong(costTimeCol));
                bean.setDistance(cursor.getDouble(distanceCol));
                bean.setAverageSpeed(cursor.getDouble(speedCol));
                bean.setCalorie(cursor.getLong(calorieCol));
                // Local records take their icon path straight from the row, without the
                // createPathIcon fallback used for server records.
                bean.setPathIcon(cursor.getString(pathCol));
                infos.add(bean);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // On an error, the rows read so far are still returned.
            LogUtil.e(TAG, "queryReportFailRecords exception");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.d(TAG, "infos " + infos);
        LogUtil.d(TAG, "infos size : " + infos.size());
        return infos;
    }

    /**
     * Deletes the local row with this _id. Returns the count from the resolver, or -1 if the
     * delete threw.
     */
    public int deleteLocalRecord(int localId) {
        int rowsDeleted = -1;

        String where = "_id =?";
        String[] selectionArgs = {String.valueOf(localId)};
        try {
            rowsDeleted = mContext.getContentResolver().delete(
                    SportRecordsTable.CONTENT_URI,
                    where,
                    selectionArgs
            );
            LogUtil.d(TAG, "rowsDeleted: " + rowsDeleted);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "delete local record error" + e);
        }

        return rowsDeleted;

    }

    /**
     * Same as deleteLocalRecord, but matches the eid column instead of _id. -1 signals an
     * exception.
     */
    public int deleteLocalRecordFromEid(String deleteEid) {

        int rowsDeleted = -1;

        String where = "eid =?";
        String[] selectionArgs = {deleteEid};
        try {
            rowsDeleted = mContext.getContentResolver().delete(
                    SportRecordsTable.CONTENT_URI,
                    where,
                    selectionArgs
            );
            LogUtil.d(TAG, "rowsDeleted  " + rowsDeleted + " from eid: " + deleteEid);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "delete local eid record error" + e);
        }

        return rowsDeleted;
    }

    /**
     * 获取运动记录信息
     */
    public void mergeSportRecords(List<SportRecordsBean> sportRecordsBeen, boolean refreshAll) {
        // The whole merge holds the adapter lock, so deleteItem, refreshData and the other locked
        // methods never see half-built lists.
        synchronized (SportRecordsAdapter.this) {
            LogUtil.d(TAG, "getSportRecordsData");
            LogUtil.d(TAG, "refreshAll: " + refreshAll);
            List<SportRecordsBean> localInfoList = new LinkedList<>();
            localInfoList = queryReportFailRecords();
            // When both the page and the local query are empty, the lists are left untouched, but
            // the listener still fires so any waiting caller is released.
            if (sportRecordsBeen == null || sportRecordsBeen.size() == 0) {
                if (localInfoList == null || localInfoList.size() == 0) {
                    //不用更新
                    LogUtil.d(TAG, "not get data");
                    if (mSportRecordsJoinListener != null) {
                        mSportRecordsJoinListener.onSportRecordsJoined();
                    }
                    return;
                }
            }
            // From here mAllSportRecords is rebuilt from scratch out of mServerRecords (the
            // accumulated pages) plus the local rows.
            mAllSportRecords.clear();
            // refreshAll discards earlier pages and sets mHasMore to false. A long list then shows
            // the no-more-data footer unless setHasMore is called later.
            if (refreshAll) {
                mServerRecords.clear();
                mHasMore = false;
            }
            mRideRecords.clear();
            mRunRecords.clear();
            if (sportRecordsBeen != null) {
                // The new page is appended, so mServerRecords grows page by page between full
                // refreshes.
                mServerRecords.addAll(sportRecordsBeen);
                LogUtil.d(TAG, "serverInfoSize " + sportRecordsBeen.size());
                // Icon paths are resolved only for the records in this page. Records from earlier
                // pages keep the path they were given before.
                queryIcons();
                for (SportRecordsBean sportRecordsBean : sportRecordsBeen) {
                    String eid = sportRecordsBean.getEid();
                    String path = mLocalIcons.get(eid);
                    LogUtil.d(TAG, "path: " + path);
                    if (TextUtils.isEmpty(path)) {
                        path = SportDbHelper.createPathIcon(eid);
                        LogUtil.d(TAG, "path after created: " + path);
                    }
                    sportRecordsBean.setPathIcon(path);
                }
                // A copy is cached because the pool thread writes it later, while mServerRecords
                // may keep changing here.
                cacheSportRecords(new ArrayList<SportRecordsBean>(mServerRecords));

                mAllSportRecords.addAll(mServerRecords);
            }
            // localInfoList is null only when the content query returned no cursor.
            if (localInfoList != null) {
                mAllSportRecords.addAll(localInfoList);
                LogUtil.d(TAG, "localInfoSize: " + localInfoList.size());
            }

            LogUtil.d(TAG, "mAllSportRecords size before clean: " + mAllSportRecords.size());
            synchronized (SportRecordsAdapter.this) {
                // Records lacking a start time, eid or end time are dropped before sorting. The
                // comparator, the prefix split and row binding all read these fields.
                for (Iterator<SportRecordsBean> it = mAllSportRecords.iterator(); it.hasNext(); ) {
                    SportRecordsBean sportRecordsBean = it.next();

                    if (sportRecordsBean.getStartTime() == null || sportRecordsBean.getEid() == null || sportRecordsBean.getEndTime() == null) {
                        it.remove();
                    }
                }
            }
            LogUtil.d(TAG, "mAllSportRecords size after clean: " + mAllSportRecords.size());

            // Sorts the records and splits them into run and ride lists. Callers still need
            // refreshData to rebuild headers and redraw.
            sortAndSetData();

            if (mSportRecordsJoinListener != null) {
                mSportRecordsJoinListener.onSportRecordsJoined();
            }
        }
    }


    /**
     * Re-reads icon paths and reassigns them to every record without notifying, so any redraw is
     * up to the caller. Local records are looked up by _id, and server records by eid with the
     * createPathIcon fallback.
     */
    public synchronized void updateIcons() {
        queryIcons();
        for (SportRecordsBean sportRecordsBean : mAllSportRecords) {
            String path = null;
            String eid = sportRecordsBean.getEid();
            // A local record's path becomes null when no row matches its id, because no fallback
            // path is created for local records.
            if (eid.startsWith(RUN_EID_LOCAL) || eid.startsWith(RIDE_EID_LOCAL)) {
                path = mLocalIcons.get(String.valueOf(sportRecordsBean.getLocalId()));
            } else {
                path = mLocalIcons.get(eid);
                if (TextUtils.isEmpty(path)) {
                    path = SportDbHelper.createPathIcon(eid);
                }
            }
            LogUtil.d(TAG, "updateIcons path: " + path);
            sportRecordsBean.setPathIcon(path);
        }
    }

    /**
     * Sorts mAllSportRecords newest first, then appends each record to the run or ride list by eid
     * prefix. Both target lists must already be cleared, as the two callers do, or records would
     * be added twice.
     */
    private void sortAndSetData() {
        Collections.sort(mAllSportRecords, new Comparator<SportRecordsBean>() {
            @Override
            public int compare(SportRecordsBean lhs, SportRecordsBean rhs) {
                String l = lhs.getStartTime();
                String r = rhs.getStartTime();
                // Equal parsed times compare as 0. Collections.sort is stable, so such records
                // keep their prior relative order, with server records ahead of the local ones
                // added after them.
                if (TimeUtils.parseToMillis(l, "yyyy-MM-dd HH:mm:ss") == TimeUtils.parseToMillis(r, "yyyy-MM-dd HH:mm:ss")) {
                    return 0;
                } else if (TimeUtils.parseToMillis(l, "yyyy-MM-dd HH:mm:ss") > TimeUtils.parseToMillis(r, "yyyy-MM-dd HH:mm:ss")) {
                    return -1;
                }
                return 1;
            }
        });

        // A record whose eid has neither prefix stays only in the all-records list.
        for (SportRecordsBean sportRecordsBean : mAllSportRecords) {
            if (sportRecordsBean.getEid().startsWith("J_")) {
                mRunRecords.add(sportRecordsBean);
            } else if (sportRecordsBean.getEid().startsWith("C_")) {
                mRideRecords.add(sportRecordsBean);
            }
        }

    }

    /**
     * Both getters return the live lists that processSelectedRecordsData clears and refills, so
     * callers see later rebuilds.
     */
    public synchronized ArrayList<Long> getAllMonths() {
        return mAllMonths;
    }

    public synchronized ArrayList<Integer> getHeaderPositions() {
        return headerPositions;
    }

    /**
     * Maps an adapter position to the index of its month section. Example with headers [0, 4, 9]:
     * position 4 returns 1, and position 6 stops at header 9 and returns 1. Position 12 with 15
     * records runs past the loop and returns 2.
     */
    public synchronized int getMonthIndexForPosition(int position) {
        if (headerPositions == null || headerPositions.size() == 0) {
            return -1;
        }
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) == position) {
                return i;
            }
            if (headerPositions.get(i) > position) {
                return i - 1;
            }
        }

        // Positions after the last header, up to mSelectedRecords.size() (the footer position),
        // belong to the last month. Anything larger returns -1.
        if (position <= mSelectedRecords.size()
                && position > headerPositions.get(headerPositions.size() - 1)) {
            return headerPositions.size() - 1;
        }
        return -1;
    }

    /**
     * Views of the footer row. onBindViewHolder only toggles their visibility and text; no record
     * data is bound here.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private TextView tips;
        private ProgressBar progressView;

        public FooterHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.sport_records_load_data_tips);
            progressView = (ProgressBar) itemView.findViewById(R.id.progress_load_sport_records) ;
        }
    }

    /**
     * This is called after mergeSportRecords finishes merging, including when there was nothing
     * to merge.
     */
    interface SportRecordsJoinListener {
        void onSportRecordsJoined();
    }

    /**
     * Holds one listener, and registering again replaces it. mergeSportRecords calls it while
     * still holding the adapter lock.
     */
    public void registerSportRecordsJoinListener(SportRecordsJoinListener sportRecordsJoinListener) {
        mSportRecordsJoinListener = sportRecordsJoinListener;
    }

    public void unRegisterSportRecordsJoinListener() {
        mSportRecordsJoinListener = null;
    }

    /**
     * Record row holder. It binds one record and its optional month header, opens details on tap,
     * and offers share and delete on long press.
     */
    class SportRecordsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView sportThumbnail = null;
        private ImageView sportType = null;

        private TextView distances = null;
        private TextView startSportingTime = null;
        private TextView sportTotalTime = null;
        private TextView speed = null;
        private TextView calorie = null;

        private RelativeLayout header_per_month = null;
        private TextView tv_title_header = null;
        private TextView tv_total_distances_one_month = null;

        /**
         * Menu used only on pad devices, kept so it can be dismissed before a new one opens and
         * after an item is picked.
         */
        private ContextMenuDialog mContextMenuDialog = null;
        /**
         * The delete confirmation currently open, cleared by the dialog's dismiss listener.
         */
        AlertDialog mAlertDialog = null;

        private OnMenuItemClickListener mItemClickListener;

        public SportRecordsViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Used by the pad ContextMenuDialog. The indices match the ids given to
            // ContextMenuItem.create in onLongClick: 1 for delete and 2 for share. The menu is
            // closed after either choice.
            mItemClickListener = new OnMenuItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    switch (index) {
                        case 1:
                            handleDelete();
                            dismissMenuDialog();
                            break;
                        case 2:

                            handleShare();
                            dismissMenuDialog();
                            break;
                        default:
                            break;
                    }
                }
            };

        }

        private void initView(View view) {
            sportThumbnail = (ImageView) view.findViewById(R.id.sport_records_thumbnail);
            sportType = (ImageView) view.findViewById(R.id.sport_type);
            distances = (TextView) view.findViewById(R.id.sport_distances);
            startSportingTime = (TextView) view.findViewById(R.id.start_sporting_time);
            sportTotalTime = (TextView) view.findViewById(R.id.sport_total_time);
            speed = (TextView) view.findViewById(R.id.tv_sport_speed);
            calorie = (TextView) view.findViewById(R.id.tv_sport_calorie);
            header_per_month = (RelativeLayout) view.findViewById(R.id.header_per_month);
            tv_title_header = (TextView) view.findViewById(R.id.tv_title_header);
            tv_total_distances_one_month = (TextView) view.findViewById(R.id.tv_total_distances_one_month);
        }

        /**
         * Binds the record at this position. Holders are recycled, so any view not set here keeps
         * a previous record's value. An early return on an unparseable time leaves the remaining
         * views as they were.
         */
        public void setContentInfo(int position) {
            SimpleDateFormat sdf = new SimpleDateFormat(mContext.getResources().getString(R.string.sport_records_header_formatter));
            DecimalFormat fnum = new DecimalFormat("0.00");

            SportRecordsBean sportRecordsBean = mSelectedRecords.get(position);

            ImageLoader.getInstance().load(mContext, sportRecordsBean.getPathIcon(), R.drawable.default_sport_records_thumbnail, sportThumbnail);

            // Only the first record of each month shows the header, with the month title and that
            // month's total distance.
            if (headerPositions.contains(position)) {
                header_per_month.setVisibility(View.VISIBLE);

                String startTimeStr = sportRecordsBean.getStartTime();
                long timeMill = TimeUtils.parseToMillis(startTimeStr, "yyyy-MM-dd HH:mm:ss");
                if (timeMill == -1) {
                    return;
                }
                mCalendar.setTimeInMillis(timeMill);
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH);

                tv_title_header.setText(sdf.format(mCalendar.getTime()));
                // The key is built the same way as in processSelectedRecordsData, so it finds this
                // month's stored total. If no total is stored, the text is left unchanged.
                long indexMonth = year * 100 + month + 1;
                if (totalDistancesPerMonth != null) {
                    Double totalDistances = totalDistancesPerMonth.get(indexMonth);
                    if (totalDistances != null) {
                        String monthText = SportUtils.parseDistanceToString(totalDistances) + mContext.getResources().getString(R.string.sport_detail_kilometers);
                        tv_total_distances_one_month.setText(monthText);
                    }
                }
            } else {
                header_per_month.setVisibility(View.GONE);
            }
            double speedValue = sportRecordsBean.getAverageSpeed();
            // Run speed is cast to int and formatted by getRunSpeed. Ride speed is shown with two
            // decimals, so 12.3 becomes "12.30". A record with neither prefix leaves the type icon
            // and speed unchanged.
            if (sportRecordsBean.getEid().startsWith("J_")) {
                sportType.setImageResource(R.drawable.sport_records_run);
                String text = TimeUtils.getRunSpeed((int) speedValue);
                speed.setText(text.trim());
            } else if (sportRecordsBean.getEid().startsWith("C_")) {
                sportType.setImageResource(R.drawable.sport_records_ride);
                speed.setText(String.valueOf(fnum.format(speedValue)));
            }

            String startTimeStr = sportRecordsBean.getStartTime();
            if (startTimeStr != null) {
                long timeMill = TimeUtils.parseToMillis(startTimeStr, "yyyy-MM-dd HH:mm:ss");
                if (timeMill == -1) {
                    return;
                }
                mCalendar.setTimeInMillis(timeMill);
                String startDay = TimeUtils.formatDate(mCalendar.getTime(), "dd");
                String startMinute = TimeUtils.formatDate(mCalendar.getTime(), "HH:mm");
                // The start text is the day of month, a resource suffix, a space, then the hour
                // and minute.
                startSportingTime.setText(startDay + mContext.getResources().getString(R.string.sport_records_startTime_formatter)
                        + " " + startMinute);
            }
            long costTime = sportRecordsBean.getCostTime();
            String costTimeStr = TimeUtils.formatCostTime(costTime);
            sportTotalTime.setText(costTimeStr);
            double distanceValue = sportRecordsBean.getDistance();
            String distanceStr = SportUtils.parseDistanceToString(distanceValue);
            if(distanceStr != null){
                distances.setText(distanceStr);
            }
            long calorieValue = sportRecordsBean.getCalorie();
            calorie.setText(String.valueOf(calorieValue));

        }

        /**
         * Exceptions from dismissing are logged and not rethrown.
         */
        private void dismissMenuDialog() {
            try {
                if (mContextMenuDialog != null && mContextMenuDialog.isShowing()) {
                    mContextMenuDialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "dissMenuDialog, e = ", e);
            }
        }

        /**
         * Uses the position and eid saved by onLongClick, not this holder's own position.
         */
        final void handleDelete() {
            if (mLongClickPosition < 0) {
                return;
            }
            final SportRecordsBean sportRecordsBean = mSelectedRecords.get(mLongClickPosition);
            final String eid = sportRecordsBean.getEid();
            int localId = sportRecordsBean.getLocalId();
            LogUtil.d(TAG, "delete eid: " + eid);
            LogUtil.d(TAG, "delete localId: " + localId);
            // Offline, only records with local-only eids can be deleted. A server record needs a
            // connection, so the user gets a no-network toast instead.
            if (!NetworkUtil.isMobileConnected()
                    && !NetworkUtil.isWifiConnected()
                    && !eid.startsWith(RUN_EID_LOCAL)
                    && !eid.startsWith(RIDE_EID_LOCAL)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
            }
            // Any confirmation already open is closed before a new one is built.
            dismissDeleteDialog();
            String deleteRecordsReminder = mContext.getResources().getString(R.string.delete_sport_records_reminder);
            if (mDeleteEid.startsWith("J_")) {
                deleteRecordsReminder = mContext.getResources().getString(R.string.delete_sport_records_run_reminder);
            } else if (mDeleteEid.startsWith("C_")) {
                deleteRecordsReminder = mContext.getResources().getString(R.string.delete_sport_records_ride_reminder);
            }

            // dialog theme resource
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 51314692);
            builder.setTitle(R.string.dialog_title_tips);
            builder.setMessage(deleteRecordsReminder);
            // On OK, the eid and local id captured at long-press time go to
            // SportRecordsUtil.deleteSportRecord along with this adapter.
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SportRecordsUtil.getInstance().deleteSportRecord(eid, sportRecordsBean.getLocalId(), SportRecordsAdapter.this);
                }
            });
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The null check covers a dialog that was already dismissed and whose field
                    // was cleared.
                    if (mAlertDialog == null) {
                        LogUtil.d(TAG, "mAlertDialog is null");
                    } else {
                        dismissDeleteDialog();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    if (mAlertDialog == null) {
                        LogUtil.d(TAG, "mAlertDialog is null");
                    } else {
                        dismissDeleteDialog();
                    }
                }
            });
            // Clearing the field here keeps mAlertDialog null whenever no dialog is visible,
            // however the dialog was closed.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mAlertDialog = null;
                }
            });
            mAlertDialog = builder.create();
            mAlertDialog.show();
        }

        final void dismissDeleteDialog() {
            try {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "dissDeleteDialog, e = ", e);
            }
        }

        /**
         * Reports the share click, then asks the server for a share link for the long-pressed
         * record. The share sheet is built when the link arrives.
         */
        final void handleShare() {
            AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
            SportDataReportUtil.reportButtonClick("运动记录", "分享",
                    accountBean == null ? "" : accountBean.getOpenId());
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.url = "http://www.share.example/?cid=w-2-baidu-pz-title";

            final SportRecordsBean bean = mSelectedRecords.get(mLongClickPosition);
            if (bean == null) {
                Toast.makeText(mContext, R.string.network_abnormal_try_again, Toast.LENGTH_LONG).show();
                return;
            }
            // The distance goes through the display string, so the shared title shows the same
            // rounded value as the list row.
            final Double distance = Double.valueOf(SportUtils.parseDistanceToString(bean.getDistance()));
            final double averageSpeed = bean.getAverageSpeed();
            LogUtil.d(TAG, "sport_distances: " + distance);

            SportDetailApiUtil.getInstance().queryShareInfo(bean.getEid(),
                    new SportDetailApiUtil.OnInfoCallBack<String>() {
                        @Override
                        public void onSuccess(final String url) {
                            LogUtil.d(TAG, "url="+url);
                            // Results are dropped once the activity is destroyed. Otherwise the
                            // sheet is built on the UI thread through runOnUiThread.
                            if (mContext != null && !mContext.isDestroyed()) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean != null) {
                                            ShareInfo<String> shareInfo = new ShareInfo<String>();
                                            shareInfo.url = url;
                                            if (bean.getEid().startsWith("J_")) {
                                                String speed = TimeUtils.getRunSpeed((int) averageSpeed);
                                                // Title and description are first set to the same
                                                // text. The description is then replaced by the
                                                // time, pace and calorie line.
                                                shareInfo.title = shareInfo.describe = String.format(mContext.getResources().getString(R.string.sport_share_title), distance);
                                                shareInfo.describe = String.format(mContext.getResources().getString(R.string.sport_share_describe),
                                                        TimeUtils.formatCostTime(bean.getCostTime()), speed, bean.getCalorie() + "");
                                                // The activity is told the type (0 for run here, 1
                                                // for ride below) before showDialog opens the share
                                                // sheet.
                                                mContext.setSportType(0);

                                            } else {
                                                // Any eid not starting with J_ is shared as a ride,
                                                // with speed formatted to two decimals.
                                                DecimalFormat fnum = new DecimalFormat("0.00");

                                                shareInfo.title = shareInfo.describe = String.format(mContext.getResources().getString(R.string.sport_share_cycle_title), distance);
                                                shareInfo.describe = String.format(mContext.getResources().getString(R.string.sport_share_cycle_describe),
                                                        TimeUtils.formatCostTime(bean.getCostTime()), String.valueOf(fnum.format(averageSpeed)), bean.getCalorie() + "");
                                                mContext.setSportType(1);
                                            }
                                            shareInfo.imagUrl = bean.getPathIcon();
                                            shareInfo.defaultImageRes = R.drawable.default_sport_records_thumbnail;
                                            mContext.showDialog(shareInfo);
                                        }
                                    }

                                });
                            }
                        }

                        @Override
                        public void onError() {
                            // An error shows a retry toast, again only while the activity is
                            // alive.
                            if (mContext != null && !mContext.isDestroyed()) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, R.string.network_abnormal_try_again, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
            );
        }

        @Override
        public void onClick(View v) {

            // Taps on an empty list are ignored.
            if (mSelectedRecords == null || mSelectedRecords.size() == 0) {
                return;
            }

            // getLayoutPosition indexes mSelectedRecords directly, which works because the footer
            // is always the last row.
            int position = getLayoutPosition();
            SportRecordsBean sportRecordsBean = mSelectedRecords.get(position);
            String eid = sportRecordsBean.getEid();
            int localId = sportRecordsBean.getLocalId();
            LogUtil.d(TAG, "localId: " + localId);
            // sportType stays -1 for an eid with neither prefix. Only run and ride taps are
            // reported to statistics.
            int sportType = -1;
            if (eid.startsWith("J_")) {
                sportType = 0;
                reportItemClick("运动记录", "跑步详情", "", sportRecordsBean.getStartTime());
            } else if (eid.startsWith("C_")) {
                sportType = 1;
                reportItemClick("运动记录", "骑行详情", "", sportRecordsBean.getStartTime());
            }
            // Same offline rule as delete: local-only records open their details without a
            // network, while server records do not.
            if (!NetworkUtil.isMobileConnected()
                    && !NetworkUtil.isWifiConnected()
                    && !eid.startsWith(RUN_EID_LOCAL)
                    && !eid.startsWith(RIDE_EID_LOCAL)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
            }
            // The detail screen receives the constant 1, the type, the eid and the local id.
            SportsDetailController.SportDetailJumpBean detailJumpBean = new SportsDetailController.SportDetailJumpBean(1, sportType, eid, localId);
            SportsDetailController.startSportsDetailActivity(mContext, detailJumpBean);

        }

        @Override
        public boolean onLongClick(View v) {
            // Saves the position and eid for the later share or delete choice.
            mLongClickPosition = getLayoutPosition();
            SportRecordsBean bean = mSelectedRecords.get(mLongClickPosition);
            mDeleteEid = bean.getEid();
            String distance = SportUtils.parseDistanceToString(bean.getDistance());
            String strStartTime = bean.getStartTime();
            Date date = TimeUtils.parseToDate(strStartTime,"yyyy-MM-dd HH:mm:ss");
            // The last 8 characters of "yyyy-MM-dd HH:mm:ss" are "HH:mm:ss", and dropping the
            // final 3 leaves "HH:mm", so a time ending "07:45:30" gives "07:45". The title is
            // date, time and distance in kilometres.
            int timeStringLength = strStartTime.length();
            String title =  TimeUtils.formatDate(date,mContext.getResources().getString(R.string.date_format_with_year)) + " " + strStartTime.substring(timeStringLength - 8,timeStringLength - 3) + "  " +
                    distance + mContext.getResources().getString(R.string.sport_detail_kilometers);
            try {
                ArrayList<ContextMenuItem> items = new ArrayList<ContextMenuItem>();
                ContextMenuItem item = new ContextMenuItem();
                // Item ids 2 (share) and 1 (delete) are the indices that both menu listeners
                // switch on.
                items.add(ContextMenuItem.create(2, mContext.getString(R.string.card_view_share), mContext.getDrawable(R.drawable.card_share)));
                items.add(ContextMenuItem.create(1, mContext.getString(R.string.card_view_remove), mContext.getDrawable(R.drawable.card_delete)));

                // Pads use the closable ContextMenuDialog with mItemClickListener. Other devices
                // use MenuListDialog with an inline listener that does not dismiss anything
                // itself.
                if (DeviceInfo2.isPadDevice()) {
                    dismissMenuDialog();
                    mContextMenuDialog= new ContextMenuDialog(mContext, mItemClickListener);
                    mContextMenuDialog.setTitle(title);
                    mContextMenuDialog.setItems(items);
                    mContextMenuDialog.show();
                } else {
                    MenuListDialog contextMenuDialog = new MenuListDialog(mContext);
                    contextMenuDialog.setTitle("\n " + title);
                    contextMenuDialog.setMenuItems(items, new OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            switch (index) {
                                case 1:
                                    handleDelete();
                                    break;
                                case 2:
                                    handleShare();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

            } catch (Exception e) {
                // Menu-building errors are logged, and the long press is still consumed.
                LogUtil.e(TAG, "mMoreBtn, e = ", e);
            }
            // Returning true marks the long press as handled, so the normal click does not also
            // fire.
            return true;
        }

        /**
         * Sends one statistics event with page, button, jump target, openid and the record's start
         * time, stamped with the current time in milliseconds.
         */
        private void reportItemClick(String pgName, String btnName, String jpTo, String time) {

            VivoAccountManager vivoAccountManager = VivoAccountManager.getInstance();
            AccountBean accountBean = vivoAccountManager.getAccountBean();
            String openId = accountBean.getOpenId();
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("page", pgName);
            dataMap.put("btn", btnName);
            dataMap.put("jp_to", jpTo);
            dataMap.put("openid", openId);
            dataMap.put("time", time);
            SingleEvent event = new SingleEvent("00117|053", System.currentTimeMillis() + "", null, dataMap);
            StatisticsUtils.reportEvent(event);
        }

    }
}
